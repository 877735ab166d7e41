/*
 * Responds to the end of the hot-tab container animation by clearing the fragment's animating flag
 * and storing the show value as its tabs-hidden state.
 */
package unnamed;

import android.animation.Animator;

import com.lornelio.music.fragments.HotFragment;

public class HotAnimatorListener implements Animator.AnimatorListener{

    final HotFragment fragment;
    final boolean show;

    public HotAnimatorListener(HotFragment fragment, boolean show) {
        this.fragment = fragment;
        this.show = show;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The animating flag is cleared before the hidden state is written. The show value passed
        // to the constructor becomes the hidden state, so passing true records the tabs as hidden.
        HotFragment.setAnimating( fragment,false);
        HotFragment.setTabsHidden( fragment, show);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
