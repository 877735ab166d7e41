/*
 * A playlist model that can be passed between Android components as a Parcelable. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them. CREATOR is the field
 * Android's Parcelable contract looks up when unparceling.
 */
package com.lornelio.music.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ListItemType;
import unnamed.PlayListCreator;

public class PlayList implements ListItemType, Parcelable {
    public String description;
    public String photoUrl;
    public String addTime;
    public String title;
    public long playTimes;
    public long uid;
    public long id;
    public String shareUrl;
    public boolean isCollected;

    public PlayList(){}

    /**
     * The field order here must mirror writeToParcel. A new field has to be added at the same
     * position in both methods, or every later value is read from the wrong bytes.
     */
    public PlayList(Parcel in) {
        description = in.readString();
        photoUrl = in.readString();
        addTime = in.readString();
        title = in.readString();
        playTimes = in.readLong();
        uid = in.readLong();
        id = in.readLong();
        shareUrl = in.readString();
        // The boolean travels as a byte. Any nonzero value reads as true, which matches the 1 or 0
        // written below.
        isCollected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(photoUrl);
        dest.writeString(addTime);
        dest.writeString(title);
        dest.writeLong(playTimes);
        dest.writeLong(uid);
        dest.writeLong(id);
        dest.writeString(shareUrl);
        dest.writeByte((byte) (isCollected ? 1 : 0));
    }

    public static final Creator<PlayList> CREATOR = new PlayListCreator();
}
