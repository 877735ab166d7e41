/*
 * Carries a tag list; AddTagFragment posts it on EventBus when its screen closes.
 */
package com.lornelio.music.events;

import java.util.ArrayList;

import unnamed.PhotoTag;

public class RefreshTagsEvent {
    public ArrayList<PhotoTag> tags;
}
