/*
 * Implements dz.a by passing the selected menu item to onNavigationItemSelected on the object
 * NavigationView.a(view) returns, and returns false when that is null; the one-argument a does
 * nothing.
 */
package unnamed;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

public class NavigationMenuListener implements dz.a {
    final NavigationView view;

    public NavigationMenuListener(NavigationView view){
        this.view = view;
    }

    @Override
    public boolean a(dz menuBuilder, MenuItem item) {
        return NavigationView.a(view) != null && NavigationView.a(view).onNavigationItemSelected(item);
    }

    @Override
    public void a(dz menuBuilder) {

    }
}
