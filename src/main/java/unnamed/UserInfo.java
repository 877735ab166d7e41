/*
 * Serializable Gson model of a user profile that also serves as a list item. It holds avatars in
 * several sizes, background, location, gender, description and musician details. It also holds
 * counts both as numbers and as display text, plus the "my_fans" and "my_follow" flags.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements ListItemType, Serializable{
    @SerializedName(value = "uid") public long id;
    @SerializedName(value = "avatar") public String avatar;
    @SerializedName(value = "avatar_50") public String avatar50;
    @SerializedName(value = "avatar_70") public String avatar70;
    @SerializedName(value = "avatar_90") public String avatar90;
    @SerializedName(value = "avatar_150") public String avatar150;
    @SerializedName(value = "backgroundImage") public String bgImg;
    @SerializedName(value = "name") public String name;
    @SerializedName(value = "location") public String location;
    @SerializedName(value = "elocation") public String enjoy_loc;
    @SerializedName(value = "gender") public String gender;
    @SerializedName(value = "description") public String description;
    @SerializedName(value = "musician") public MusicianInfo musician;
    @SerializedName(value = "follow_num") public int followNum;
    @SerializedName(value = "funs_num") public int funNum;
    /**
     * Display-text keys mix styles: "followNumStr" is camel case, while the others use a "_text"
     * suffix, so each key must match the JSON exactly.
     */
    @SerializedName(value = "followNumStr") public String followNumStr;
    @SerializedName(value = "funs_num_text") public String funNumStr;
    @SerializedName(value = "public_num_text") public String musicNumStr;
    @SerializedName(value = "collect_num_text") public String collectNumStr;
    @SerializedName(value = "liked_num_text") public String likeNumStr;
    /**
     * It has no SerializedName, so the Gson naming policy in use decides its JSON name.
     */
    public int photoNum;
    @SerializedName(value = "public_num") public int musicNum;
    @SerializedName(value = "liked_num") public int likedNum;
    @SerializedName(value = "collect_num") public int collectNum;
    /**
     * JSON "is_musician" is read into verified.
     */
    @SerializedName(value = "is_musician") public boolean verified;
    @SerializedName(value = "my_fans") public boolean isFans;
    @SerializedName(value = "my_follow") public boolean isFollowed;
}
