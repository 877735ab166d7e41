/*
 * Holds the PublishSong passed to its constructor in the public song field.
 */
package com.lornelio.music.events;

import com.lornelio.music.models.PublishSong;

public class SearchSongEvent {
    public SearchSongEvent(PublishSong song) {
        this.song = song;
    }

    public PublishSong song;
}
