/*
 * Describes what to share and where. The URL, title, photos and description come from JSON through
 * @SerializedName keys, while channel, action and an optional ShareSong are set separately. The
 * whole object, including the nested ShareSong, is Parcelable, with enums stored as ordinals and
 * -1 for null. getShareType combines channel, action and photo presence to choose the form a share
 * takes.
 */
package com.lornelio.music.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import unnamed.ShareInfoCreator;
import unnamed.ShareSongCreator;
import unnamed.StringUtils;

public class ShareInfo implements Parcelable {
    @SerializedName(value = "url")
    public String shareUrl;
    @SerializedName(value = "text")
    public String shareTitle;
    @SerializedName(value = "photo")
    public String sharePhotoUrl;
    @SerializedName(value = "description")
    public String shareDescription;
    @SerializedName(value = "small_photo")
    public String shareThumbnail;
    public ShareChannel shareChannel;
    public ShareAction shareAction;
    public ShareSong shareSong;

    public ShareInfo() {
    }

    /**
     * Fields must be read in writeToParcel's order. readParcelable uses ShareSong's class loader
     * to restore the nested object, or null if null was written.
     */
    public ShareInfo(Parcel in) {
        shareUrl = in.readString();
        shareTitle = in.readString();
        sharePhotoUrl = in.readString();
        shareDescription = in.readString();
        shareThumbnail = in.readString();
        int tmpShareChannel = in.readInt();
        // A value of -1 decodes to null, and any other number indexes values(). The constant order
        // in ShareChannel and ShareAction is therefore part of the parcel format.
        shareChannel = tmpShareChannel == -1 ? null : ShareChannel.values()[tmpShareChannel];
        int tmpShareAction = in.readInt();
        shareAction = tmpShareAction == -1 ? null : ShareAction.values()[tmpShareAction];
        shareSong = in.readParcelable(ShareSong.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shareUrl);
        dest.writeString(shareTitle);
        dest.writeString(sharePhotoUrl);
        dest.writeString(shareDescription);
        dest.writeString(shareThumbnail);
        dest.writeInt(shareChannel == null ? -1 : shareChannel.ordinal());
        dest.writeInt(shareAction == null ? -1 : shareAction.ordinal());
        dest.writeParcelable(shareSong, 0);
    }

    public static final Creator<ShareInfo> CREATOR = new ShareInfoCreator();

    /**
     * info.shareChannel must be non-null, since switching on a null enum throws
     * NullPointerException. The result starts as link, and qzone, which has no case, keeps it.
     * Weibo and WeChat give video only for viewVideo, and QQ gives photo only for viewPhoto.
     */
    public static ShareType getShareType(ShareInfo info) {
        ShareChannel channel = info.shareChannel;
        ShareType res = ShareType.link;
        switch (channel) {
            case weibo:
                res = info.shareAction == ShareAction.viewVideo ? ShareType.video : ShareType.link;
                break;
            case wechat:
                res = info.shareAction == ShareAction.viewVideo ? ShareType.video : ShareType.link;
                break;
            // Moments gives qrcode only when the action is none of playList, shareFullSong,
            // viewPhoto, viewVideo or webView, and StringUtils.isEmpty does not report the photo
            // URL empty. For example, pubSong with a photo gives qrcode, pubSong without a photo
            // gives link, and a null action with a photo gives qrcode.
            case wechat_moment:
                res = info.shareAction == ShareAction.playList ||
                        info.shareAction == ShareAction.shareFullSong ||
                        info.shareAction == ShareAction.viewPhoto || StringUtils.isEmpty(info.sharePhotoUrl) ||
                        info.shareAction == ShareAction.viewVideo ||
                        info.shareAction == ShareAction.webView ? ShareType.link : ShareType.qrcode;
                break;
            case qq:
                res = info.shareAction == ShareAction.viewPhoto ? ShareType.photo : ShareType.link;
                break;
        }
        return res;
    }


    /**
     * Carries a song's name and singer inside a ShareInfo. The two strings are parceled and read
     * back in the same order.
     */
    public static class ShareSong implements Parcelable {
        public String songName;
        public String singer;

        public ShareSong() {
        }

        public ShareSong(Parcel in) {
            songName = in.readString();
            singer = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(songName);
            dest.writeString(singer);
        }

        /**
         * Android looks up this CREATOR when readParcelable in the enclosing class restores a
         * ShareSong.
         */
        public static final Creator<ShareSong> CREATOR = new ShareSongCreator();
    }

    public enum ShareChannel {
        weibo,
        wechat,
        wechat_moment,
        qq,
        qzone,
    }

    public enum ShareAction {
        pubSong("pubSong"),
        viewSong("viewSong"),
        invite("invite"),
        playList("playList"),
        shareFullSong("shareFullSong"),
        savePicture("savePicture"),
        viewPhoto("viewPhoto"),
        webView("webView"),
        viewVideo("viewVideo");
        public String name;

        ShareAction(String src) {
            name = src;
        }
    }

    /**
     * The result of getShareType, chosen from the channel and action above.
     */
    public enum ShareType {
        qrcode,
        link,
        photo,
        video
    }
}
