/*
 * Public fields filled by the sender with no constructor. The flags default to false and the
 * shares to null until set.
 */
package com.lornelio.music.events;

import com.lornelio.music.models.ShareInfo;

/**
 * Posted after a music clip is published, with the share channels picked on the publish screen
 * and what each of them shares.
 */
public class PubSongSucEvent {
    public boolean weiboSelected;
    public boolean wechatSelected;
    public ShareInfo weiboShare;
    public ShareInfo wechatShare;
}
