/*
 * The constructor writes the same id to both fields, so subscribers may read either one.
 */
package com.lornelio.music.events;

/**
 * A post (song, photo or video) the user deleted; the feeds drop the item with this id.
 */
public class DeleteSongEvent {
    public DeleteSongEvent(long id) {
        this.id = id;
        this.songId = id;
    }

    public long id;
    public long songId;
}
