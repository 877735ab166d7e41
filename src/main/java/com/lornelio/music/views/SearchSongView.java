/*
 * A search-result row that shows a PublishSong's cover, title and singer. Its child views and the
 * row click are wired in by SearchSongView_ after inflation. setData must come after that step.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.models.PublishSong;

import unnamed.SearchSongClickListener;

public class SearchSongView extends RelativeLayout{

    protected TextView singer;

    protected TextView songName;

    protected RemoteDraweeView albumCover;

    /**
     * Created with this view, so the listener can reach the bound song through getSong.
     */
    private View.OnClickListener clickListener = new SearchSongClickListener(this);

    private PublishSong song;

    /**
     * Static accessor that exposes the private song to code holding only the view.
     */
    public static PublishSong getSong(SearchSongView view) {
        return view.song;
    }

    protected void bindClickListener() {
        setOnClickListener(clickListener);
    }

    public SearchSongView(Context context) {
        super(context);
    }

    public SearchSongView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchSongView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(PublishSong publishSong) {
        this.song = publishSong;
        // A null thumbnail URL skips setUri, leaving the cover's current controller unchanged. A
        // reused row may therefore still show the image from its last binding.
        if (publishSong.thumbnailUrl != null) {
            albumCover.setUri(Uri.parse(publishSong.thumbnailUrl));
        }
        songName.setText(publishSong.songName);
        singer.setText(publishSong.singer);
    }
}
