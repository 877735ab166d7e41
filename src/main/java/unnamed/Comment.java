/*
 * Gson model of a comment: its id, author, text, the name of the user replied to, and add time.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class Comment {
    @SerializedName(value = "id") public long id;
    public UserInfo user;
    @SerializedName(value = "content") public String content;
    @SerializedName(value = "touname") public String replyUserName;
    @SerializedName(value = "add_time") public long addTime;
}
