/*
 * Concrete AvatarView that inflates view_avatar and binds verifiedIcon and avatar by id. Each
 * constructor registers this view on its own notifier. The first onFinishInflate inflates the
 * layout and then notifies, which runs onViewChanged, so the fields are usable only after
 * onFinishInflate.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates view_avatar into itself and then hands its children to onViewChanged.
 */
public final class AvatarView_
    extends AvatarView
    implements OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Guards against a second call to onFinishInflate inflating the layout again and adding
     * duplicate children.
     */
    private boolean initialized = false;

    public AvatarView_(Context context) {
        super(context);
        init();
    }

    public AvatarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AvatarView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_avatar, this);
            // Passes this view's findViewById as the lookup, so onViewChanged reads the children
            // that were just inflated.
            injector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    // Registers this view for injection while its own notifier is the current one
    private void init() {
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        // Restoring the previous notifier means that later registrations made by other views do
        // not land on this view's notifier.
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        verifiedIcon = ((ImageView) finder.findViewById(R.id.verified));
        avatar = ((RemoteDraweeView) finder.findViewById(R.id.avatar_uri));
    }

}
