/*
 * Empty event class; a receiver can only tell that it occurred.
 */
package com.lornelio.music.events;

public class ChoosePhotoCancelEvent {
}
