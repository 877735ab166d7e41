/*
 * Subclass that inflates view_hot_header into the view, binds the name field and enables clicks.
 * Constructors register this view with a private notifier. onFinishInflate inflates once and
 * triggers onViewChanged, which assigns the field before it calls bindClick.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotHeaderView_
        extends HotHeaderView
        implements OnViewChangedListener {

    /**
     * Keeps a second onFinishInflate call, such as the framework's after create, from inflating
     * the layout again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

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
     * Creates the view from code and inflates it right away, so name is ready before setData.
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
            notifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initAnnotations() {
        // The previous notifier is restored after registration, so this listener is held only by
        // this view's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        name = (TextView) finder.findViewById(R.id.name);

        bindClick();
    }

}
