/*
 * Gson model of a photo tag used as a list item: id, name, picture and jump URL.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class PhotoTag implements ListItemType {
    @SerializedName(value = "id") public long id;
    @SerializedName(value = "name") public String name;
    @SerializedName(value = "picture") public String picture;
    @SerializedName(value = "jump_url") public String jump_url;
}
