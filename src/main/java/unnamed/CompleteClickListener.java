package unnamed;

import com.lornelio.music.fragments.AddTagFragment_;

/**
 * Sends complete clicks to AddTagFragment.complete, as ConfirmClickListener2 does.
 */
public class CompleteClickListener extends ConfirmClickListener2 {

    public CompleteClickListener(AddTagFragment_ host) {
        super(host);
    }
}
