package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Genre tree; names come from the JSON key "cn".
 */
public class Genre {
    @SerializedName(value = "id") public int id;
    @SerializedName(value = "cn") public String name;
    @SerializedName(value = "children") public List<GenreChild> childList;
    /**
     * Non-static inner class, so each child is tied to a Genre instance.
     */
    public class GenreChild {
        @SerializedName(value = "id") public int id;
        @SerializedName(value = "cn") public String name;
    }
}
