/*
 * Gson model for a list item that shows a banner, with the banner details under "info" and a jump
 * address under "jump_url".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ActivityBanner implements ListItemType {
    @SerializedName(value="info") public BannerInfo info;
    @SerializedName(value="jump_url") public String url;

    /**
     * Non-static inner class, so each instance belongs to an enclosing ActivityBanner.
     */
    public class BannerInfo {
        @SerializedName(value="id") public long id;
        @SerializedName(value="photo") public String photoUri;
        @SerializedName(value="description") public String description;
    }
}
