package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.fragments.HotFragment;
import com.lornelio.music.views.HotHeaderView;
import com.lornelio.music.views.HotHeaderView_;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Header Tab Adapter
 *
 */
public class HotHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = HotHeaderAdapter.class.getSimpleName();

    /**
     * Context Reference
     */
    private WeakReference<Context> contextRef;

    /**
     * Tabs List
     */
    public List<SelectableItem> headers;

    /**
     * Header Listener
     */
    private HotFragment.OnSelectListener listener;

    /**
     * On Create View Holder
     * @param viewGroup ViewGroup
     * @param i View Type
     * @return New View Holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // There is a single view type, so every holder is a HotHeaderViewHolder. That keeps the
        // cast in onBindViewHolder valid.
        return new HotHeaderViewHolder(HotHeaderView_.create(viewGroup.getContext()));
    }

    /**
     * On Bind View Holder
     * @param holder View Holder
     * @param i View Position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        HotHeaderView view = ((HotHeaderViewHolder)holder).hotHeaderView;
        // There is no header row, so the position i is the index into headers.
        view.setData(headers.get(i));
        // Every tab view receives the same listener instance.
        view.setListener(listener);
    }

    /**
     * Item Count
     * @return Item Count
     */
    @Override
    public int getItemCount() {
        // headers has no initial value. It must be assigned before the RecyclerView asks for a
        // count, because size() is called on it here.
        return headers.size();
    }

    /**
     * View Holder for hot header
     */
    public class HotHeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Hot Header View
         */
        public HotHeaderView hotHeaderView;

        /**
         * Constructor
         * @param view View
         */
        public HotHeaderViewHolder(View view) {
            super(view);
            hotHeaderView = (HotHeaderView) view;
        }
    }

}
