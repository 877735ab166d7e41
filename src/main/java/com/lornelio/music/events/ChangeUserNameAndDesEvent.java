/*
 * Plain holder with two public fields that the sender fills after construction.
 */
package com.lornelio.music.events;

/**
 * A name or description edited on its own screen. A null field means that value is unchanged.
 */
public class ChangeUserNameAndDesEvent {
    public String name;
    public String description;
}
