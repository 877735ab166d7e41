/*
 * Shows local files as gallery rows, one gallery item view per entry, with a single view type.
 * setItems replaces the backing list and addItems appends to it, and both redraw every row.
 * Binding reads the file at the row's position.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.views.PhotoGalleryItemView;
import com.lornelio.music.views.PhotoGalleryItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PhotoGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and mutable; direct edits show only after a notify call.
     */
    public List<LocalFile> items = new ArrayList<>();

    private WeakReference<Context> contextRef;

    public PhotoGalleryAdapter(Context context) {
        super();
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // There is only one view type, so viewType is ignored. contextRef.get() returns null once
        // the context has been collected.
        PhotoGalleryItemView photoGalleryItemView = PhotoGalleryItemView_.create(contextRef.get());
        holder = new PhotoGalleryHolder(photoGalleryItemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every holder here is a PhotoGalleryHolder, because onCreateViewHolder builds nothing
        // else.
        if (holder instanceof PhotoGalleryHolder){

            PhotoGalleryItemView photoGalleryItemView = ((PhotoGalleryHolder) holder).photoGalleryItemView;
            photoGalleryItemView.setData(items.get(position));

        }

    }

    public void setItems(List<LocalFile> items){
        // The list is kept, not copied, so a later addItems call appends into the caller's own
        // list.
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<LocalFile> items){
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PhotoGalleryHolder extends RecyclerView.ViewHolder {

        public PhotoGalleryItemView photoGalleryItemView;

        public PhotoGalleryHolder(View itemView) {
            super(itemView);
            this.photoGalleryItemView = (PhotoGalleryItemView) itemView;
        }
    }
}
