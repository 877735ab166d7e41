package com.lornelio.music.events;

/**
 * Event carrying a playback position; the poster sets the value.
 */
public class PauseVideoEvent {
    public long position;
}
