package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.views.HotTagView;
import com.lornelio.music.views.HotTagView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Hot Tag Adapter
 *
 */
public class HotTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Data Items
     */
    public List<PhotoTag> hotTags = new ArrayList<PhotoTag>();

    /**
     * Context Reference
     */
    private WeakReference<Context> contextRef;

    /**
     * Constructor
     * @param context Context Instance
     */
    public HotTagAdapter(Context context) {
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

        // getItemViewType always returns 1, so type 1 is the only one requested. Any other type
        // would leave the holder null.
        RecyclerView.ViewHolder viewHolder = null;

        switch (i) {
            case 1:
                viewHolder = new HotTagViewHolder(HotTagView_.create(contextRef.get()));
                break;
            default:
                break;
        }

        return viewHolder;
    }

    /**
     * On Bind View Holder
     * @param holder View Holder
     * @param i View Position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        // Only holders built for type 1 pass this check.
        if (holder instanceof HotTagViewHolder) {
            HotTagViewHolder viewHolder = (HotTagViewHolder) holder;
            // There is no header row, so the position i is the index into hotTags.
            viewHolder.hotTagView.setData(hotTags.get(i));
        }
    }

    /**
     * Set Hot Tags
     * @param tags List of Hot Tags
     */
    public void setHotTags(List<PhotoTag> tags) {
        // The list is stored without copying. It must not be null, because getItemCount calls
        // size() on it.
        hotTags = tags;
        notifyDataSetChanged();
    }

    /**
     * Items count
     * @return Item Count
     */
    @Override
    public int getItemCount() {
        return hotTags.size();
    }

    /**
     * Get Item View Type
     * @param position View Position
     * @return View Type
     */
    @Override
    public int getItemViewType(int position) {
        // This constant must match the single case in onCreateViewHolder.
        return 1;
    }

    /**
     * View Holder for hot tag item
     */
    public class HotTagViewHolder extends RecyclerView.ViewHolder {

        /**
         * Hot Tag View
         */
        public HotTagView hotTagView;

        /**
         * Constructor
         * @param view View
         */
        public HotTagViewHolder(View view) {
            super(view);
            hotTagView = (HotTagView) view;
        }
    }

}
