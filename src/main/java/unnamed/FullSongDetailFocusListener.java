/*
 * Focus listener bound to one fragment; every focus change on the watched view leads to one call
 * of that fragment's checkLoginOnFocus.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.FullSongDetailFragment_;

public class FullSongDetailFocusListener implements View.OnFocusChangeListener{

    /**
     * Set once in the constructor; the view holding this listener keeps the fragment reachable
     * through it.
     */
    final FullSongDetailFragment_ fragment;

    public FullSongDetailFocusListener(FullSongDetailFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Reloads on both gaining and losing focus; the focus flag is ignored.
        fragment.checkLoginOnFocus();
    }
}
