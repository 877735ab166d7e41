package com.lornelio.music.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lornelio.music.AppTestSupport;
import com.lornelio.music.R;
import com.lornelio.music.views.ProfilePhotoItemView;

import org.junit.Test;

import java.util.List;

public class ProfileTest extends AppTestSupport {

    @Test
    public void anotherUsersProfileShowsInfoPostsAndFollows() {
        login("Mira Lane");
        Activity profile = open("http://www.tunehub.example/user?id=2");
        System.out.println("TEXTS " + texts(profile));
        assertTrue(shows(profile, "Oskar Veil"));
        assertTrue(shows(profile, "Trains and synths"));
        List<ProfilePhotoItemView> posts = views(profile.getWindow().getDecorView(), ProfilePhotoItemView.class);
        assertEquals(store().postsOf(2).size(), posts.size());

        profile.findViewById(R.id.edit_btn).performClick();
        settle();
        assertFalse(store().user(1).follows.contains(2L));
        System.out.println("TEXTS " + texts(profile));
        profile.findViewById(R.id.edit_btn).performClick();
        settle();
        assertTrue(store().user(1).follows.contains(2L));
        System.out.println("TEXTS " + texts(profile));

        posts.get(0).performClick();
        Activity list = next();
        System.out.println("LIST " + list.getClass() + texts(list));
    }
}
