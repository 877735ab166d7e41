/*
 * Inflates the photo bucket item layout once and binds nameText and thumbnail by id, which must
 * happen before setData runs. create constructs the view in code and calls onFinishInflate
 * directly to trigger that inflation and binding.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoBucketItemView_
    extends PhotoBucketItemView
    implements OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that later calls skip inflating again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public PhotoBucketItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public static PhotoBucketItemView create(Context context, AttributeSet attrs) {
        PhotoBucketItemView_ view = new PhotoBucketItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_photo_bucket_item, this);
            injector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initInjection() {
        // Swapping the active notifier in and back out sends this view's registration to its own
        // notifier only.
        OnViewChangedNotifier _activeNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(_activeNotifier);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        nameText = ((TextView) viewFinder.findViewById(R.id.txt_name));
        thumbnail = ((RemoteDraweeView) viewFinder.findViewById(R.id.img));
    }

}
