/*
 * Shows a list of topics, one topic list item view per row with a single view type. The
 * RecyclerView callbacks hand off to createHolder and bindHolder. setTopics replaces the backing
 * list and addTopics appends to it, and each redraws every row.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.views.TopicListItemView;
import com.lornelio.music.views.TopicListItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TopicListAdapter extends RecyclerView.Adapter {

    private List<SubjectInfo> topics = new ArrayList<>();
    private WeakReference<Context> contextRef;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TopicHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public TopicListAdapter(Context context){
        this.contextRef = new WeakReference<Context>(context);
    }

    public TopicHolder createHolder(ViewGroup parent, int viewType){
        // parent and viewType are ignored. contextRef.get() returns null once the context has been
        // collected.
        TopicListItemView topicItemView = TopicListItemView_.build(contextRef.get());
        return new TopicHolder(topicItemView);
    }

    public void bindHolder(TopicHolder holder, int position){
        TopicListItemView topicItemView = holder.topicItemView;
        topicItemView.setData(topics.get(position));
    }

    public void addTopics(List<SubjectInfo> topics){
        // Appends in place; after setTopics, this writes into the list the caller passed.
        this.topics.addAll(topics);
        notifyDataSetChanged();
    }

    public void setTopics(List<SubjectInfo> topics){
        // The list is kept as given, not copied.
        this.topics = topics;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public class TopicHolder extends RecyclerView.ViewHolder {

        public TopicListItemView topicItemView;

        public TopicHolder(View itemView) {
            super(itemView);
            this.topicItemView = (TopicListItemView) itemView;
        }
    }
}
