/*
 * RecyclerView adapter over a public, mutable List of PlayList with a single row type. Every row
 * is a PlayListItemView built from the weakly held context and filled through setData.
 * setPlayLists replaces the list and addPlayLists appends to it, and both redraw every row with
 * notifyDataSetChanged rather than reporting the changed range.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.models.PlayList;
import com.lornelio.music.views.PlayListItemView;
import com.lornelio.music.views.PlayListItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Play List Adapter
 *
 */
public class CollectedPlayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context Reference
     */
    private WeakReference<Context> contextRef;

    /**
     * Data Items
     */
    public List<PlayList> playLists = new ArrayList<PlayList>();

    /**
     * Constructor
     * @param context Context Instance
     */
    public CollectedPlayListAdapter(Context context) {
        // Held weakly, so contextRef.get() returns null after the context is collected.
        contextRef = new WeakReference<>(context);
    }

    /**
     * On Create View Holder
     * @param viewGroup ViewGroup
     * @param i View Type
     * @return New View Holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // There is a single view type, so every holder is a PlayListViewHolder. That keeps the
        // cast in onBindViewHolder valid.
        return new PlayListViewHolder(PlayListItemView_.build(contextRef.get()));
    }

    /**
     * On Bind View Holder
     * @param holder View Holder
     * @param i View Position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PlayListItemView item = ((PlayListViewHolder)holder).playListItemView;
        // There is no header row, so the position i is the index into playLists.
        item.setData(playLists.get(i));
    }

    /**
     * Set Play List Items
     * @param list List of Items
     */
    public void setPlayLists(List<PlayList> list) {
        // The list is stored without copying, so addPlayLists later appends to the caller's list.
        // It must not be null, because getItemCount calls size() on it.
        playLists = list;
        // A full refresh, because the new list can differ in length and order from the old one, so
        // no range is reported.
        notifyDataSetChanged();
    }

    /**
     * Add Play List Items
     * @param list List of Items
     */
    public void addPlayLists(List<PlayList> list) {
        // A null argument makes addAll throw before any refresh; an empty one changes no rows but
        // still refreshes them all.
        playLists.addAll(list);
        // Appends to whichever list is current, including one handed to setPlayLists.
        notifyDataSetChanged();
    }

    /**
     * Item Count
     * @return Item Count
     */
    @Override
    public int getItemCount() {
        // Reads the live list, so a direct change to the public playLists without a notify leaves
        // the count and the rows on screen out of step.
        return playLists.size();
    }

    /**
     * Play List View Holder
     */
    public class PlayListViewHolder extends RecyclerView.ViewHolder {

        /**
         * Play List Item View
         */
        public PlayListItemView playListItemView;

        /**
         * Constructor
         * @param view View
         */
        public PlayListViewHolder(View view) {
            super(view);
            // The view passed in must be a PlayListItemView, or this cast throws
            // ClassCastException.
            playListItemView = (PlayListItemView) view;
        }
    }

}
