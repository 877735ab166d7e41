package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.PhotoFeedView;
import com.lornelio.music.views.PhotoFeedView_;
import com.lornelio.music.views.SongFeedView;
import com.lornelio.music.views.SongFeedView_;
import com.lornelio.music.views.VideoFeedView;
import com.lornelio.music.views.VideoFeedView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Feed Adapter for songs, photos and videos
 *
 */
public class MixedFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SongListContract {

    /**
     * Data Items List
     */
    public List<ShareableItem> items = new ArrayList<ShareableItem>();

    /**
     * Context Reference
     */
    public WeakReference<Context> contextRef;

    /**
     * Page mode, decides how the feed views show their data
     */
    private BaseFragment.PageType feedMode;

    /**
     * Song List Callback Listener
     */
    private BaseSongListFragment.SongListListener songPlayerListener;

    /**
     * Constructor
     * @param context Context Instance
     */
    public MixedFeedAdapter(Context context) {
        // The context is held weakly, so contextRef.get() returns null once it has been collected;
        // the adapter never keeps the context alive.
        contextRef = new WeakReference<>(context);
    }

    /**
     * Constructor
     * @param context Context Instance
     * @param mode Page Mode
     */
    public MixedFeedAdapter(Context context, BaseFragment.PageType mode) {
        contextRef = new WeakReference<>(context);
        // The one-argument constructor leaves feedMode null, which isHotMode treats as not hot.
        feedMode = mode;
    }

    /**
     * On Create View Holder
     * @param viewGroup View Group
     * @param i View Type
     * @return New View Holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Types 100, 101 and 102 must stay in step with the values getItemViewType returns for
        // Song, ShareablePhoto and ShareableVideo.
        RecyclerView.ViewHolder holder = null;
        switch (i) {
            case 100:
                holder = new SongViewHolder(SongFeedView_.build(contextRef.get()));
                break;
            case 101:
                holder = new PhotoViewHolder(PhotoFeedView_.create(contextRef.get()));
                break;
            case 102:
                holder = new VideoViewHolder(VideoFeedView_.build(contextRef.get()));
                break;
        }

        return holder;
    }

    /**
     * On Bind View Holder
     * @param holder View Holder
     * @param i View Position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        // A SongViewHolder is only built for type 100, which getItemViewType gives only for a
        // Song. The cast on items.get(i) holds as long as the list is not changed between those
        // two calls. The same pairing backs the photo and video casts below.
        if (holder instanceof SongViewHolder) {
            SongViewHolder songHolder = (SongViewHolder) holder;
            Song song = (Song)items.get(i);
            // Hot and photoHot pages use the one-argument setData. Every other mode, including a
            // null mode, passes false, false.
            if (isHotMode()) {
                songHolder.songView.setData(song);
            } else {
                songHolder.songView.setData(song, false, false);
            }
            // There is no header row here, so the tag, the adapter position i, is also the index
            // into items.
            songHolder.songView.setTag(i);
            songHolder.songView.setSongPlayerListener(songPlayerListener);
        }

        if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            ShareablePhoto photo = (ShareablePhoto)items.get(i);
            if (isHotMode()) {
                photoHolder.photoView.setData(photo);
            } else {
                photoHolder.photoView.setData(photo, false, false);
            }
        }

        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            ShareableVideo video = (ShareableVideo)items.get(i);
            if (isHotMode()) {
                videoHolder.videoView.setData(video);
            } else {
                videoHolder.videoView.setData(video, false, false);
            }
        }

    }

    /**
     * Is Page in HOT Mode
     * @return Option Boolean
     */
    private boolean isHotMode() {
        // A null feedMode matches neither value and counts as not hot.
        return feedMode == BaseFragment.PageType.hot || feedMode == BaseFragment.PageType.photoHot;
    }

    /**
     * Append Items
     * @param list List of Items
     */
    public void appendItems(List<ShareableItem> list) {
        // Appends to the current list object. After setItems that object is the caller's list, so
        // the caller's list grows too.
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Set Items
     * @param itemList List of Items
     */
    public void setItems(List<ShareableItem> itemList) {
        // The list is stored without copying, so the caller and this adapter share later changes.
        // It must not be null, because getItemCount calls size() on it.
        items = itemList;
        notifyDataSetChanged();
    }

    /**
     * Set Song List OnItemClick Listener
     * @param listener Song List Listener Interface
     */
    @Override
    public void setListener(BaseSongListFragment.SongListListener listener) {
        songPlayerListener = listener;
    }

    /**
     * Get Item Count
     * @return Item Count
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Get Item View Type
     * @param position View Position
     * @return View Type
     */
    @Override
    public int getItemViewType(int position) {

        // The checks are not else-if, so a later match overrides an earlier one. An item of none
        // of the three types gets 0, for which onCreateViewHolder has no case.
        int viewType = 0;

        if (items.get(position) instanceof Song) {
            viewType = 100;
        }

        if (items.get(position) instanceof ShareablePhoto) {
            viewType = 101;
        }

        if (items.get(position) instanceof ShareableVideo) {
            viewType = 102;
        }

        return viewType;
    }

    /**
     * Items
     * @return Item List
     */
    @Override
    public List<ShareableItem> getItems() {
        return items;
    }

    /**
     * Remove One Item By Id
     * @param itemId Item Id
     */
    public void removeItemById(long itemId) {
        // Only the first item with a matching id is removed. The loop stops right after the
        // removal, so it never walks the shifted indices. If no id matches, the list is untouched
        // and notifyDataSetChanged() is not called.
        for (int i=0; i<items.size(); i++) {
            if (items.get(i).id == itemId) {
                items.remove(items.get(i));
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * View Holder for Song Item
     */
    public class SongViewHolder extends RecyclerView.ViewHolder {

        /**
         * Song View
         */
        public SongFeedView songView;

        /**
         * Constructor
         * @param view View
         */
        public SongViewHolder(View view) {
            super(view);
            // The view built for type 100 in onCreateViewHolder must be a SongFeedView for this
            // cast to hold.
            songView = (SongFeedView) view;
        }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        /**
         * Photo View
         */
        public PhotoFeedView photoView;

        /**
         * Constructor
         * @param view View
         */
        public PhotoViewHolder(View view) {
            super(view);
            // The view built for type 101 must be a PhotoFeedView for this cast to hold.
            photoView = (PhotoFeedView) view;
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        /**
         * Video View
         */
        public VideoFeedView videoView;

        /**
         * Constructor
         * @param view View
         */
        public VideoViewHolder(View view) {
            super(view);
            // The view built for type 102 must be a VideoFeedView for this cast to hold.
            videoView = (VideoFeedView) view;
        }
    }

}
