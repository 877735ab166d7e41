/*
 * Holds the count as a public field, set by the constructor.
 */
package com.lornelio.music.events;

/**
 * Number of follow-feed posts newer than the last one seen, posted by UnreadPoller.
 */
public class UnreadFeedEvent {
    public UnreadFeedEvent(int count) {
        this.count = count;
    }

    public int count;
}
