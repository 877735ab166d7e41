/*
 * Subclass of CustomHeaderView that inflates R.layout.view_custom_header into itself, assigns the
 * header's child-view fields and attaches click listeners. The constructor registers the view with
 * its own notifier. onFinishInflate inflates once and fires the notifier, so onViewChanged binds
 * the fields and then calls applyAttributes, which needs those fields set. There is no build
 * method, so the view gets its children only when onFinishInflate runs, as it does after XML
 * inflation.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.music.R;

import unnamed.CustomHeaderLeftClick;
import unnamed.CustomHeaderPlayAnimClick;
import unnamed.CustomHeaderContentClick;
import unnamed.CustomHeaderRightClick;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomHeaderView_ extends CustomHeaderView
        implements OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CustomHeaderView_(Context context) {
        super(context);
        init_();
    }

    public CustomHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CustomHeaderView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;

            inflate(getContext(), R.layout.view_custom_header, this);
            this.onViewChangedNotifier_.notifyViewChanged(this::findViewById);
        }

        super.onFinishInflate();
    }

    /**
     * Registers this view with its own notifier by swapping it in as the static current notifier
     * and restoring the previous one right after.
     */
    private void init_() {

        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);


        OnViewChangedNotifier.registerOnViewChangedListener(this);

        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.rightLayout = ((LinearLayout) viewFinder.findViewById(R.id.right_layout));
        this.contentTitle = ((TextView) viewFinder.findViewById(R.id.content_title));

        this.leftButton = ((TextView) viewFinder.findViewById(R.id.left_btn));
        this.rightButton = ((TextView) viewFinder.findViewById(R.id.right_title));
        this.contentLayout = ((LinearLayout) viewFinder.findViewById(R.id.content));
        this.playAnim = ((ImageView) viewFinder.findViewById(R.id.play_anim));


        // Each listener is attached only if the layout provided that view; each click wrapper is
        // given this header.
        if (this.leftButton != null) {
            this.leftButton.setOnClickListener(new CustomHeaderLeftClick(this));
        }
        if (this.contentLayout != null) {
            this.contentLayout.setOnClickListener(new CustomHeaderContentClick(this));
        }
        if (this.rightButton != null) {
            this.rightButton.setOnClickListener(new CustomHeaderRightClick(this));
        }
        if (this.playAnim != null) {
            this.playAnim.setOnClickListener(new CustomHeaderPlayAnimClick(this));
        }

        // Runs last so that the attribute values read in the constructor land on views that now
        // exist.
        applyAttributes();
    }
}
