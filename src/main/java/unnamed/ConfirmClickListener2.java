/*
 * Click listener that calls complete() on the captured AddTagFragment_ each time the view it is
 * set on is clicked.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.AddTagFragment_;

public class ConfirmClickListener2 implements View.OnClickListener {
    final AddTagFragment_ fragment;

    public ConfirmClickListener2(AddTagFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.complete();
    }
}
