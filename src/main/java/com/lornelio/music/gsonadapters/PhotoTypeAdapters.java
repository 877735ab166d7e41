/*
 * Reads a shared photo from JSON as a Gson TypeAdapter. Author keys fill a UserInfo that is
 * attached up front. The keys "tags" and the entries in "share_info" are handed to a plain Gson
 * instance, which reads them straight from the same reader. After each key, qzoneShareInfo is set
 * again from the WeChat moment share info, or to an empty ShareInfo if that info has not been read
 * yet. Unknown keys are skipped, and write produces no output.
 */
package com.lornelio.music.gsonadapters;

import com.lornelio.music.models.ShareInfo;

import java.io.IOException;
import java.util.ArrayList;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import unnamed.PhotoTag;
import unnamed.ShareablePhoto;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import unnamed.UserInfo;

public class PhotoTypeAdapters extends TypeAdapter<ShareablePhoto> {

    @Override
    public void write(JsonWriter out, ShareablePhoto value) throws IOException {

    }

    @Override
    public ShareablePhoto read(JsonReader in) throws IOException {
        ShareablePhoto photo = new ShareablePhoto();
        UserInfo user = new UserInfo();
        photo.user = user;
        in.beginObject();
        // A plain Gson with no custom adapters, used only for the nested values below.
        Gson gson = new Gson();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "id":
                    photo.id = in.nextLong();
                    break;
                case "liked_num":
                    photo.likeNum = in.nextInt();
                    break;
                case "commented_num":
                    photo.commentNum = in.nextInt();
                    break;
                case "is_liked":
                    // The integer flags is_liked, is_collected, editor_pick, is_musician and
                    // my_follow are each true only when the value is 1.
                    photo.isLiked = in.nextInt() == 1;
                    break;
                case "jump_url":
                    photo.jumpUrl = in.nextString();
                    break;
                case "tags":
                    // Gson reads the whole tags array from the same reader, so the reader is left
                    // after the array, ready for the next name. The anonymous TypeToken keeps the
                    // PhotoTag element type for Gson.
                    photo.tags = gson.fromJson(in, new TypeToken<ArrayList<PhotoTag>>() {
                    }.getType());
                    break;
                case "content":
                    photo.content = in.nextString();
                    break;
                case "is_collected":
                    photo.isCollected = in.nextInt() == 1;
                    break;
                case "add_time":
                    photo.addTime = in.nextLong();
                    break;
                case "editor_pick":
                    photo.isRecommend = in.nextInt() == 1;
                    break;
                case "suggested_text":
                    photo.suggest = in.nextString();
                    break;
                case "photo":
                    photo.photoUrl = in.nextString();
                    break;
                case "big_photo":
                    photo.bigPhotoUrl = in.nextString();
                    break;
                case "width":
                    photo.width = in.nextInt();
                    break;
                case "height":
                    photo.height = in.nextInt();
                    break;
                case "uid":
                    user.id = in.nextLong();
                    break;
                case "uname":
                    user.name = in.nextString();
                    break;
                case "avatar":
                    user.avatar = in.nextString();
                    break;
                case "is_musician":
                    user.verified = in.nextInt() == 1;
                    break;
                case "my_follow":
                    user.isFollowed = in.nextInt() == 1;
                    break;
                // Only the two WeChat entries are read into ShareInfo objects. Other platforms are
                // skipped.
                case "share_info":
                    in.beginObject();
                    while (in.hasNext()) {
                        switch (in.nextName()) {
                            case "wechat_contact":
                                photo.wechatShareInfo = gson.fromJson(in, ShareInfo.class);
                                break;
                            case "wechat_moment":
                                photo.wechatMomentShareInfo = gson.fromJson(in, ShareInfo.class);
                                break;
                            default:
                                in.skipValue();
                                break;
                        }
                    }
                    in.endObject();
                    break;
                default:
                    in.skipValue();
                    break;
            }
            // Runs after every key, not only once at the end, so the last pass decides the result.
            // If "share_info" held a "wechat_moment" entry, qzoneShareInfo is that same object.
            // Otherwise it is a new empty ShareInfo.
            try {
                ShareInfo shareInfo = new ShareInfo();
                if (photo.wechatMomentShareInfo != null) {
                    shareInfo = photo.wechatMomentShareInfo;
                }
                photo.qzoneShareInfo = shareInfo;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        in.endObject();
        return photo;
    }

}
