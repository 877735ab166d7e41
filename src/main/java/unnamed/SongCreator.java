/*
 * Parcelable creator for Song: each song is rebuilt by its own Parcel constructor, which must read
 * fields in their written order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lornelio.music.models.Song;

/**
 * Rebuilds Song from a Parcel; newArray returns an array filled with null.
 */
public final class SongCreator implements Parcelable.Creator<Song> {
  @Override
  public Song createFromParcel(Parcel param) {
    return new Song(param);
  }

  @Override
  public Song[] newArray(int size) {
    return new Song[size];
  }
}
