/*
 * Holds the data for publishing a song, and is parceled so it can move between Android components.
 * getPublishSong copies identity, media and artist fields from an existing Song and marks the
 * source as enjoy. Source values travel through the Parcel as their ordinal, with -1 standing for
 * null.
 */
package com.lornelio.music.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PublishSongCreator;

/**
 * Entity For Create Song
 */

public class PublishSong implements Parcelable {
    /**
     * content starts empty and duration at 30 only for new instances. The Parcel constructor
     * overwrites both with the parceled values.
     */
    public String content = "";
    public int duration = 30;
    public long songId;
    public long uid;
    public String photoUrl;
    public String thumbnailUrl;
    public String startTime;
    public String identify;
    public String songName;
    public String singer;
    public String path;
    public String songUrl;
    public String album;
    public Source from;


    public enum Source {
        xiami("xiami"),
        enjoy("enjoy");
        public String name;

        Source(String src) {
            name = src;
        }

        /**
         * Maps a source string to its constant, and any unrecognised string falls back to enjoy,
         * so "other" gives enjoy. A null type throws NullPointerException, because switching on a
         * null String does.
         */
        public static Source getFromType(String type){
            switch (type){
                case "xiami":
                    return Source.xiami;
                case "enjoy":
                    return Source.enjoy;
            }
            return Source.enjoy;
        }
    }

    public PublishSong(){}

    public PublishSong(Parcel in) {
        content = in.readString();
        duration = in.readInt();
        songId = in.readLong();
        uid = in.readLong();
        photoUrl = in.readString();
        thumbnailUrl = in.readString();
        startTime = in.readString();
        identify = in.readString();
        songName = in.readString();
        singer = in.readString();
        path = in.readString();
        songUrl = in.readString();
        album = in.readString();
        int tmpFrom = in.readInt();
        // A value of -1 restores null, and any other value indexes Source.values(). Reordering or
        // inserting Source constants therefore changes what already-parceled values decode to.
        from = tmpFrom == -1 ? null : Source.values()[tmpFrom];
    }

    public static final Creator<PublishSong> CREATOR = new PublishSongCreator();

    public static PublishSong getPublishSong(Song song){
        PublishSong res = new PublishSong();
        res.songId = song.songId;
        // Prefers the original stream URL and falls back to the plain stream URL only when
        // originSongUrl is null. An empty original URL is still chosen.
        res.songUrl = song.originSongUrl != null ? song.originSongUrl : song.songUrl;
        res.photoUrl = song.photoUrl;
        res.identify = song.identify;
        res.singer = song.singer;
        res.songName = song.songName;
        res.from = Source.enjoy;
        return res;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeInt(duration);
        dest.writeLong(songId);
        dest.writeLong(uid);
        dest.writeString(photoUrl);
        dest.writeString(thumbnailUrl);
        dest.writeString(startTime);
        dest.writeString(identify);
        dest.writeString(songName);
        dest.writeString(singer);
        dest.writeString(path);
        dest.writeString(songUrl);
        dest.writeString(album);
        // Written last, so the constructor reads it last. Null is written as -1 because an ordinal
        // is never negative.
        dest.writeInt(from == null ? -1 : from.ordinal());
    }
}
