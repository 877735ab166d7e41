/*
 * Bound to one ProfileFragment_; because ProfileBackClickListener calls the same handleClick, the
 * clicked view is the only thing that tells the two apart.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.ProfileFragment_;

/**
 * Also forwards to handleClick with the clicked view, so one handler serves both listeners.
 */
public class ProfileSettingClickListener implements View.OnClickListener {

	final ProfileFragment_ fragment;

	public ProfileSettingClickListener(ProfileFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.handleClick(view);
	}
}
