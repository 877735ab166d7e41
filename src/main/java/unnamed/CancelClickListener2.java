/*
 * Click listener that calls back() on the captured AddTagFragment_ each time the view it is
 * attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.AddTagFragment_;

public class CancelClickListener2 implements View.OnClickListener {
    final AddTagFragment_ fragment;

    public CancelClickListener2(AddTagFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.back();
    }
}
