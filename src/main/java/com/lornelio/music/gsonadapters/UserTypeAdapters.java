/*
 * Reads a user JSON object key by key into a UserInfo using Gson's streaming reader. Known keys
 * are copied into matching fields, and every other value is skipped. A nested "musician" object is
 * read the same way into a MusicianInfo that keeps only its intro. Counts arrive both as numbers
 * and as preformatted text, and each form goes to its own field. Integer flags become booleans.
 */
package com.lornelio.music.gsonadapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import unnamed.MusicianInfo;
import unnamed.UserInfo;

/**
 * 用户相关的Adapter
 */
public class UserTypeAdapters extends TypeAdapter<UserInfo> {

    private static final String TAG = UserTypeAdapters.class.getSimpleName();

    @Override
    public void write(JsonWriter out, UserInfo value) throws IOException {
    }

    @Override
    public UserInfo read(JsonReader in) throws IOException, IllegalStateException {
        UserInfo userInfo = new UserInfo();
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                // Both "id" and "uid" fill id. If a payload carries both, the one that appears
                // later in the object wins.
                case "id":
                    userInfo.id = in.nextLong();
                    break;
                case "uid":
                    userInfo.id = in.nextLong();
                    break;
                // nextInt throws NumberFormatException when the value does not fit an int, so
                // counts above Integer.MAX_VALUE fail the whole read.
                case "follow_num":
                    userInfo.followNum = in.nextInt();
                    break;
                // String fields use nextString, which throws IllegalStateException on a JSON null.
                // Such keys must carry a string or be absent.
                case "name":
                    userInfo.name = in.nextString();
                    break;
                case "location":
                    userInfo.location = in.nextString();
                    break;
                case "funs_num":
                    userInfo.funNum = in.nextInt();
                    break;
                case "description":
                    userInfo.description = in.nextString();
                    break;
                case "gender":
                    userInfo.gender = in.nextString();
                    break;
                case "avatar":
                    userInfo.avatar = in.nextString();
                    break;
                // "avatar70" and "avatar_70" both land in avatar70. The later key in the object
                // overwrites the earlier one.
                case "avatar70":
                    userInfo.avatar70 = in.nextString();
                    break;
                case "liked_num":
                    userInfo.likedNum = in.nextInt();
                    break;
                case "collect_num":
                    userInfo.collectNum = in.nextInt();
                    break;
                case "public_num":
                    userInfo.musicNum = in.nextInt();
                    break;
                // Flags come as integers and only 1 maps to true. A value of 0, 2 or -1 reads as
                // false.
                case "my_follow":
                    userInfo.isFollowed = in.nextInt() == 1;
                    break;
                case "my_fans":
                    userInfo.isFans = in.nextInt() == 1;
                    break;
                case "is_musician":
                    userInfo.verified = in.nextInt() == 1;
                    break;
                case "elocation":
                    userInfo.enjoy_loc = in.nextString();
                    break;
                case "avatar_150":
                    userInfo.avatar150 = in.nextString();
                    break;
                case "avatar_50":
                    userInfo.avatar50 = in.nextString();
                    break;
                case "avatar_90":
                    userInfo.avatar90 = in.nextString();
                    break;
                case "avatar_70":
                    userInfo.avatar70 = in.nextString();
                    break;
                case "public_photo_num":
                    userInfo.photoNum = in.nextInt();
                    break;
                // The *_text keys are stored as strings beside their numeric counterparts. For
                // example, public_num_text goes to musicNumStr and public_num goes to musicNum,
                // and no conversion links the two.
                case "public_num_text":
                    userInfo.musicNumStr = in.nextString();
                    break;
                case "liked_num_text":
                    userInfo.likeNumStr = in.nextString();
                    break;
                case "funs_num_text":
                    userInfo.funNumStr = in.nextString();
                    break;
                case "collect_num_text":
                    userInfo.collectNumStr = in.nextString();
                    break;
                case "follow_num_text":
                    userInfo.followNumStr = in.nextString();
                    break;
                case "backgroundImage":
                    userInfo.bgImg = in.nextString();
                    break;
                case "musician":
                    // The nested object is opened before its names are read and closed after its
                    // loop. Dropping either call leaves the reader out of step, and the outer loop
                    // would then read the wrong tokens.
                    in.beginObject();
                    MusicianInfo musicianInfo = new MusicianInfo();
                    while (in.hasNext()) {
                        String musicInfoName = in.nextName();
                        switch (musicInfoName) {
                            case "intro":
                                musicianInfo.intro = in.nextString();
                                break;
                            // Only intro is kept. Any other musician key is consumed whole so the
                            // inner loop can reach the closing brace.
                            default:
                                in.skipValue();
                                break;
                        }
                    }
                    userInfo.musician = musicianInfo;
                    in.endObject();
                    break;
                default:
                    // skipValue consumes a complete value, including nested objects or arrays, so
                    // keys this adapter does not know leave parsing intact.
                    in.skipValue();
                    break;
            }
        }
        // Closes the user object opened above. Without this call the caller's next read would
        // still be inside it.
        in.endObject();
        return userInfo;
    }
}
