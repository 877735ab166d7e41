/*
 * Holds one ProfileFragment_ for its lifetime and adds no logic; the clicked view is passed on
 * unchanged.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.ProfileFragment_;

/**
 * Forwards the clicked view to the fragment's handleClick.
 */
public class ProfileBackClickListener implements View.OnClickListener {

	final ProfileFragment_ fragment;

	public ProfileBackClickListener(ProfileFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.handleClick(view);
	}
}
