/*
 * Subclass that inflates view_hot_tag into the tile, binds title and cover, and enables clicks.
 * Constructors register this view with a private notifier. onFinishInflate inflates once and
 * triggers onViewChanged with findViewById as the finder.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotTagView_
        extends HotTagView
        implements OnViewChangedListener {

    /**
     * Ensures view_hot_tag is inflated at most once per instance.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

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
     * Builds the tile from code and inflates it right away, so setData works on the returned view.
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
            notifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initAnnotations() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // title is bound to the desc id, and cover to album_cover.
        title = (TextView) finder.findViewById(R.id.desc);
        cover = (RemoteDraweeView) finder.findViewById(R.id.album_cover);

        // Clicks are enabled only after both fields are bound.
        bindClick();
    }

}
