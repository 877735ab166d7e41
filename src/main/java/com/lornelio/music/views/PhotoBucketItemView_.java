package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import unnamed.InjectionCallback;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

public final class PhotoBucketItemView_
    extends PhotoBucketItemView
    implements ViewFinder, InjectionCallback
{

    private boolean inflated = false;
    private final ViewNotifier injector = new ViewNotifier();

    public PhotoBucketItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    /**
     * Only the (context, attrs) constructor exists, so attrs is passed through. onFinishInflate is
     * called here because code-built views never receive it.
     */
    public static PhotoBucketItemView create(Context context, AttributeSet attrs) {
        PhotoBucketItemView_ view = new PhotoBucketItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // Inflation and the nameText/thumbnail lookup run once per instance.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_photo_bucket_item, this);
            injector.notifyViewsFound(this);
        }
        super.onFinishInflate();
    }

    private void initInjection() {
        // Registration goes to this instance's injector, and the previously active notifier is
        // restored after.
        ViewNotifier _activeNotifier = ViewNotifier.replace(injector);
        ViewNotifier.register(this);
        ViewNotifier.replace(_activeNotifier);
    }

    @Override
    public void onViewsFound(ViewFinder viewFinder) {
        nameText = ((TextView) viewFinder.findViewById(R.id.txt_name));
        thumbnail = ((RemoteDraweeView) viewFinder.findViewById(R.id.img));
    }

}
