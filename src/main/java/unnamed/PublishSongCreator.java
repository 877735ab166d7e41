/*
 * Parcelable.Creator that rebuilds a PublishSong through its Parcel constructor and allocates
 * PublishSong arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lornelio.music.models.PublishSong;

public final class PublishSongCreator implements Parcelable.Creator<PublishSong> {
  @Override
  public PublishSong createFromParcel(Parcel param) {
    return new PublishSong(param);
  }

  @Override
  public PublishSong[] newArray(int size) {
    return new PublishSong[size];
  }
}
