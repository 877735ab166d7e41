/*
 * Inflates the like-button layout into the view once and assigns dotsView, starImage and
 * circleView from it by id. Each constructor registers the view as a listener on its own notifier.
 * onFinishInflate inflates the children and then notifies that notifier, which calls onViewChanged
 * to look the children up.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LikeButtonView_
    extends LikeButtonView
    implements OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public LikeButtonView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjection();
    }

    public LikeButtonView_(Context context) {
        super(context);
        initInjection();
    }

    public LikeButtonView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice if onFinishInflate is called again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_like_button, this);
            injector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initInjection() {
        // Makes this view's notifier the active one only long enough to register on it, then
        // restores the previous one so other views are unaffected.
        OnViewChangedNotifier _activeNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(_activeNotifier);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        dotsView = ((DotsView) viewFinder.findViewById(R.id.vDotsView));
        starImage = ((ImageView) viewFinder.findViewById(R.id.ivStar));
        circleView = ((CircleView) viewFinder.findViewById(R.id.vCircle));
    }

}
