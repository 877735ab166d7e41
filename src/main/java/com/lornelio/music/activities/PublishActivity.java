/*
 * Hosts the song-publish flow in one fragment container. It starts on a song search fragment, or
 * goes straight to the edit fragment when a song was supplied. It listens on the default EventBus,
 * so a song picked in search opens the edit fragment on the back stack. Other screens call in to
 * show the publish step and the tag step, both also pushed on the back stack. onDestroy
 * unregisters from the bus and unbinds the music service.
 */
package com.lornelio.music.activities;

import android.net.Uri;
import android.support.v4.app.Fragment;

import com.lornelio.music.R;
import com.lornelio.music.events.SearchSongEvent;
import com.lornelio.music.fragments.AddTagFragment_;
import com.lornelio.music.fragments.EditSongFragment_;
import com.lornelio.music.fragments.PublishSearchSongFragment_;
import com.lornelio.music.fragments.PublishSongFragment_;
import com.lornelio.music.models.PublishSong;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import unnamed.PhotoTag;
import unnamed.PublishStopCallback;

public class PublishActivity extends BaseActivity {

    private static final String TAG = PublishActivity.class.getSimpleName();

    protected Fragment editFragment;

    protected Fragment searchFragment;

    protected Fragment publishFragment;

    protected PublishSong publishSong;

    protected Fragment addTagFragment;

    public String tag;

    protected void showPublishFragment() {
        // With no "song" extra, publishSong is null and the user picks a song first. With a song,
        // the edit fragment opens without a back stack entry, so back leaves the activity instead
        // of returning to an empty search.
        if (publishSong == null) {
            showSearchFragment();
        } else {
            showEditFragment(publishSong, false);
        }
        // This method runs on every content view change, so the check keeps a repeated call from
        // registering this activity on the bus twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bindMusicService();
        // The callback is assigned after the service bind is requested.
        serviceListener = new PublishStopCallback(this);
    }

    private void showSearchFragment() {
        // The search fragment is created once and reused, so coming back to it keeps the same
        // instance. Edit fragments, by contrast, are built new on every call.
        if (searchFragment == null) {
            searchFragment = PublishSearchSongFragment_.builder().build();
        }
        replaceFragment(searchFragment, R.id.fragment);
    }

    private void showEditFragment(PublishSong song, boolean needBackStack) {
        editFragment = EditSongFragment_.builder().setSong(song).build();
        // needBackStack is false on first entry and true when reached from search, so back returns
        // to the search list.
        replaceFragment(editFragment, R.id.fragment, needBackStack);
    }

    public void showPublishSongFragment(final PublishSong publishSong, String coverUrl, Uri coverUri) {
        publishFragment = PublishSongFragment_.builder().publishSong(publishSong).photoUrl(coverUrl).localGifUri(coverUri).build();
        replaceFragment(publishFragment, R.id.fragment, true);
    }

    public void showAddTagFragment(ArrayList<PhotoTag> tags) {
        addTagFragment = AddTagFragment_.builder().withTempTags(tags).build();
        replaceFragment(addTagFragment, R.id.fragment, true);
    }

    public void onEvent(SearchSongEvent event) {
        // Cancelling the event stops EventBus from passing this SearchSongEvent on to the other
        // subscribers after this one.
        EventBus.getDefault().cancelEventDelivery(event);
        showEditFragment(event.song, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, which matches the guarded register in
        // showPublishFragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbindMusicService();
    }
}
