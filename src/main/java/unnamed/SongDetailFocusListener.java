package unnamed;

import android.view.View;

import com.lornelio.music.fragments.FullSongDetailFragment_;

public class SongDetailFocusListener implements View.OnFocusChangeListener{

    final FullSongDetailFragment_ fragment;

    public SongDetailFocusListener(FullSongDetailFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Reloads on both gaining and losing focus; the focus flag is ignored.
        fragment.reload();
    }
}
