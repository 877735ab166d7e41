/*
 * Shows a topic's header row above a mixed feed by shifting every position of MixedFeedAdapter by
 * one. getItemCount, getItemViewType and onBindViewHolder subtract or add that one row before
 * handing work to the parent. onCreateViewHolder builds the header view itself and leaves every
 * other view type to the parent. setTopic rebinds only the header, and addItems leaves the feed to
 * the parent's own list.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.views.TopicHeaderView;
import com.lornelio.music.views.TopicHeaderView_;

import java.util.List;

/**
 * Topic page list: the topic's header at position 0, then the topic's songs, photos and videos as
 * in MixedFeedAdapter, so item i sits at position i + 1.
 */
public class TopicAdapter extends MixedFeedAdapter {

    /**
     * Checked in onCreateViewHolder before the parent is asked, so it must differ from every view
     * type MixedFeedAdapter returns.
     */
    public final static int ITEM_TYPE_HEADER = 1;

    /**
     * Null until setTopic is called; the header row exists and is bound with it even then.
     */
    private SubjectInfo topic;

    public TopicAdapter(Context context) {
        super(context);
    }

    public void setTopic(SubjectInfo topic) {
        this.topic = topic;
        // Only row 0 is rebound, so the feed rows below keep their views.
        notifyItemChanged(0);
    }

    public void addItems(List<ShareableItem> list) {
        appendItems(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_TYPE_HEADER) {
            // The header view is built from the parent's context reference, not from viewGroup.
            TopicHeaderView headerView = TopicHeaderView_.build(contextRef.get());
            headerView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderHolder(headerView);
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).headerView.setData(topic);
        } else {
            // Adapter position 3 is the parent's item 2, because row 0 belongs to the header.
            super.onBindViewHolder(holder, position - 1);
        }
    }

    @Override
    public int getItemCount() {
        // The header row is always counted, so an empty feed still has one row.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? ITEM_TYPE_HEADER : super.getItemViewType(position - 1);
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        public TopicHeaderView headerView;

        public HeaderHolder(View itemView) {
            super(itemView);
            this.headerView = (TopicHeaderView) itemView;
        }
    }
}
