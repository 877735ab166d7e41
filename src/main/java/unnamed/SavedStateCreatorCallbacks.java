/*
 * Creator callbacks for NavigationView.SavedState that pass both the parcel and the supplied class
 * loader to its constructor and allocate typed arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.support.design.widget.NavigationView;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

public final class SavedStateCreatorCallbacks implements ParcelableCompatCreatorCallbacks<NavigationView.SavedState> {
  @Override
  public NavigationView.SavedState createFromParcel(Parcel param, ClassLoader classLoader) {
    return new NavigationView.SavedState(param, classLoader);
  }

  @Override
  public NavigationView.SavedState[] newArray(int size) {
    return new NavigationView.SavedState[size];
  }
}
