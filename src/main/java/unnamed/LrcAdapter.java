package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.views.LrcView;
import com.lornelio.music.views.LrcView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Lyric Adapter
 *
 */
public class LrcAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context Reference
     */
    private WeakReference<Context> contextRef;

    /**
     * Data Items
     */
    private List<String> lines = new ArrayList<String>();

    /**
     * Constructor
     * @param context Context Instance
     */
    public LrcAdapter(Context context) {
        // Held weakly, so contextRef.get() returns null after the context is collected.
        contextRef = new WeakReference<>(context);
    }

    /**
     * On Create View Holder
     * @param viewGroup ViewGroup Instance
     * @param i View Type
     * @return New View Holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row has the same layout, so the view type i is not used.
        return createLrcViewHolder(viewGroup, i);
    }

    /**
     * View Holder For Lyric Lines
     * @param viewGroup ViewGroup Instance
     * @param i View Type
     * @return Lrc View Holder
     */
    public LrcViewHolder createLrcViewHolder(ViewGroup viewGroup, int i) {
        LrcView commentView = LrcView_.create(contextRef.get());
        LrcViewHolder viewHolder = new LrcViewHolder(commentView);
        return viewHolder;
    }

    /**
     * On Bind View Holder
     * @param holder View Holder
     * @param i Position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because every holder comes from createLrcViewHolder.
        bindLrcViewHolder((LrcViewHolder) holder, i);
    }

    /**
     * Bind Lrc View Holder
     * @param holder View Holder
     * @param i View Position
     */
    public void bindLrcViewHolder(LrcViewHolder holder, int i) {
        // There is one row per lyric line, and the position i is the index into lines.
        holder.lrcView.setData(lines.get(i));
    }

    /**
     * @param lines Set Lyrics
     */
    public void setLines(List<String> lines) {
        // The list is stored without copying. It must not be null, because getItemCount calls
        // size() on it.
        this.lines = lines;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty lines list shows no rows.
        return lines.size();
    }

    /**
     * View holder for lrc line
     */
    public class LrcViewHolder extends RecyclerView.ViewHolder {

        /**
         * Lrc View
         */
        public LrcView lrcView;

        /**
         * Constructor
         * @param view View
         */
        public LrcViewHolder(View view) {
            super(view);
            lrcView = (LrcView) view;
        }
    }
}
