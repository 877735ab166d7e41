/*
 * Builds the photo tile's contents by inflating view_profile_pic_item into the tile, looking up
 * its icon and photo children, and attaching the tile's own click listener. Each constructor
 * registers the instance with a private notifier. The first onFinishInflate fires that notifier,
 * which calls onViewChanged with findViewById as the lookup. create serves tiles made in code,
 * where no layout inflater would call onFinishInflate.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfilePhotoItemView_ extends ProfilePhotoItemView implements OnViewChangedListener {
    /**
     * Guards inflation so that a second onFinishInflate call does not add the layout's children
     * twice.
     */
    private boolean viewInjected = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public ProfilePhotoItemView_(Context context) {
        super(context);
        setupInjection();
    }

    public ProfilePhotoItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupInjection();
    }

    public ProfilePhotoItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupInjection();
    }

    public static ProfilePhotoItemView create(Context context) {
        ProfilePhotoItemView_ view_ = (new ProfilePhotoItemView_(context));
        view_.onFinishInflate();
        return view_;
    }

    @Override
    public void onFinishInflate() {
        if (!viewInjected) {
            viewInjected = true;
            inflate(getContext(), R.layout.view_profile_pic_item, this);
            holder.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void setupInjection() {
        // Installs this view's holder as the current notifier just long enough for the
        // registration below to land on it, then restores the notifier that was active before.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        icon = ((ImageView) (finder.findViewById(R.id.icon)));
        photo = ((SquareImageView) (finder.findViewById(R.id.photo)));
        setupClickListener();
    }
}
