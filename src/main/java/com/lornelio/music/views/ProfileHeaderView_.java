/*
 * Subclass that inflates the profile header layout and binds its sixteen child fields and six
 * click listeners through the AndroidAnnotations notifier. Constructors register the view with a
 * private notifier. onFinishInflate inflates once and fires onViewChanged. build creates a ready
 * header in code by calling onFinishInflate itself.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.ProfileHeaderEditClickListener;
import unnamed.ProfileHeaderFollowClickListener;
import unnamed.ProfileHeaderBackgroundClickListener;
import unnamed.ProfileHeaderCollectTabClickListener;
import unnamed.ProfileHeaderAvatarClickListener;
import unnamed.ProfileHeaderFansClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileHeaderView_ extends ProfileHeaderView implements OnViewChangedListener {
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Stays true after the first inflation, so repeated onFinishInflate calls do not add the
     * layout twice.
     */
    private boolean isInflated = false;

    public ProfileHeaderView_(Context context) {
        super(context);
        initAnnotations();
    }

    public ProfileHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnnotations();
    }

    public ProfileHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnnotations();
    }

    // Registers this view with its own notifier, then restores the previous one.
    private void initAnnotations() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The layout's children must exist before notifyViewChanged, because onViewChanged finds them
     * by id.
     */
    @Override
    public void onFinishInflate() {
        if (!this.isInflated) {
            this.isInflated = true;
            inflate(getContext(), R.layout.view_profile_header, this);
            this.notifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    /**
     * A view made with new is never inflated by the framework, so build calls onFinishInflate to
     * bind fields before returning.
     */
    public static ProfileHeaderView build(Context context) {
        ProfileHeaderView_ view = new ProfileHeaderView_(context);
        view.onFinishInflate();
        return view;
    }

    /**
     * All fields are set before any listener is attached. A missing id leaves its field null, and
     * only views that were found get listeners. No listener is attached here to shareView,
     * praiseView or collectCountView.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.collectTab = (LinearLayout) finder.findViewById(R.id.collect_tab);
        this.avatarView = (RemoteDraweeView) finder.findViewById(R.id.avatar);
        this.collectCountView = (TextView) finder.findViewById(R.id.collect);
        this.descriptionView = (TextView) finder.findViewById(R.id.description);
        this.nameView = (TextView) finder.findViewById(R.id.user_name);
        this.blankTip = (TextView) finder.findViewById(R.id.blank_tip);
        this.shareView = (TextView) finder.findViewById(R.id.share);
        this.praiseView = (TextView) finder.findViewById(R.id.praise);
        this.borderView = finder.findViewById(R.id.border);
        this.tabsLayout = (LinearLayout) finder.findViewById(R.id.tabs_layout);
        this.followView = (TextView) finder.findViewById(R.id.follow);
        this.verifiedIcon = (ImageView) finder.findViewById(R.id.verified);
        this.genderIcon = (ImageView) finder.findViewById(R.id.gender);
        this.fanView = (TextView) finder.findViewById(R.id.fan);
        this.backgroundView = (RemoteDraweeView) finder.findViewById(R.id.bg);
        this.editButton = (TextView) finder.findViewById(R.id.edit_btn);

        // Each listener receives this view. Their ids match the cases in handleClick, so they
        // presumably pass the click on to it.
        if (this.followView != null) {
            this.followView.setOnClickListener(new ProfileHeaderFollowClickListener(this));
        }

        if (this.fanView != null) {
            this.fanView.setOnClickListener(new ProfileHeaderFansClickListener(this));
        }

        if (this.collectTab != null) {
            this.collectTab.setOnClickListener(new ProfileHeaderCollectTabClickListener(this));
        }

        if (this.editButton != null) {
            this.editButton.setOnClickListener(new ProfileHeaderEditClickListener(this));
        }

        if (this.avatarView != null) {
            this.avatarView.setOnClickListener(new ProfileHeaderAvatarClickListener(this));
        }

        if (this.backgroundView != null) {
            this.backgroundView.setOnClickListener(new ProfileHeaderBackgroundClickListener(this));
        }

    }
}
