/*
 * Adds view injection to PlayActivity. onCreate makes its own notifier current only around
 * super.onCreate, sets the full-screen window flag and then inflates the play layout. Each
 * setContentView overload then notifies onViewChanged, which fills the view fields, attaches click
 * and long-click listeners and finally calls initComponents. The nested IntentBuilder targets this
 * subclass, so an activity started through it gets the injected behaviour.
 */
package com.lornelio.music.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.views.AvatarView;
import com.lornelio.music.views.PlayProgressView;
import com.lornelio.music.views.RemoteDraweeView;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.PlayBackClickListener;
import unnamed.PlaySongShareClickListener;
import unnamed.PlayTypeClickListener;
import unnamed.PlayNoLrcTipClickListener;
import unnamed.PlaySingerLongClickListener;
import unnamed.PlayHalfMinuteShareClickListener;
import unnamed.PlayQueueClickListener;
import unnamed.PlayAvatarClickListener;
import unnamed.PlayHalfMinuteCollectClickListener;
import unnamed.PlayDetailClickListener;
import unnamed.PlaySongClickListener;
import unnamed.PlaySongLongClickListener;
import unnamed.PlaySongCollectClickListener;

public final class PlayActivity_
    extends PlayActivity
    implements OnViewChangedListener
{

    /**
     * Per-activity notifier; onViewChanged is reached only through its notifyViewChanged calls.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * The injector is made current only while super.onCreate runs, then the previous one is
     * restored. setContentView comes after that, and it leads to onViewChanged and initComponents.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        prepareInjection(savedInstanceState);
        // BaseActivity.onCreate runs while injector is current, so listeners registered during it
        // also land on injector.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_play);
    }

    private void prepareInjection(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which at this point is injector, installed
        // by onCreate just before.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate and before inflation, so the window is already full-screen
        // when content is first laid out.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after inflation so views can be found; a second setContentView call would run
        // onViewChanged, and therefore initComponents, again.
        injector.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this::findViewById);
    }

    /**
     * Returns a builder whose intent targets this subclass.
     */
    public static PlayActivity_.IntentBuilder intentBuilder(Context context) {
        return new PlayActivity_.IntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled by hand only below SDK 5, on the first key event; the event is still
        // passed to super in every case.
        if ((SdkVersionHelper.getSdkInt() <5) && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Each cast assumes the layout's view type, and an id missing from the layout leaves its
        // field null instead of failing here.
        this.halfMinuteCollect = ((ImageView) viewFinder.findViewById(R.id.half_minute_collect));
        this.defaultBg = ((ImageView) viewFinder.findViewById(R.id.default_bg));
        this.playPage = ((RelativeLayout) viewFinder.findViewById(R.id.play_page));
        this.header = ((RelativeLayout) viewFinder.findViewById(R.id.header));
        this.playTypeView = ((ImageView) viewFinder.findViewById(R.id.play_type));
        this.albumCover = ((RemoteDraweeView) viewFinder.findViewById(R.id.album_cover));
        this.pauseBtn = ((RelativeLayout) viewFinder.findViewById(R.id.pause_btn));
        this.halfMinuteShare = ((ImageView) viewFinder.findViewById(R.id.half_minute_share));
        this.songCollect = ((ImageView) viewFinder.findViewById(R.id.song_collect));
        this.lrcRecyclerView = ((RecyclerView) viewFinder.findViewById(R.id.lrc_recycler_view));
        this.timeView = ((TextView) viewFinder.findViewById(R.id.time));
        this.songShare = ((ImageView) viewFinder.findViewById(R.id.song_share));
        this.playProgress = ((PlayProgressView) viewFinder.findViewById(R.id.play_progress));
        this.songNameView = ((TextView) viewFinder.findViewById(R.id.song));
        this.backButton = ((ImageView) viewFinder.findViewById(R.id.back));
        this.detailBtn = ((RelativeLayout) viewFinder.findViewById(R.id.detail_btn));
        this.progressWheel = ((ProgressWheel) viewFinder.findViewById(R.id.progress_wheel));
        this.background = ((ImageView) viewFinder.findViewById(R.id.bg));
        this.userNameView = ((TextView) viewFinder.findViewById(R.id.name));
        this.singerView = ((TextView) viewFinder.findViewById(R.id.singer));
        this.avatarView = ((AvatarView) viewFinder.findViewById(R.id.avatar));
        this.noLrcTip = ((TextView) viewFinder.findViewById(R.id.no_lrc_tip));
        // A listener is attached only where its id exists in the layout, and each listener is
        // given this activity.
        View view9 = viewFinder.findViewById(R.id.back);
        if (view9!= null) {
            view9 .setOnClickListener(new PlayBackClickListener(this));
        }
        View view13 = viewFinder.findViewById(R.id.half_minute_share);
        if (view13!= null) {
            view13 .setOnClickListener(new PlayHalfMinuteShareClickListener(this));
        }
        View view8 = viewFinder.findViewById(R.id.list);
        if (view8!= null) {
            view8 .setOnClickListener(new PlayQueueClickListener(this));
        }
        View view16 = viewFinder.findViewById(R.id.avatar);
        if (view16!= null) {
            view16 .setOnClickListener(new PlayAvatarClickListener(this));
        }
        View view7 = viewFinder.findViewById(R.id.half_minute_collect);
        if (view7!= null) {
            view7 .setOnClickListener(new PlayHalfMinuteCollectClickListener(this));
        }
        View view1 = viewFinder.findViewById(R.id.detail_btn);
        if (view1!= null) {
            view1 .setOnClickListener(new PlayDetailClickListener(this));
        }
        // R.id.song gets a click listener here and a long-click listener just below; both lookups
        // return the same view.
        View view = viewFinder.findViewById(R.id.song);
        if (view!= null) {
            view .setOnClickListener(new PlaySongClickListener(this));
        }
        View view17 = viewFinder.findViewById(R.id.song);
        if (view17!= null) {
            view17 .setOnLongClickListener(new PlaySongLongClickListener(this));
        }
        View view10 = viewFinder.findViewById(R.id.song_collect);
        if (view10!= null) {
            view10 .setOnClickListener(new PlaySongCollectClickListener(this));
        }
        View view14 = viewFinder.findViewById(R.id.song_share);
        if (view14!= null) {
            view14 .setOnClickListener(new PlaySongShareClickListener(this));
        }
        View view12 = viewFinder.findViewById(R.id.play_type);
        if (view12!= null) {
            view12 .setOnClickListener(new PlayTypeClickListener(this));
        }
        View view11 = viewFinder.findViewById(R.id.no_lrc_tip);
        if (view11!= null) {
            view11 .setOnClickListener(new PlayNoLrcTipClickListener(this));
        }
        View view18 = viewFinder.findViewById(R.id.singer);
        if (view18!= null) {
            view18 .setOnLongClickListener(new PlaySingerLongClickListener(this));
        }
        // Runs last, after every view field and listener is in place.
        initComponents();
    }

    /**
     * startForResult uses ActivityCompat when the context is an Activity; otherwise it falls back
     * to startActivity and the request code is not used.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<PlayActivity_.IntentBuilder>
    {


        public IntentBuilder(Context context) {
            super(context, PlayActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

}
