/*
 * Inflates view_profile_user_info into the profile header and binds its six children to the
 * parent's fields. Constructors register this instance with a private notifier. The first
 * onFinishInflate inflates the layout and fires that notifier, which calls onViewChanged. After
 * binding, the avatar and the action button each get a click listener built around this view. This
 * class has no create factory, so inflation must come from a layout.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.ProfileUserInfoActionClickListener;
import unnamed.ProfileUserInfoClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileUserInfoView_ extends ProfileUserInfoView implements OnViewChangedListener {
    /**
     * Prevents a second onFinishInflate from inflating the header layout again.
     */
    private boolean viewInjected = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public ProfileUserInfoView_(Context context) {
        super(context);
        setupInjection();
    }

    public ProfileUserInfoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupInjection();
    }

    public ProfileUserInfoView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupInjection();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInjected) {
            viewInjected = true;
            inflate(getContext(), R.layout.view_profile_user_info, this);
            holder.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void setupInjection() {
        // Swaps in the holder only for the registration call so this view is attached to its own
        // notifier, then restores the previous one.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        userName = ((TextView) (finder.findViewById(R.id.user_name)));
        praiseNum = ((TextView) (finder.findViewById(R.id.praise_num)));
        editButton = ((TextView) (finder.findViewById(R.id.edit_btn)));
        avatar = ((RemoteDraweeView) (finder.findViewById(R.id.avatar)));
        location = ((TextView) (finder.findViewById(R.id.location)));
        verifiedIcon = ((ImageView) (finder.findViewById(R.id.verified)));
    
        // Each listener is attached only when its child was found in the inflated layout, so a
        // missing id leaves that child without a handler instead of throwing.
        if (avatar != null) {
            avatar.setOnClickListener(new ProfileUserInfoClickListener(this));
        }
    
        if (editButton != null) {
            editButton.setOnClickListener(new ProfileUserInfoActionClickListener(this));
        }
    }
}
