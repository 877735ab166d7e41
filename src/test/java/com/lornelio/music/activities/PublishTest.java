package com.lornelio.music.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;

import com.lornelio.music.AppTestSupport;
import com.lornelio.music.R;

import org.junit.Test;

public class PublishTest extends AppTestSupport {

    @Test
    public void publishMusicClip() {
        login("Mira Lane");
        Activity main = route("http://www.tunehub.example/home");
        System.out.println("MAIN " + main.getClass());
        main.findViewById(R.id.share).performClick();
        settle();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.pub_music).performClick();
        PublishActivity_ pub = next(PublishActivity_.class);
        System.out.println("TEXTS " + texts(pub));
    }
}
