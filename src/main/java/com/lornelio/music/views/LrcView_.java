package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import unnamed.InjectionCallback;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

public final class LrcView_
    extends LrcView
    implements ViewFinder, InjectionCallback
{

    private boolean inflated = false;
    private final ViewNotifier injector = new ViewNotifier();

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
        // A view built in code gets no onFinishInflate from the inflater, so create() calls it to
        // inflate and bind lrcText.
        LrcView_ view = new LrcView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // The guard makes a second call, e.g. from the framework after create(), skip
        // re-inflating.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_lrc, this);
            injector.notifyViewsFound(this);
        }
        super.onFinishInflate();
    }

    private void initInjection() {
        // Swaps in this instance's injector for the registration, then restores the previous
        // notifier.
        ViewNotifier _activeNotifier = ViewNotifier.replace(injector);
        ViewNotifier.register(this);
        ViewNotifier.replace(_activeNotifier);
    }

    @Override
    public void onViewsFound(ViewFinder viewFinder) {
        lrcText = ((TextView) viewFinder.findViewById(R.id.lrc));
    }

}
