/*
 * Parcelable.Creator that rebuilds a PlayList through its Parcel constructor and allocates
 * PlayList arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lornelio.music.models.PlayList;

public final class PlayListCreator implements Parcelable.Creator<PlayList> {
  @Override
  public PlayList createFromParcel(Parcel param) {
    return new PlayList(param);
  }

  @Override
  public PlayList[] newArray(int size) {
    return new PlayList[size];
  }
}
