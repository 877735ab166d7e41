/*
 * Inflates view_search_tag into a SearchTagView and wires searchText and its click listener.
 * Constructors register with a per-instance notifier, and onFinishInflate inflates once and fires
 * it. create() calls onFinishInflate for views built in code.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.SearchTagClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchTagView_ extends SearchTagView
        implements OnViewChangedListener {

    /**
     * Set before inflating so that repeat calls to onFinishInflate skip the layout.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public SearchTagView_(Context context) {
        super(context);
        injectViews();
    }

    public SearchTagView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectViews();
    }

    public SearchTagView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        injectViews();
    }

    public static SearchTagView create(Context context) {
        SearchTagView_ instance = new SearchTagView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_search_tag, this);
            binder.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void injectViews() {
        // Registration goes to whatever notifier is global, so binder is swapped in around it and
        // the previous notifier is put back.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        searchText = (TextView) finder.findViewById(R.id.search);
        // The click listener is attached only if the layout has R.id.search. Without it, the view
        // shows no text and tag clicks are never routed.
        if (searchText != null) {
            searchText.setOnClickListener(new SearchTagClickListener(this));
        }
    }

}
