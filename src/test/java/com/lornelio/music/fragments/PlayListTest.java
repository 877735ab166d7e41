package com.lornelio.music.fragments;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lornelio.music.AppTestSupport;

import org.junit.Test;

public class PlayListTest extends AppTestSupport {

    @Test
    public void playListDetail() {
        login("Mira Lane");
        Activity activity = route("http://www.tunehub.example/playlist?id=1");
        waitFor("songs", () -> shows(activity, "Paper Boats"));
        System.out.println(texts(activity));
    }
}
