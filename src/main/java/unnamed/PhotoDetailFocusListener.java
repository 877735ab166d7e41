package unnamed;

import android.view.View;

import com.lornelio.music.fragments.PhotoDetailFragment_;

public class PhotoDetailFocusListener implements View.OnFocusChangeListener {

    final PhotoDetailFragment_ fragment;

    public PhotoDetailFocusListener(PhotoDetailFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Scrolls to the bottom on both gaining and losing focus.
        fragment.scrollToBottomDelayed();
    }
}
