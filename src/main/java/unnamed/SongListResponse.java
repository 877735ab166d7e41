/*
 * Gson model that pairs the "info" user with the "songs" list.
 */
package unnamed;

import com.lornelio.music.models.Song;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SongListResponse {
    @SerializedName(value = "info") public UserInfo user;
    @SerializedName(value = "songs") public List<Song> songList;
}
