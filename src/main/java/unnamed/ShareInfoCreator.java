/*
 * Parcelable.Creator that rebuilds a ShareInfo through its Parcel constructor and allocates
 * ShareInfo arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lornelio.music.models.ShareInfo;

public final class ShareInfoCreator implements Parcelable.Creator<ShareInfo> {
  @Override
  public ShareInfo createFromParcel(Parcel param) {
    return new ShareInfo(param);
  }

  @Override
  public ShareInfo[] newArray(int size) {
    return new ShareInfo[size];
  }
}
