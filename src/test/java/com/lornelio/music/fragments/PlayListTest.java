package com.lornelio.music.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lornelio.music.AppTestSupport;
import com.lornelio.music.R;
import com.lornelio.music.activities.MainActivity_;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import unnamed.UriRouter;

public class PlayListTest extends AppTestSupport {

    @Test
    public void playListDetail() {
        login("Mira Lane");
        bindMusicService();
        Activity main = launch(MainActivity_.class, new Intent(app(), MainActivity_.class));
        UriRouter.route(main, Uri.parse("http://www.tunehub.example/playlist?id=1"));
        Activity activity = next();
        waitFor("songs", () -> shows(activity, "Morning Light"));
        System.out.println(texts(activity));
        assertTrue(shows(activity, "Wake Up Slowly"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        System.out.println("count " + list.getAdapter().getItemCount());

        activity.findViewById(R.id.collect).performClick();
        settle();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        System.out.println("stored " + store().userNamed("Mira Lane").playlists);
        activity.findViewById(R.id.collect).performClick();
        settle();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        System.out.println("stored " + store().userNamed("Mira Lane").playlists);

        activity.findViewById(R.id.play).performClick();
        settle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Intent play = shadowOf(app()).getNextStartedActivity();
        System.out.println("play " + play);
        System.out.println("queue " + ((com.lornelio.music.activities.BaseActivity) activity).helper);

        activity.findViewById(R.id.share).performClick();
        settle();
        System.out.println("popup " + shadowOf(app()).getLatestPopupWindow());
    }

    private void bindMusicService() {
        com.lornelio.music.core.MusicService service = org.robolectric.Robolectric.buildService(com.lornelio.music.core.MusicService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app(), com.lornelio.music.core.MusicService.class), service.onBind(new Intent()));
    }
}
