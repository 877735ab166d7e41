/*
 * A song model filled from JSON, with @SerializedName mapping server keys such as stream, sid and
 * origin_stream onto fields. It also has unannotated fields for topic, size, playback status,
 * progress and cache directory. The whole object round-trips through an Android Parcel, and the
 * constructor reads back every value in writeToParcel's order. Share infos are nested Parcelables,
 * the user is written as a Serializable, and enums travel as ordinals with -1 for null.
 */
package com.lornelio.music.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.ListItemType;
import unnamed.PhotoTag;
import unnamed.ShareableItem;
import unnamed.SongCreator;
import unnamed.SubjectInfo;
import unnamed.UserInfo;

/**
 * id, photoUrl, addTime, suggest, user and the share infos are inherited from ShareableItem, and they
 * are parceled here alongside this class's own fields.
 */
public class Song extends ShareableItem implements ListItemType, Parcelable {

    @SerializedName(value = "tags")
    public List<PhotoTag> tags;
    @SerializedName(value = "stream")
    public String songUrl;
    @SerializedName(value = "is_liked")
    public boolean isLiked;
    @SerializedName(value = "sid")
    public long songId;
    @SerializedName(value = "commented_num")
    public int commentNum;
    @SerializedName(value = "content")
    public String content;
    @SerializedName(value = "is_collected")
    public boolean isCollected;
    @SerializedName(value = "liked_num")
    public int likeNum;
    @SerializedName(value = "singer")
    public String singer;
    @SerializedName(value = "name")
    public String songName;
    /**
     * getPublishSong in PublishSong prefers this URL over songUrl whenever it is non-null.
     */
    @SerializedName(value = "origin_stream")
    public String originSongUrl;
    @SerializedName(value = "identify")
    public String identify;
    @SerializedName(value = "collected_num")
    public int collectNum;
    @SerializedName(value = "big_photo")
    public String bigPhotoUrl;
    @SerializedName(value = "small_photo")
    public String thumbnailUrl;
    public boolean isRecommend;
    public SubjectInfo topic;
    public String gif2jpg;
    /**
     * These initial values apply to instances made by the no-argument constructor: width and
     * height start at 640, playStatus at pause, and progress and duration at zero. The Parcel
     * constructor replaces all of them except topic, width and height, which are not parceled and
     * stay at their defaults.
     */
    public int width = 640;
    public int height = 640;
    public PlayStatus playStatus = PlayStatus.pause;
    public float progress = 0f;
    public float duration = 0f;
    public CacheDir cacheDir = CacheDir.normal;
    public Song() {
    }

    /**
     * Reads the same sequence writeToParcel writes. Inherited fields (photoUrl, id, addTime,
     * suggest, the share infos, user) sit at fixed positions among this class's own fields, so any
     * change to one method must be mirrored in the other.
     */
    public Song(Parcel in) {
        songUrl = in.readString();
        photoUrl = in.readString();
        isLiked = in.readByte() != 0;
        id = in.readLong();
        songId = in.readLong();
        commentNum = in.readInt();
        content = in.readString();
        isCollected = in.readByte() != 0;
        likeNum = in.readInt();
        addTime = in.readLong();
        singer = in.readString();
        songName = in.readString();
        originSongUrl = in.readString();
        identify = in.readString();
        collectNum = in.readInt();
        bigPhotoUrl = in.readString();
        thumbnailUrl = in.readString();
        suggest = in.readString();
        // Each share info is read with ShareInfo's class loader and comes back null where null was
        // written.
        qqShareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        weiboShareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        wechatShareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        wechatMomentShareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        baseShareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        isRecommend = in.readByte() != 0;
        // The cast matches the value written by writeSerializable(user) below, which stores the
        // user through Java serialization rather than as a Parcelable.
        user = (UserInfo) in.readSerializable();
        int tmpPlayStatus = in.readInt();
        // A value of -1 restores null, and any other value indexes PlayStatus.values(). Reordering
        // play, loading and pause would change decoded states; for example, 2 currently reads as
        // pause.
        playStatus = tmpPlayStatus == -1 ? null : PlayStatus.values()[tmpPlayStatus];
        progress = in.readFloat();
        duration = in.readFloat();
        int tmpCacheDir = in.readInt();
        // Decodes the same way, so 4 currently reads as album. Inserting a CacheDir constant
        // before album would shift what stored values mean.
        cacheDir = tmpCacheDir == -1 ? null : CacheDir.values()[tmpCacheDir];
        gif2jpg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(songUrl);
        dest.writeString(photoUrl);
        dest.writeByte((byte) (isLiked ? 1 : 0));
        dest.writeLong(id);
        dest.writeLong(songId);
        dest.writeInt(commentNum);
        dest.writeString(content);
        dest.writeByte((byte) (isCollected ? 1 : 0));
        dest.writeInt(likeNum);
        dest.writeLong(addTime);
        dest.writeString(singer);
        dest.writeString(songName);
        dest.writeString(originSongUrl);
        dest.writeString(identify);
        dest.writeInt(collectNum);
        dest.writeString(bigPhotoUrl);
        dest.writeString(thumbnailUrl);
        dest.writeString(suggest);
        dest.writeParcelable(qqShareInfo, 0);
        dest.writeParcelable(weiboShareInfo, 0);
        dest.writeParcelable(wechatShareInfo, 0);
        dest.writeParcelable(wechatMomentShareInfo, 0);
        dest.writeParcelable(baseShareInfo, 0);
        dest.writeByte((byte) (isRecommend ? 1 : 0));
        // user goes through Java serialization, so everything it holds must be serializable for
        // this write to succeed.
        dest.writeSerializable(user);
        dest.writeInt(playStatus == null ? -1 : playStatus.ordinal());
        dest.writeFloat(progress);
        dest.writeFloat(duration);
        // Null is encoded as -1, which no ordinal can equal. The constructor checks for -1 before
        // indexing.
        dest.writeInt(cacheDir == null ? -1 : cacheDir.ordinal());
        dest.writeString(gif2jpg);
    }

    public static final Creator<Song> CREATOR = new SongCreator();

    /**
     * Each constant carries a lowercase name equal to its own identifier. New songs use normal.
     */
    public enum CacheDir {
        normal("normal"),
        publish("publish"),
        collect("collect"),
        lrc("lrc"),
        album("album");
        public String name;
        CacheDir(String name) {
            this.name = name;
        }
    }

    public enum PlayStatus {
        play,
        loading,
        pause
    }
}
