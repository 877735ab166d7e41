/*
 * Turns one video JSON object into a ShareableVideo. The video's own keys are read directly. The
 * flat uploader keys (uname, uid, avatar, is_musician, my_follow) are folded into a UserInfo that
 * is attached before parsing starts. Tags and the per-channel share blocks are handed to a plain
 * Gson instance, and unknown keys are skipped. After each key, the QZone share info is recomputed
 * from the Moments share info.
 */
package com.lornelio.music.gsonadapters;

import com.lornelio.music.models.ShareInfo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.PhotoTag;
import unnamed.ShareableVideo;
import unnamed.UserInfo;

public class VideoTypeAdapters extends TypeAdapter<ShareableVideo> {
    @Override
    public void write(JsonWriter out, ShareableVideo value) throws IOException {

    }

    @Override
    public ShareableVideo read(JsonReader in) throws IOException {
        // The user is created and attached up front, so video.user is non-null even when no
        // uploader key appears. The uploader cases below then write straight into it.
        ShareableVideo video = new ShareableVideo();
        UserInfo user = new UserInfo();
        video.user = user;
        in.beginObject();
        // A plain Gson with no custom adapters parses the nested values. A new one is built on
        // every call to read.
        Gson gson = new Gson();
        while(in.hasNext()){
            String name = in.nextName();
            switch (name){
                case "id":
                    video.id = in.nextLong();
                    break;
                case "sid":
                    video.sid = in.nextLong();
                    break;
                case "photo":
                    video.photoUrl = in.nextString();
                    break;
                case "big_photo":
                    video.bigPhotoUrl = in.nextString();
                    break;
                case "tags":
                    // fromJson consumes the whole tags array from the shared reader, leaving it on
                    // the next name. The anonymous TypeToken keeps the ArrayList<PhotoTag> element
                    // type available at runtime.
                    List<PhotoTag> tags = gson.fromJson(in, new TypeToken<ArrayList<PhotoTag>>(){}.getType());
                    video.tags = tags;
                    break;
                case "add_time":
                    video.addTime = in.nextLong();
                    break;
                case "suggested_text":
                    video.suggest = in.nextString();
                    break;
                case "liked_num":
                    video.likeNum = in.nextInt();
                    break;
                case "content":
                    video.content = in.nextString();
                    break;
                case "commented_num":
                    video.commentNum = in.nextInt();
                    break;
                case "editor_pick":
                    // As with the other flags, only the integer 1 means true.
                    video.isRecommend = in.nextInt() == 1;
                    break;
                case "is_collected":
                    video.isCollected = in.nextInt() == 1;
                    break;
                case "is_liked":
                    video.isLiked = in.nextInt() == 1;
                    break;
                case "width":
                    video.width = in.nextInt();
                    break;
                case "height":
                    video.height = in.nextInt();
                    break;
                case "jump_url":
                    video.jumpUrl = in.nextString();
                    break;
                // These keys sit at the video's top level but describe the uploader, so they fill
                // the attached UserInfo rather than the video.
                case "uname":
                    user.name = in.nextString();
                    break;
                case "is_musician":
                    user.verified = in.nextInt() == 1;
                    break;
                case "avatar":
                    user.avatar = in.nextString();
                    break;
                case "my_follow":
                    user.isFollowed = in.nextInt() == 1;
                    break;
                case "uid":
                    user.id = in.nextLong();
                    break;
                case "video":
                    video.videoUrl = in.nextString();
                    break;
                case "share_info":
                    // Inside share_info, only the two WeChat blocks are mapped. Each uses
                    // ShareInfo's @SerializedName keys (url, text, photo, description,
                    // small_photo), and other channel blocks are skipped.
                    in.beginObject();
                    while (in.hasNext()){
                        String infoName = in.nextName();
                        switch (infoName){
                            case "wechat_contact":
                                video.wechatShareInfo = gson.fromJson(in, ShareInfo.class);
                                break;
                            case "wechat_moment":
                                video.wechatMomentShareInfo = gson.fromJson(in, ShareInfo.class);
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
            // This block runs after every key, not once at the end, so the last pass decides the
            // result. If wechat_moment was read, qzoneShareInfo points to that same instance.
            // Otherwise it is a new empty ShareInfo. For example, if share_info comes before the
            // last key, every later pass reassigns the moment instance.
            try {
                ShareInfo info = new ShareInfo();
                if(video.wechatMomentShareInfo != null){
                    info = video.wechatMomentShareInfo;
                }
                video.qzoneShareInfo = info;
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        // Closes the video object so the reader stays aligned for whatever the caller reads next.
        in.endObject();
        return video;
    }
}
