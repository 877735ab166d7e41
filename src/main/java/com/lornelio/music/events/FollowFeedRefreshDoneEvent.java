package com.lornelio.music.events;

/**
 * Posted when the first page of the follow feed has been loaded, so the unread tip is cleared.
 */
public class FollowFeedRefreshDoneEvent {
}
