package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.views.CustomNoticeView;
import com.lornelio.music.views.CustomNoticeView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Notice Adapter
 *
 */
public class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Data Items
     */
    public List<Notice> notices = new ArrayList<Notice>();

    /**
     * Context Reference
     */
    private WeakReference<Context> contextRef;

    /**
     * Constructor
     * @param context Context Instance
     */
    public NoticeAdapter(Context context) {
        // Held weakly, so contextRef.get() returns null after the context is collected.
        contextRef = new WeakReference<>(context);
    }

    /**
     * On Create View Holder
     * @param viewGroup View Group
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
                viewHolder = new NoticeViewHolder(CustomNoticeView_.build(contextRef.get()));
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
        if (holder instanceof NoticeViewHolder) {
            NoticeViewHolder viewHolder = (NoticeViewHolder) holder;
            // There is no header row, so the position i is the index into notices.
            viewHolder.noticeView.setData(notices.get(i));
        }
    }

    /**
     * Set Notices
     * @param list List of Notices
     */
    public void setNotices(List<Notice> list) {
        // The list is stored without copying, so addNotices later appends to the caller's list. It
        // must not be null, because getItemCount calls size() on it.
        notices = list;
        notifyDataSetChanged();
    }

    /**
     * Add Notices
     * @param list List of Notices
     */
    public void addNotices(List<Notice> list) {
        // Appends to whichever list is current, including one handed to setNotices.
        notices.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Get Item Count
     * @return Item Count
     */
    @Override
    public int getItemCount() {
        return notices.size();
    }

    /**
     * Get Item View Type
     * @param position View Position
     * @return View Type
     */
    @Override
    public int getItemViewType(int position) {
        // This constant must match the single case in onCreateViewHolder.
        int viewType = 1;
        return viewType;
    }

    /**
     * View Holder for Custom Notice
     */
    public class NoticeViewHolder extends RecyclerView.ViewHolder {

        /**
         * Custom Notice View
         */
        public CustomNoticeView noticeView;

        /**
         * Constructor
         * @param view View
         */
        public NoticeViewHolder(View view) {
            super(view);
            noticeView = (CustomNoticeView) view;
        }
    }

}
