/*
 * Subclass of SettingActivity that loads the "user" extra, sets the settings layout, binds the
 * view fields, attaches the click and check listeners and then calls initContent. Before
 * super.onCreate, onCreate makes viewInjector the current notifier, registers this activity and
 * reads the extras. It then restores the previous notifier and finally sets the layout. Each
 * setContentView overload notifies viewInjector, which leads to onViewChanged.
 * SettingIntentBuilder builds the launching intent and adds no extras of its own.
 */
package com.lornelio.music.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.views.AvatarView;
import com.lornelio.music.views.CustomHeaderView;
import com.lornelio.music.views.SettingItemView;

import unnamed.AboutClickListener;
import org.androidannotations.api.SdkVersionHelper;
import unnamed.AddSongClickListener;
import unnamed.AvatarClickListener;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.BindAccountClickListener;
import unnamed.ClearCollectSongClickListener;
import unnamed.ClearOtherBackupClickListener;
import unnamed.CollectedPlayListClickListener;
import unnamed.FeedbackClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.MusicTimerClickListener;
import unnamed.SettingLogoutClickListener;
import unnamed.SettingCheckChangeListener;
import unnamed.SettingViewClickListener;
import unnamed.UserAgreementClickListener;
import unnamed.UserInfo;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingActivity_
    extends SettingActivity
    implements OnViewChangedListener
{

    /**
     * Receives this activity as a listener during onCreate and notifies it after every
     * setContentView.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle)
    {
        // Registration targets the current notifier, so viewInjector is made current first and the
        // old one is restored afterwards.
        OnViewChangedNotifier viewnotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewnotifier);
        // Setting the layout after the restore triggers onViewChanged, which binds the views and
        // runs initContent with user already loaded.
        setContentView(R.layout.activity_setting);
    }

    private void initInjection(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both steps need only the intent, so they happen before super.onCreate, and user is set
        // by the time initContent runs.
        loadExtras();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        viewInjector.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewInjector.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this::findViewById);
    }

    public static SettingIntentBuilder intentBuilder(Context context)
    {
        return new SettingIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Back key (4), first press only and API level below 5: calls onBackPressed, and super
        // still receives it.
        if (SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        // The fields are filled before any listener is attached or initContent runs, because
        // initContent uses headerView, halfMinuteCheckBox, timerView and the others directly.
        otherBackupItem = (SettingItemView)viewfinder.findViewById(R.id.clear_other_backup);
        avatarView = (AvatarView)viewfinder.findViewById(R.id.avatar);
        headerView = (CustomHeaderView)viewfinder.findViewById(R.id.header);
        timerView = (TextView)viewfinder.findViewById(R.id.timer);
        collectSongItem = (SettingItemView)viewfinder.findViewById(R.id.clear_collect_song);
        halfMinuteCheckBox = (CheckBox)viewfinder.findViewById(R.id.half_minute_checkbox);
        nameView = (TextView)viewfinder.findViewById(R.id.name);
        // A view missing from the layout returns null and gets no listener; one local variable is
        // reused for each lookup.
        View view = viewfinder.findViewById(R.id.logout);
        if (view != null)
        {
            view.setOnClickListener(new SettingLogoutClickListener(this));
        }
        view = viewfinder.findViewById(R.id.avatar_container);
        if (view != null)
        {
            view.setOnClickListener(new AvatarClickListener(this));
        }
        view = viewfinder.findViewById(R.id.bind_account);
        if (view != null)
        {
            view.setOnClickListener(new BindAccountClickListener(this));
        }
        view = viewfinder.findViewById(R.id.feedback);
        if (view != null)
        {
            view.setOnClickListener(new FeedbackClickListener(this));
        }
        // The two clear items are bound fields that also get click listeners.
        if (collectSongItem != null)
        {
            collectSongItem.setOnClickListener(new ClearCollectSongClickListener(this));
        }
        if (otherBackupItem != null)
        {
            otherBackupItem.setOnClickListener(new ClearOtherBackupClickListener(this));
        }
        view = viewfinder.findViewById(R.id.about_enjoy);
        if (view != null)
        {
            view.setOnClickListener(new AboutClickListener(this));
        }
        view = viewfinder.findViewById(R.id.user_agreement);
        if (view != null)
        {
            view.setOnClickListener(new UserAgreementClickListener(this));
        }
        view = viewfinder.findViewById(R.id.collected_play_list);
        if (view != null)
        {
            view.setOnClickListener(new CollectedPlayListClickListener(this));
        }
        view = viewfinder.findViewById(R.id.help);
        if (view != null)
        {
            view.setOnClickListener(new SettingViewClickListener(this));
        }
        view = viewfinder.findViewById(R.id.music_timer);
        if (view != null)
        {
            view.setOnClickListener(new MusicTimerClickListener(this));
        }
        view = viewfinder.findViewById(R.id.add_song);
        if (view != null)
        {
            view.setOnClickListener(new AddSongClickListener(this));
        }
        // Attached before initContent sets the checked state, so that setChecked call fires this
        // listener whenever it changes the state.
        if (halfMinuteCheckBox != null)
        {
            halfMinuteCheckBox.setOnCheckedChangeListener(new SettingCheckChangeListener(this));
        }
        // Runs last so every field and listener is in place; a later setContentView repeats the
        // whole binding and initContent.
        initContent();
    }

    private void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // user changes only when the "user" key is present; without it, initContent fetches the
        // profile.
        if (bundle != null && bundle.containsKey("user"))
        {
            user = (UserInfo)bundle.getSerializable("user");
        }
    }

    @Override
    public void setIntent(Intent intent)
    {
        // Re-reads the extras for the replacement intent; an intent without "user" keeps the
        // previous value.
        super.setIntent(intent);
        loadExtras();
    }

    public static class SettingIntentBuilder extends ActivityIntentBuilder<SettingIntentBuilder>
    {

        public SettingIntentBuilder(Context context)
        {
            super(context, SettingActivity_.class);
        }

        @Override
        public void startForResult(int requestCode)
        {
            // Only an Activity context can get a result; other contexts start the activity
            // normally and requestCode is not used.
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            }
            else
            {
                context.startActivity(intent, lastOptions);
            }
        }
    }

}
