/*
 * Inflates view_add_tag into AddTagItemView and makes its label clickable. The constructors
 * register the view with a private notifier, and onFinishInflate inflates the layout once and
 * fires that notifier. Its onViewChanged finds the tag TextView and attaches AddTagItemClick to
 * it. build is the entry point for creating an inflated item from code.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import unnamed.AddTagItemClick;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddTagItemView_ extends AddTagItemView implements OnViewChangedListener {

	/**
	 * Stops a repeated onFinishInflate from adding the layout again.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier eventNotifier = new OnViewChangedNotifier();

	public AddTagItemView_(Context context) {
		super(context);
		registerCallbacks();
	}

	public AddTagItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerCallbacks();
	}

	public AddTagItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		registerCallbacks();
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_add_tag, this);
			eventNotifier.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void registerCallbacks() {
		// Swaps in this view's notifier for the registration, then restores the previous one so
		// other views' registrations are not redirected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(eventNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	/**
	 * @return a new, inflated {@link AddTagItemView}.
	 */
	public static AddTagItemView build(Context context) {
		AddTagItemView_ instance = new AddTagItemView_(context);
		// A view created with new is not inflated from XML, so onFinishInflate is called by hand
		// to build its children.
		instance.onFinishInflate();
		return instance;
	}


	@Override
	public void onViewChanged(HasViews finder) {
		this.tagText = ((TextView) finder.findViewById(R.id.tag));
		// tagText gets a listener only when found; setData dereferences it, so the layout must
		// contain the tag id.
		if (tagText != null) {
			tagText.setOnClickListener(new AddTagItemClick(this));
		}
	}

}
