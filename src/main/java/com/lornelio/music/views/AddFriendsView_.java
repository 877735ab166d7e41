/*
 * Inflates view_add_friends into AddFriendsView and connects it. The constructors register the
 * view with a private notifier, and onFinishInflate inflates the layout once and fires that
 * notifier. Its onViewChanged assigns the eight child fields, attaches click listeners to the
 * avatar, the three song slots and the relation icon, and then calls bindPicItems. build creates
 * and inflates an instance from code.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.music.R;

import unnamed.AddFriendsViewAvatarClick;
import unnamed.AddFriendsViewFirstClick;
import unnamed.AddFriendsViewSecondClick;
import unnamed.AddFriendsViewThirdClick;
import unnamed.AddFriendsViewFollowClick;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddFriendsView_
    extends AddFriendsView
    implements OnViewChangedListener
{

    /**
     * Keeps onFinishInflate from inflating the layout a second time.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier eventNotifier = new OnViewChangedNotifier();

    public AddFriendsView_(Context context) {
        super(context);
        registerCallbacks();
    }

    public AddFriendsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerCallbacks();
    }

    public AddFriendsView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerCallbacks();
    }

    /**
     * @return a new, inflated {@link AddFriendsView}.
     */
    public static AddFriendsView build(Context context) {
        AddFriendsView_ instance = new AddFriendsView_(context);
        // Calls onFinishInflate itself because a view built in code is not inflated from XML, so
        // nothing else would trigger the layout and the bindings.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_add_friends, this);
            eventNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void registerCallbacks() {
        // Registration goes to whichever notifier is current, so this view's own notifier is
        // swapped in and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(eventNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        shareNumView = ((TextView) finder.findViewById(R.id.share_num));
        thirdItemView = ((AddFriendsPicItemView) finder.findViewById(R.id.third_item));
        avatarView = ((AvatarView) finder.findViewById(R.id.avatar));
        relationIcon = ((ImageView) finder.findViewById(R.id.relation_icon));
        firstItemView = ((AddFriendsPicItemView) finder.findViewById(R.id.first_item));
        userNameView = ((TextView) finder.findViewById(R.id.user_name));
        secondItemView = ((AddFriendsPicItemView) finder.findViewById(R.id.second_item));
        praiseNumView = ((TextView) finder.findViewById(R.id.praise_num));
        // Each listener is attached only if its view exists in the layout.
        if (avatarView != null) {
            avatarView.setOnClickListener(new AddFriendsViewAvatarClick(this));
        }
        if (firstItemView != null) {
            firstItemView.setOnClickListener(new AddFriendsViewFirstClick(this));
        }
        if (secondItemView != null) {
            secondItemView.setOnClickListener(new AddFriendsViewSecondClick(this));
        }
        if (thirdItemView != null) {
            thirdItemView.setOnClickListener(new AddFriendsViewThirdClick(this));
        }
        if (relationIcon != null) {
            relationIcon.setOnClickListener(new AddFriendsViewFollowClick(this));
        }
        // Must come after the item fields are assigned; called earlier, the slot list would be
        // filled with nulls.
        AddFriendsView_.this.bindPicItems();
    }

}
