/*
 * Provides the generic type ArrayList<ActivityBanner> so Gson can decode banner arrays for the
 * discover fragment.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.lornelio.music.fragments.DiscoverFragment;

import java.util.ArrayList;

public class DiscoverTypeToken extends TypeToken<ArrayList<ActivityBanner>> {
    final DiscoverFragment fragment;

    public DiscoverTypeToken(DiscoverFragment fragment) {
        this.fragment = fragment;
    }
}
