/*
 * Inflates view_collect_random_play into the random-play view and wires the random_play child to a
 * click listener built around this view. The constructors register the instance with a private
 * notifier. The first onFinishInflate fires that notifier, which calls onViewChanged. create
 * covers views made in code, where no layout inflater calls onFinishInflate.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.RandomPlayClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RandomPlayView_ extends RandomPlayView implements OnViewChangedListener {
    /**
     * Prevents the layout from being inflated twice when onFinishInflate runs again.
     */
    private boolean viewInjected = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public RandomPlayView_(Context context) {
        super(context);
        setupInjection();
    }

    public RandomPlayView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupInjection();
    }

    public RandomPlayView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupInjection();
    }

    /**
     * Runs onFinishInflate by hand so that the returned view already has its layout and click
     * listener.
     */
    public static RandomPlayView create(Context context) {
        RandomPlayView_ view_ = (new RandomPlayView_(context));
        view_.onFinishInflate();
        return view_;
    }

    @Override
    public void onFinishInflate() {
        if (!viewInjected) {
            viewInjected = true;
            inflate(getContext(), R.layout.view_collect_random_play, this);
            holder.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void setupInjection() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(holder);
        // Registration lands on this view's holder, and the earlier notifier is put back right
        // after.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Only the random_play child is clickable. If the layout lacks it, the view still shows
        // but nothing is wired.
        View view = finder.findViewById(R.id.random_play);
        if (view != null) {
            view.setOnClickListener(new RandomPlayClickListener(this));
        }
    }
}
