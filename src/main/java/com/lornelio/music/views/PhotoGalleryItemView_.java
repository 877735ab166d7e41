/*
 * Inflates the gallery item layout once, binds thumbnail by id, then attaches the click listener
 * through initClickListener. create builds the view in code and calls onFinishInflate itself, so
 * this binding happens without XML inflation.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoGalleryItemView_
    extends PhotoGalleryItemView
    implements OnViewChangedListener
{

    /**
     * Ensures the layout is inflated only on the first onFinishInflate.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public PhotoGalleryItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public PhotoGalleryItemView_(Context context) {
        super(context);
        initInjection();
    }

    public static PhotoGalleryItemView create(Context context) {
        PhotoGalleryItemView_ view = new PhotoGalleryItemView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_photo_gallery_item, this);
            injector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initInjection() {
        OnViewChangedNotifier _activeNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(_activeNotifier);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        thumbnail = ((RemoteDraweeView) viewFinder.findViewById(R.id.image));
        // Must follow the assignment above, since initClickListener sets the listener on
        // thumbnail.
        initClickListener();
    }

}
