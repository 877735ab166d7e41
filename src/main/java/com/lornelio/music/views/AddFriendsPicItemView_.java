/*
 * Inflates view_add_friends_pic_item into AddFriendsPicItemView once and fills its singer, song
 * name and cover fields. The constructors register the view with a private notifier;
 * onFinishInflate inflates the layout and fires that notifier, which calls onViewChanged to look
 * the views up.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddFriendsPicItemView_ extends AddFriendsPicItemView implements OnViewChangedListener {

	/**
	 * Set before inflating, so a repeated onFinishInflate does not add the layout a second time.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier eventNotifier = new OnViewChangedNotifier();

	public AddFriendsPicItemView_(Context context) {
		super(context);
		registerCallbacks();
	}

	public AddFriendsPicItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerCallbacks();
	}

	public AddFriendsPicItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		registerCallbacks();
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_add_friends_pic_item, this);
			eventNotifier.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void registerCallbacks() {
		// Temporarily makes this view's notifier current so the listener registers there, then
		// puts the old one back.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(eventNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews finder) {

		// The layout must contain all three ids, because setData uses these fields without null
		// checks.
		singerView = (TextView) finder.findViewById(R.id.singer);
		songNameView = (TextView) finder.findViewById(R.id.song_name);
		albumCover = (SquareImageView) finder.findViewById(R.id.album_cover);
	}

}
