package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import unnamed.InjectionCallback;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

public final class HotHeaderView_
        extends HotHeaderView
        implements ViewFinder, InjectionCallback {

    /**
     * Keeps the layout from being inflated into this view more than once.
     */
    private boolean inflated = false;

    private final ViewNotifier notifier = new ViewNotifier();

    public HotHeaderView_(Context context) {
        super(context);
        initAnnotations();
    }

    public HotHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnnotations();
    }

    public HotHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnnotations();
    }

    /**
     * onFinishInflate is called by hand because a view built in code never gets it from an
     * inflater.
     */
    public static HotHeaderView create(Context context) {
        HotHeaderView_ instance_ = new HotHeaderView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_hot_header, this);
            notifier.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    private void initAnnotations() {
        // The notifier is swapped only for the registration and then restored.
        ViewNotifier previousNotifier = ViewNotifier.replaceNotifier(notifier);
        ViewNotifier.registerListener((InjectionCallback) this);
        ViewNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        name = (TextView) finder.findViewById(R.id.name);

        // Click handling is wired once name is bound.
        bindClick();
    }

}
