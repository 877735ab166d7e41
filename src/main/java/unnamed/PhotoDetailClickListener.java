/*
 * Forwards every click to the fragment's onAtClick, passing the clicked view along unchanged.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.PhotoDetailFragment_;

public class PhotoDetailClickListener implements View.OnClickListener {

    final PhotoDetailFragment_ fragment;

    public PhotoDetailClickListener(PhotoDetailFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onAtClick(view);
    }
}
