/*
 * Inflates view_add_friends_header into AddFriendsHeaderView and wires its buttons. Each
 * constructor registers this view with its own OnViewChangedNotifier. onFinishInflate inflates the
 * layout once and fires that notifier, which calls onViewChanged to attach the WeChat,
 * search-input and Weibo click listeners. build covers creation from code, where no layout
 * inflater calls onFinishInflate.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lornelio.music.R;

import unnamed.AddFriendsHeaderSearchInputClick;
import unnamed.AddFriendsHeaderWeiboClick;
import unnamed.AddFriendsHeaderWechatClick;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddFriendsHeaderView_
    extends AddFriendsHeaderView
    implements OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice when onFinishInflate runs more than once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier eventNotifier = new OnViewChangedNotifier();

    public AddFriendsHeaderView_(Context context) {
        super(context);
        registerCallbacks();
    }

    public AddFriendsHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerCallbacks();
    }

    public AddFriendsHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerCallbacks();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_add_friends_header, this);
            eventNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void registerCallbacks() {
        // Swaps in this view's notifier so the registration lands there, then restores the
        // previous one so other views being set up are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(eventNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * @return a new, inflated {@link AddFriendsHeaderView}.
     */
    public static AddFriendsHeaderView build(Context context) {
        AddFriendsHeaderView_ instance = new AddFriendsHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews finder) {
        View view;
        view = finder.findViewById(R.id.add_wechat_friends_btn);
        // A null check per view lets the layout omit any of these ids; the missing control simply
        // gets no listener.
        if (view!= null) {
            view.setOnClickListener(new AddFriendsHeaderWechatClick(this));
        }
        view = finder.findViewById(R.id.input_text);
        if (view!= null) {
            view.setOnClickListener(new AddFriendsHeaderSearchInputClick(this));
        }
        view = finder.findViewById(R.id.add_weibo_friends_btn);
        if (view!= null) {
            view.setOnClickListener(new AddFriendsHeaderWeiboClick(this));
        }
    }

}
