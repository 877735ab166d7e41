package com.lornelio.music.fragments;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lornelio.music.AppTestSupport;

import org.junit.Test;

public class ProfileTest extends AppTestSupport {

    @Test
    public void probe() {
        login("Mira Lane");
        Activity a = route("http://www.tunehub.example/user?id=2");
        System.out.println("TEXTS " + texts(a));
        assertTrue(shows(a, "Oskar Veil"));
    }
}
