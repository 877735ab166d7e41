package com.lornelio.music.fragments;

import android.app.Activity;

import com.lornelio.music.AppTestSupport;

import org.junit.Test;

public class DetailProbeTest extends AppTestSupport {

    @Test
    public void probe() {
        login("Lena Park");
        for (String u : new String[]{"/big_song?id=1", "/user_song?id=1001", "/photo?id=1004", "/video?id=1006"}) {
            try {
                Activity a = open("http://www.tunehub.example" + u);
                settle();
                System.out.println("== " + u + " " + a.getClass().getSimpleName() + " " + texts(a));
            } catch (Throwable t) {
                System.out.println("== " + u + " FAILED");
                t.printStackTrace(System.out);
            }
        }
    }
}
