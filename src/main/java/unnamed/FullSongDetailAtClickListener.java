/*
 * Tied to one fragment at construction; the fragment's single onClick must use the tapped view to
 * tell this source from FullSongDetailBackClickListener, which calls the same method.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.FullSongDetailFragment_;

public class FullSongDetailAtClickListener implements View.OnClickListener{

    final FullSongDetailFragment_ fragment;

    public FullSongDetailAtClickListener(FullSongDetailFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Forwards every click, with its view, to the fragment's onClick.
        fragment.onClick(view);
    }
}
