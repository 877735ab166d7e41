/*
 * Shows past search queries as text rows in one of two styles. setData supplies both the query
 * strings and the HistoryType, and onCreateViewHolder builds a normal or a publish history view
 * from that type. Each holder attaches a small click listener that calls back into its
 * onItemClick. On a click, the holder reads the text back from its view and passes it to the
 * listener's onQuery, if a listener is set.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.fragments.PublishSearchSongFragment;
import com.lornelio.music.views.PublishSearchHistoryView;
import com.lornelio.music.views.PublishSearchHistoryView_;
import com.lornelio.music.views.SearchHistoryView;
import com.lornelio.music.views.SearchHistoryView_;

import java.lang.ref.WeakReference;

public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = SearchHistoryAdapter.class.getSimpleName();

    public enum HistoryType {
        normal,
        publish
    }

    /**
     * Null until setData is called. In onCreateViewHolder, any value other than normal, null
     * included, builds the publish style.
     */
    private HistoryType historyType;
    private PublishSearchSongFragment.SearchListener listener;
    /**
     * Null until setData is called; getItemCount treats null as zero rows.
     */
    private String[] items = null;
    private WeakReference<Context> contextRef;

    public SearchHistoryAdapter(Context context) {
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        // The style is chosen for the whole adapter and not per row, and viewType is not
        // consulted.
        if (historyType == HistoryType.normal){

            SearchHistoryView historyView = SearchHistoryView_.create(contextRef.get());
            holder = new HistoryHolder(historyView);

        }else {

            PublishSearchHistoryView publishSearchHistoryView = PublishSearchHistoryView_.create(contextRef.get());
            holder = new PublishHistoryHolder(publishSearchHistoryView);

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HistoryHolder){
            HistoryHolder historyHolder = (HistoryHolder) holder;
            // The row text is taken straight from the array at this position.
            historyHolder.historyView.setData(items[position]);
        }

        if (holder instanceof PublishHistoryHolder){
            PublishHistoryHolder historyHolder = (PublishHistoryHolder) holder;
            historyHolder.publishHistoryView.setData(items[position]);
        }
    }

    public void setData(String[] items, HistoryType type){
        this.items = items;
        this.historyType = type;
        notifyDataSetChanged();
    }

    public void setListener(PublishSearchSongFragment.SearchListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.length : 0;
    }

    public class HistoryHolder extends RecyclerView.ViewHolder {

        public SearchHistoryView historyView;

        public HistoryHolder(View itemView) {
            super(itemView);
            this.historyView = (SearchHistoryView) itemView;
            // The click listener keeps a reference to this holder, so clicks go to onItemClick
            // below.
            historyView.setOnClickListener(SearchHistoryClickListener.create(this));
        }

        /**
         * Reads the query from the view rather than from items, so it sends whatever text was last
         * bound to this row. It does nothing while no listener is set.
         */
        void onItemClick(View view){
            if (listener != null){
                listener.onQuery(historyView.getData());
            }
        }
    }

    public class PublishHistoryHolder extends RecyclerView.ViewHolder {

        public PublishSearchHistoryView publishHistoryView;

        public PublishHistoryHolder(View itemView) {
            super(itemView);
            this.publishHistoryView = (PublishSearchHistoryView) itemView;
            // Same wiring as HistoryHolder, using the publish-style listener class.
            publishHistoryView.setOnClickListener(PublishHistoryClickListener.create(this));
        }

        void onItemClick(View view){
            if (listener != null){
                listener.onQuery(publishHistoryView.getData());
            }
        }
    }
}
