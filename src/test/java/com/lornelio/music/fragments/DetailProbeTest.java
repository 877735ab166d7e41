package com.lornelio.music.fragments;

import android.app.Activity;

import com.lornelio.music.AppTestSupport;

import org.junit.Test;

public class DetailProbeTest extends AppTestSupport {

    @Test
    public void probe() {
        login("Lena Park");
        for (String u : new String[]{"/big_song?id=1", "/user_song?id=1", "/photo?id=3", "/video?id=4"}) {
            try {
                Activity a = route("http://www.tunehub.example" + u);
                System.out.println("== " + u + " " + a.getClass().getSimpleName() + " " + texts(a));
            } catch (Throwable t) {
                System.out.println("== " + u + " FAILED");
                t.printStackTrace(System.out);
            }
        }
    }
}
