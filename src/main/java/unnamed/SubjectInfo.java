/*
 * Gson model for a subject: an int id, a title read from "subject", thumbnail and photo URLs, and
 * a description.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class SubjectInfo {
    @SerializedName(value = "id") public int id;
    @SerializedName(value = "subject") public String title;
    @SerializedName(value = "thumb") public String thumbUrl;
    @SerializedName(value = "photo") public String photoUrl;
    @SerializedName(value = "description") public String desc;
}
