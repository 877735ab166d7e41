/*
 * Shows a flat list of PhotoTag rows, one AddTagItemView per tag, with a single view type. Each
 * bind passes the tag and its position to the view and reattaches the current TagActionListener,
 * so a listener set later with setTagClickListener reaches a row only when that row is bound
 * again.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.fragments.AddTagFragment;
import com.lornelio.music.views.AddTagItemView;
import com.lornelio.music.views.AddTagItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AddTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = HotHeaderAdapter.class.getSimpleName();
    private List<PhotoTag> tags = new ArrayList<>();
    private AddTagFragment.TagActionListener listener;
    private WeakReference<Context> contextRef;

    public AddTagAdapter(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AddTagViewHolder(AddTagItemView_.build(contextRef.get()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        // Binds by direct index, so pos has to lie inside tags; getItemCount keeps it in range.
        final AddTagItemView tagView = ((AddTagViewHolder) viewHolder).tagView;
        tagView.setData(this.tags.get(pos), pos);
        tagView.setTagClickListener(this.listener);
    }

    /**
     * Replaces the list by reference and rebinds all rows; an empty list shows nothing.
     */
    public void setTags(List<PhotoTag> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    public void setTagClickListener(final AddTagFragment.TagActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public class AddTagViewHolder extends RecyclerView.ViewHolder {
        public AddTagItemView tagView;

        public AddTagViewHolder(View view) {
            super(view);
            this.tagView = (AddTagItemView) view;
        }
    }
}
