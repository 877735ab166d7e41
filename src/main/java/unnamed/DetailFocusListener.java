/*
 * Focus listener that calls the fragment's scrollToLastDelayed on every focus change, whether the
 * view gained or lost focus, because hasFocus is ignored.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.VideoDetailFragment_;

public class DetailFocusListener implements View.OnFocusChangeListener {
    final VideoDetailFragment_ fragment;
    public DetailFocusListener(VideoDetailFragment_ videoDetailFragment){
        this.fragment = videoDetailFragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        fragment.scrollToLastDelayed();
    }
}
