/*
 * Data holder with one public field, the UserInfo stored in friend.
 */
package com.lornelio.music.events;

import unnamed.UserInfo;

public class AtFriendEvent {
    public UserInfo friend;
}
