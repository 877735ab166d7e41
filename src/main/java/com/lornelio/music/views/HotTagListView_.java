/*
 * Subclass that inflates view_hot_tag_list into the view, binds the RecyclerView and then
 * configures it. Constructors register this view with a private notifier. onFinishInflate inflates
 * once and triggers onViewChanged, which must assign the field before setupRecyclerView because
 * setup uses it.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotTagListView_
        extends HotTagListView
        implements OnViewChangedListener {

    /**
     * Set on first inflation so a repeated onFinishInflate call does not inflate and configure the
     * list again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public HotTagListView_(Context context) {
        super(context);
        initAnnotations();
    }

    public HotTagListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnnotations();
    }

    public HotTagListView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnnotations();
    }

    /**
     * Builds the view from code and inflates it right away, so setData can be called on the
     * result.
     */
    public static HotTagListView create(Context context) {
        HotTagListView_ instance_ = new HotTagListView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_hot_tag_list, this);
            notifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initAnnotations() {
        // Registration goes to this view's notifier, and the previous notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        recyclerView = (RecyclerView) finder.findViewById(R.id.hot_tag_recycler_view);

        setupRecyclerView();
    }

}
