/*
 * Holds the count as a public field, set by the constructor.
 */
package com.lornelio.music.events;

/**
 * Number of unread notices, posted by UnreadPoller for the notice tab badge.
 */
public class UnreadNoticeEvent {
    public UnreadNoticeEvent(int count) {
        this.count = count;
    }

    public int count;
}
