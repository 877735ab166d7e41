package unnamed;

import android.os.Parcel;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

/**
 * Parcel creator callbacks for CoordinatorLayout.SavedState; the given class loader is passed
 * through to the state constructor.
 */
public final class CoordinatorSavedStateCreator implements ParcelableCompatCreatorCallbacks<CoordinatorLayout.SavedState> {
    @Override
    public CoordinatorLayout.SavedState createFromParcel(Parcel parcel, ClassLoader loader) {
        return new CoordinatorLayout.SavedState(parcel, loader);
    }

    @Override
    public CoordinatorLayout.SavedState[] newArray(int size) {
        return new CoordinatorLayout.SavedState[size];
    }
}
