/*
 * Gson model for a notice with its author, add time, a related object's id and photo, and two jump
 * addresses.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class Notice {
    @SerializedName(value = "notice_id") public long id;
    public UserInfo user;
    /**
     * The names cross over: JSON "sub_content" fills content, and JSON "content" fills action.
     */
    @SerializedName(value = "sub_content") public String content;
    @SerializedName(value = "content") public String action;
    @SerializedName(value = "add_time") public long addTime;
    @SerializedName(value = "relate_obj") public RelatedData relateData;
    @SerializedName(value = "jump_url") public String jumpUrl;
    @SerializedName(value = "photo_jump_url") public String photoJumpUrl;

    public static class RelatedData {
        @SerializedName(value = "id") public long id;
        @SerializedName(value = "photo") public String photoUri;
    }
}
