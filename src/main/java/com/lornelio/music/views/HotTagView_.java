package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import unnamed.InjectionCallback;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

public final class HotTagView_
        extends HotTagView
        implements ViewFinder, InjectionCallback {

    /**
     * Ensures the layout is inflated into this view only once.
     */
    private boolean inflated = false;

    private final ViewNotifier notifier = new ViewNotifier();

    public HotTagView_(Context context) {
        super(context);
        initAnnotations();
    }

    public HotTagView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnnotations();
    }

    public HotTagView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnnotations();
    }

    /**
     * Views built in code get no onFinishInflate from an inflater, so it is called here.
     */
    public static HotTagView create(Context context) {
        HotTagView_ instance_ = new HotTagView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_hot_tag, this);
            notifier.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    private void initAnnotations() {
        // The notifier swap lasts only for registration.
        ViewNotifier previousNotifier = ViewNotifier.replaceNotifier(notifier);
        ViewNotifier.registerListener((InjectionCallback) this);
        ViewNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        // The title is read from the desc id, the cover from album_cover.
        title = (TextView) finder.findViewById(R.id.desc);
        cover = (RemoteDraweeView) finder.findViewById(R.id.album_cover);

        // Click wiring follows binding.
        bindClick();
    }

}
