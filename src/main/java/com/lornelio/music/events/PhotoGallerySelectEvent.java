/*
 * Data holder with one public field, photo, of type LocalFile.
 */
package com.lornelio.music.events;

import unnamed.LocalFile;

public class PhotoGallerySelectEvent {
    public LocalFile photo;
}
