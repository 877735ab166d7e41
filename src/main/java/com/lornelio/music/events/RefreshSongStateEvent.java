/*
 * Holds a Song with its PlayStatus and the SongPlayer preview mode.
 */
package com.lornelio.music.events;

import com.lornelio.music.models.Song;

import unnamed.SongPlayer;

public class RefreshSongStateEvent {
    public Song song;
    public Song.PlayStatus songState;
    public SongPlayer.PreviewMode previewMode;
}
