/*
 * Forwards every click on the view it is attached to straight to the fragment's onTabClick,
 * passing the clicked view along unchanged.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.HotFragment_;

public class HotFragmentClickListener3 implements View.OnClickListener {

    final HotFragment_ fragment;

    public HotFragmentClickListener3(HotFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onTabClick(view);
    }
}
