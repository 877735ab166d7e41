/*
 * Adds nothing to CancelClickListener2; the fragment it keeps and the click handling both come
 * from that superclass.
 */
package unnamed;

import com.lornelio.music.fragments.AddTagFragment_;

/**
 * Sends back clicks to AddTagFragment.back, which publishes the tags and leaves, as
 * CancelClickListener2 does.
 */
public class BackClickListener extends CancelClickListener2 {

    public BackClickListener(AddTagFragment_ host) {
        super(host);
    }
}
