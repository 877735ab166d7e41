/*
 * Touch listener that can only be built through create. It forwards each touch to the banner's
 * onBannerTouch and returns that method's result, so the banner decides whether the event is
 * consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.views.DiscoverBannerView;

public final class DiscoverBannerSecondTouch implements View.OnTouchListener {
    private final DiscoverBannerView view;

    private DiscoverBannerSecondTouch(DiscoverBannerView view) {
        this.view = view;
    }

    public static View.OnTouchListener create(DiscoverBannerView view) {
        return new DiscoverBannerSecondTouch(view);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return view.onBannerTouch(v, event);
    }
}
