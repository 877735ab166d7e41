/*
 * Shows a single tag as a clickable label and runs its removal flow. setData fills the label from
 * a PhotoTag, and setHighlight switches between selected and unselected styling. showDeleteDialog
 * opens a confirmation dialog whose cancel and confirm answers come back through dispatchCancel
 * and dispatchConfirm. The label field is not assigned here, so a subclass must bind it before
 * setData or setHighlight runs. Removal reaches the rest of the app only through the
 * TagActionListener; without one, answering the dialog just closes it.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.fragments.AddTagFragment;

import unnamed.ConfirmDialog;
import unnamed.PhotoTag;
import unnamed.TagDeleteConfirmCallback;
import unnamed.TagDeleteCancelCallback;

public class TagView extends RelativeLayout {

	private static final String TAG = TagView.class.getSimpleName();
	protected TextView label;
	private PhotoTag tagData;
	private AddTagFragment.TagActionListener listener;
	private boolean highlighted;

	public TagView(Context context) {
		super(context);
	}

	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TagView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void showDeleteDialog() {
		// The listener hears onTagDeleted as soon as the dialog is requested, before the user
		// answers; the actual removal is reported later by onConfirm through onTagRemoved.
		if (listener != null) listener.onTagDeleted(this);
		// Alert the dialog for comfirmation.
		ConfirmDialog dialog = new ConfirmDialog(getContext());
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContent(getResources().getString(R.string.delete_tag)).setCancelText(getResources().getString(R.string.cancel)).setCancelListener
				(TagDeleteCancelCallback.create(this, dialog)).setConfirmText(getResources().getString(R.string.confirm)).setConfirmListener
				(TagDeleteConfirmCallback.create(this, dialog)).show();
	}

	private void onCancel(ConfirmDialog d, ConfirmDialog clicked) {
        // Cancelling clears the highlight so the tag returns to its unselected look, then closes
        // the dialog; the second dialog argument is not used.
        setHighlight(false);
        d.dismiss();
    }

	private void onConfirm(ConfirmDialog d, ConfirmDialog clicked) {
		// The dialog is dismissed whether or not a listener is set; tagData is whatever setData
		// stored last.
		d.dismiss();
        if (listener != null) listener.onTagRemoved(tagData, this);
	}

	public void setData(PhotoTag tag) {
		tagData = tag;
		// The tag string resource is used as a format pattern with the tag's name as its argument,
		// so tag must not be null.
		label.setText(String.format(getResources().getString(R.string.tag), tag.name));
		// Clears the View selected state on each rebind; this is separate from the highlighted
		// flag kept by setHighlight.
		setSelected(false);
	}

	public void setListener(AddTagFragment.TagActionListener listener) {
		this.listener = listener;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setHighlight(boolean highlight) {
		highlighted = highlight;
		if (highlighted) {
			label.setBackgroundResource(R.drawable.tag_selected_bg);
			label.setTextColor(getResources().getColor(R.color.white));
		} else {
			label.setBackgroundResource(R.drawable.tag_unselected_tag);
			label.setTextColor(getResources().getColor(R.color.tab_text_color));
		}
	}

	// Entry points used by the dialog callbacks.
	public static void dispatchCancel(TagView view, ConfirmDialog d, ConfirmDialog clicked) {
		view.onCancel(d, clicked);
	}

	public static void dispatchConfirm(TagView view, ConfirmDialog d, ConfirmDialog clicked) {
		view.onConfirm(d, clicked);
	}
}
