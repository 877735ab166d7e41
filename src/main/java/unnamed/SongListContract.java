/*
 * Contract for a song list source that accepts a SongListListener and exposes its shareable items.
 */
package unnamed;

import com.lornelio.music.fragments.BaseSongListFragment;

import java.util.List;

public interface SongListContract {
    void setListener(BaseSongListFragment.SongListListener listener);
    List<ShareableItem> getItems();
}
