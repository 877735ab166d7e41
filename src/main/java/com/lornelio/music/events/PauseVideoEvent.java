package com.lornelio.music.events;

/**
 * Event carrying the id of the one video that keeps playing; every other video pauses.
 */
public class PauseVideoEvent {
    public long playingVideoId;
}
