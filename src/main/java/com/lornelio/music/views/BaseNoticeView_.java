/*
 * Concrete BaseNoticeView that has no layout of its own and binds to the children already declared
 * inside it in XML. Injection runs once, from onFinishInflate. onViewChanged attaches the avatar
 * listener, then the show_bg listener, then the row's own click listener.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lornelio.music.R;

import unnamed.BaseNoticeAvatarClick;
import unnamed.BaseNoticeImageClick;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseNoticeView_
    extends BaseNoticeView
    implements OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private boolean initialized = false;

    public BaseNoticeView_(Context context) {
        super(context);
        init();
    }

    public BaseNoticeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseNoticeView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // There is no inflate here, unlike AvatarView_, so the lookups only find children that
            // the declaring layout placed inside this view.
            injector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    // Registers this view for injection while its own notifier is the current one
    private void init() {
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        View view;
        view = finder.findViewById(R.id.avatar);
        // Missing ids are skipped, so layouts without an avatar or show_bg still bind.
        if (view!= null) {
            ((View) view).setOnClickListener(new BaseNoticeAvatarClick(this));
        }
        view = finder.findViewById(R.id.show_bg);
        if (view!= null) {
            ((View) view).setOnClickListener(new BaseNoticeImageClick(this));
        }
        // The row-level listener is added last; clicks on the avatar or image are handled by those
        // children rather than the row.
        initClickListeners();
    }

}
