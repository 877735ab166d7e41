/*
 * Shows one song as a cover, a title and a singer. setData copies a Song into the three child
 * views, which AddFriendsPicItemView_ assigns after inflation, so setData must not be called
 * before onFinishInflate.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.models.Song;

/**
 * 显示一首歌曲的封面、歌名和歌手
 */
public class AddFriendsPicItemView extends RelativeLayout {

	private static final String TAG = AddFriendsPicItemView.class.getSimpleName();
	protected SquareImageView albumCover;
	protected TextView songNameView;
	protected TextView singerView;

	public AddFriendsPicItemView(Context context) {
		super(context);

	}

	public AddFriendsPicItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AddFriendsPicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setData(Song musicData) {
		if (musicData != null) {
			// A null Song is ignored entirely, and a null photoUrl leaves the cover image as it
			// was.
			if (musicData.photoUrl != null)
				albumCover.setUri(Uri.parse(musicData.photoUrl));
			songNameView.setText(musicData.songName);
			singerView.setText(musicData.singer);

		}

	}

}
