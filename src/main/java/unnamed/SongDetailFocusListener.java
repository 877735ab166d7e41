/*
 * Calls the fragment's scrollToBottomDelayed each time the view's focus changes, whether it gains
 * or loses focus.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.SongDetailFragment_;

public class SongDetailFocusListener implements View.OnFocusChangeListener {
final SongDetailFragment_ fragment;

    public SongDetailFocusListener(SongDetailFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        fragment.scrollToBottomDelayed();
    }
}
