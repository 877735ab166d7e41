/*
 * Holds the current play queue in one static list shared across the app, and extracts the songs
 * from it.
 */
package unnamed;

import com.lornelio.music.models.Song;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlaybackQueue
{

    public static List<ShareableItem> queue = new ArrayList<ShareableItem>();

    public static void setQueue(List<ShareableItem> list)
    {
        // Stores the given list itself, so later changes the caller makes to it show up here.
        queue = list;
    }

    /**
     * Returns a new list of the items that are Song instances, in queue order; other ShareableItem
     * types are skipped.
     */
    public static List<Song> getSongs()
    {
        List<Song> arraylist = new ArrayList<Song>();
        Iterator<ShareableItem> iterator = queue.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            ShareableItem shareableitem = iterator.next();
            if (shareableitem instanceof Song)
            {
                arraylist.add((Song)shareableitem);
            }
        } while (true);
        return arraylist;
    }
}
