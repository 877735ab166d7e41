/*
 * Click listener that can only be built through the static create factory, because the constructor
 * is private. It forwards the clicked view to the banner's onItemClick.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.DiscoverBannerView;

public final class DiscoverBannerThirdClick implements View.OnClickListener {
    private final DiscoverBannerView view;

    private DiscoverBannerThirdClick(DiscoverBannerView view) {
        this.view = view;
    }

    public static View.OnClickListener create(DiscoverBannerView view) {
        return new DiscoverBannerThirdClick(view);
    }

    @Override
    public void onClick(View v) {
        view.onItemClick(v);
    }
}
