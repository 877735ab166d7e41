/*
 * Holds the path string passed to its constructor in a public field.
 */
package com.lornelio.music.events;

public class WXSavePictureEvent {
    public WXSavePictureEvent(String path) {
        this.path = path;
    }

    public String path;

}
