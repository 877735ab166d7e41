/*
 * Builds, once when the class loads, a table indexed by Song.PlayStatus ordinal that gives play 1,
 * loading 2 and pause 3, and leaves every other status at 0.
 */
package unnamed;

import com.lornelio.music.models.Song;

/**
 * Maps play status values to switch case indices.
 */
public class SongFeedStateMap {

    public static final int[] $SwitchMap$com$enjoy$music$models$Song$PlayStatus = new int[Song.PlayStatus.values().length];

    static {
        // Each assignment sits in its own try, so a constant missing at run time skips only its
        // own entry instead of making class setup fail.
        try {
            $SwitchMap$com$enjoy$music$models$Song$PlayStatus[Song.PlayStatus.play.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$enjoy$music$models$Song$PlayStatus[Song.PlayStatus.loading.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$enjoy$music$models$Song$PlayStatus[Song.PlayStatus.pause.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }

}
