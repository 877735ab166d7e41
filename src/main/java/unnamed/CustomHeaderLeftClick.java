/*
 * Passes on a header click unchanged; since all four header listeners call the same onClick, the
 * header must tell the parts apart by the view.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.CustomHeaderView_;

/**
 * Passes the clicked View to the header's own onClick.
 */
public class CustomHeaderLeftClick implements View.OnClickListener {
    final CustomHeaderView_ view;
    public CustomHeaderLeftClick(CustomHeaderView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.onClick(view);
    }
}
