/*
 * Inflates the view_lrc layout once and binds lrcText by id, so setData can be used. create builds
 * the view in code and calls onFinishInflate itself, because nothing else calls it for a view that
 * was not inflated from XML.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LrcView_
    extends LrcView
    implements OnViewChangedListener
{

    /**
     * Guards against a second inflation when onFinishInflate runs again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public LrcView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjection();
    }

    public LrcView_(Context context) {
        super(context);
        initInjection();
    }

    public LrcView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public static LrcView create(Context context) {
        LrcView_ view = new LrcView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_lrc, this);
            injector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initInjection() {
        // Registers on this view's own notifier only, then restores the notifier that was active
        // before.
        OnViewChangedNotifier _activeNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(_activeNotifier);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        lrcText = ((TextView) viewFinder.findViewById(R.id.lrc));
    }

}
