/*
 * Click listener that can only be built through the static create factory, because the constructor
 * is private. It forwards the clicked view to the banner's onItemClick.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.DiscoverBannerView;

public final class DiscoverBannerFirstClick implements View.OnClickListener {
    private final DiscoverBannerView view;

    private DiscoverBannerFirstClick(DiscoverBannerView view) {
        this.view = view;
    }

    public static View.OnClickListener create(DiscoverBannerView view) {
        return new DiscoverBannerFirstClick(view);
    }

    @Override
    public void onClick(View v) {
        this.view.onItemClick(v);
    }
}
