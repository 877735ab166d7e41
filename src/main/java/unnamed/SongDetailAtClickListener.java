/*
 * Click listener that holds one detail fragment and hands it every click with the clicked view, so
 * that fragment method handles each view it is attached to.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.SongDetailFragment_;

/**
 * Forwards every click to the fragment's own onClick with the same view.
 */
public class SongDetailAtClickListener implements View.OnClickListener {
final SongDetailFragment_ fragment;

    public SongDetailAtClickListener(SongDetailFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onClick(view);
    }
}
