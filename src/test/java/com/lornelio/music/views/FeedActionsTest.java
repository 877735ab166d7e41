package com.lornelio.music.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lornelio.music.AppTestSupport;
import com.lornelio.music.R;

import org.junit.Test;

import java.util.List;

public class FeedActionsTest extends AppTestSupport {

    @Test
    public void probe() {
        login("Tomas Gray");
        Activity main = open("http://www.tunehub.example/home");
        List<SongFeedView> songs = views(main.getWindow().getDecorView(), SongFeedView.class);
        List<PhotoFeedView> photos = views(main.getWindow().getDecorView(), PhotoFeedView.class);
        List<VideoFeedView> videos = views(main.getWindow().getDecorView(), VideoFeedView.class);
        System.out.println("FEED " + songs.size() + " " + photos.size() + " " + videos.size());
        for (SongFeedView v : songs) System.out.println("S " + texts(v));
        for (PhotoFeedView v : photos) System.out.println("P " + texts(v));
        for (VideoFeedView v : videos) System.out.println("V " + texts(v));
    }
}
