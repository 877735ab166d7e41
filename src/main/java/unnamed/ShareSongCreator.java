/*
 * Parcelable.Creator that rebuilds a ShareInfo.ShareSong through its Parcel constructor and
 * allocates ShareSong arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lornelio.music.models.ShareInfo;

public final class ShareSongCreator implements Parcelable.Creator<ShareInfo.ShareSong> {
  @Override
  public ShareInfo.ShareSong createFromParcel(Parcel param) {
    return new ShareInfo.ShareSong(param);
  }

  @Override
  public ShareInfo.ShareSong[] newArray(int size) {
    return new ShareInfo.ShareSong[size];
  }
}
