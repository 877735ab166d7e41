/*
 * Reads a song post from JSON as a Gson TypeAdapter. Uploader keys fill a UserInfo that is
 * attached up front. The keys "tags", "activity", "share" and the per-platform entries of
 * "share_info" are handed to a plain Gson instance that reads them from the same reader. Once all
 * keys are read, a QQ share info is built from the song name, the singer and the WeChat share
 * info. Unknown keys are skipped, and write produces no output.
 */
package com.lornelio.music.gsonadapters;

import com.lornelio.music.models.ShareInfo;
import com.lornelio.music.models.Song;

import java.io.IOException;
import java.util.ArrayList;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import unnamed.PhotoTag;
import unnamed.SubjectInfo;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import unnamed.UserInfo;

public class SongTypeAdapters extends TypeAdapter<Song> {

    @Override
    public void write(JsonWriter out, Song value) throws IOException {

    }

    @Override
    public Song read(JsonReader in) throws IOException {
        Song song = new Song();
        UserInfo user = new UserInfo();
        song.user = user;
        // A plain Gson with no custom adapters, used only for the nested values below.
        Gson gson = new Gson();
        in.beginObject();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "id":
                    // The JSON "id" fills id, and "sid" fills songId, so the two hold different
                    // values.
                    song.id = in.nextLong();
                    break;
                case "sid":
                    song.songId = in.nextLong();
                    break;
                case "liked_num":
                    song.likeNum = in.nextInt();
                    break;
                case "commented_num":
                    song.commentNum = in.nextInt();
                    break;
                case "is_liked":
                    // The integer flags is_liked, is_collected, editor_pick, is_musician and
                    // my_follow are each true only when the value is 1.
                    song.isLiked = in.nextInt() == 1;
                    break;
                case "jump_url":
                    song.jumpUrl = in.nextString();
                    break;
                case "tags":
                    // Gson reads the whole tags array from the same reader. The anonymous
                    // TypeToken keeps the PhotoTag element type.
                    song.tags = gson.fromJson(in, new TypeToken<ArrayList<PhotoTag>>() {
                    }.getType());
                    break;
                case "collected_num":
                    song.collectNum = in.nextInt();
                    break;
                case "content":
                    song.content = in.nextString();
                    break;
                case "is_collected":
                    song.isCollected = in.nextInt() == 1;
                    break;
                case "add_time":
                    song.addTime = in.nextLong();
                    break;
                case "editor_pick":
                    song.isRecommend = in.nextInt() == 1;
                    break;
                case "suggested_text":
                    song.suggest = in.nextString();
                    break;
                case "photo":
                    song.photoUrl = in.nextString();
                    break;
                case "small_photo":
                    song.thumbnailUrl = in.nextString();
                    break;
                case "big_photo":
                    song.bigPhotoUrl = in.nextString();
                    break;
                case "photo_gif2jpg":
                    song.gif2jpg = in.nextString();
                    break;
                case "width":
                    song.width = in.nextInt();
                    break;
                case "height":
                    song.height = in.nextInt();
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
                // The JSON key "activity" fills the topic field as a SubjectInfo.
                case "activity":
                    song.topic = gson.fromJson(in, SubjectInfo.class);
                    break;
                case "name":
                    song.songName = in.nextString();
                    break;
                case "singer":
                    song.singer = in.nextString();
                    break;
                case "identify":
                    song.identify = in.nextString();
                    break;
                case "stream":
                    song.songUrl = in.nextString();
                    break;
                case "origin_stream":
                    song.originSongUrl = in.nextString();
                    break;
                // "share" is read whole into baseShareInfo, apart from the per-platform entries in
                // "share_info" below.
                case "share":
                    song.baseShareInfo = gson.fromJson(in, ShareInfo.class);
                    break;
                // Reads the WeChat contact, WeChat moment and Weibo entries into their own
                // ShareInfo objects and skips any other platform.
                case "share_info":
                    in.beginObject();
                    while (in.hasNext()) {
                        switch (in.nextName()) {
                            case "wechat_contact":
                                song.wechatShareInfo = gson.fromJson(in, ShareInfo.class);
                                break;
                            case "wechat_moment":
                                song.wechatMomentShareInfo = gson.fromJson(in, ShareInfo.class);
                                break;
                            case "weibo":
                                song.weiboShareInfo = gson.fromJson(in, ShareInfo.class);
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
        }
        // Runs once, after every key has been read, so name, singer and WeChat info are final
        // here. For the name "Song A" by "Singer B" with a WeChat share info present, qqShareInfo
        // gets title "Song A", description "Singer B", and the WeChat photo URL and share URL.
        // Without WeChat info, only the title and description are set.
        try {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.shareTitle = song.songName;
            shareInfo.shareDescription = song.singer;
            if (song.wechatShareInfo != null) {
                shareInfo.sharePhotoUrl = song.wechatShareInfo.sharePhotoUrl;
                shareInfo.shareUrl = song.wechatShareInfo.shareUrl;
            }
            song.qqShareInfo = shareInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closes the song object only after qqShareInfo has been built.
        in.endObject();
        return song;
    }

}
