/*
 * Click listener that forwards every click to the fragment's onClick, so the fragment handles
 * clicks on each view this listener is set on.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.VideoDetailFragment_;

public class DetailClickListener implements View.OnClickListener {
    final VideoDetailFragment_ fragment;
    public DetailClickListener(VideoDetailFragment_ videoDetailFragment_){
        this.fragment = videoDetailFragment_;
    }

    @Override
    public void onClick(View view) {
        fragment.onClick(view);
    }
}
