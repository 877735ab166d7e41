/*
 * Holds a chosen photo as a Bitmap, its ChoosePhotoActivity.PhotoType source and a path string.
 */
package com.lornelio.music.events;

import android.graphics.Bitmap;

import com.lornelio.music.activities.ChoosePhotoActivity;

public class ChoosePhotoDoneEvent {
    public Bitmap bitmap;
    public ChoosePhotoActivity.PhotoType source;
    public String path;

    /**
     * Stores all three arguments as given, with no null checks.
     */
    public ChoosePhotoDoneEvent(Bitmap bitmap, ChoosePhotoActivity.PhotoType source, String path) {
        this.bitmap = bitmap;
        this.source = source;
        this.path = path;
    }
}
