package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.music.R;

import unnamed.InjectionCallback;
import unnamed.ProfileUserInfoActionClickListener;
import unnamed.ProfileUserInfoClickListener;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

/**
 * Inflates view_profile_user_info and wires the avatar and the action button.
 */
public final class ProfileUserInfoView_ extends ProfileUserInfoView implements ViewFinder, InjectionCallback {
    private boolean viewInjected = false;
    private final ViewNotifier holder = new ViewNotifier();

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
        // Inflates only once, whichever path calls onFinishInflate first.
        if (!viewInjected) {
            viewInjected = true;
            inflate(getContext(), R.layout.view_profile_user_info, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setupInjection() {
        // Registers this view with its own holder, then puts the previous notifier back.
        ViewNotifier previous = ViewNotifier.replaceNotifier(holder);
        ViewNotifier.registerOnViewChangedListener(this);
        ViewNotifier.replaceNotifier(previous);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        userName = ((TextView) (finder.findViewById(R.id.user_name)));
        praiseNum = ((TextView) (finder.findViewById(R.id.praise_num)));
        editButton = ((TextView) (finder.findViewById(R.id.edit_btn)));
        avatar = ((RemoteDraweeView) (finder.findViewById(R.id.avatar)));
        location = ((TextView) (finder.findViewById(R.id.location)));
        verifiedIcon = ((ImageView) (finder.findViewById(R.id.verified)));
    
        // Listeners are attached only to children the layout provides. The root view gets no click
        // listener here.
        if (avatar != null) {
            avatar.setOnClickListener(new ProfileUserInfoClickListener(this));
        }
    
        if (editButton != null) {
            // The button's listener is attached after editButton is bound, so a tap never finds
            // the field null.
            editButton.setOnClickListener(new ProfileUserInfoActionClickListener(this));
        }
    }
}
