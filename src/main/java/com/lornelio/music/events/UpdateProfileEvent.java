/*
 * Data holder whose one public field, profile, is a UserInfo.
 */
package com.lornelio.music.events;

import unnamed.UserInfo;

public class UpdateProfileEvent {
    public UserInfo profile;
}
