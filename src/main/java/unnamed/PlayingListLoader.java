/*
 * Service listener for the playing-list screen that, on connection, fetches the song list from the
 * activity's helper and passes it to the fragment. A RemoteException from that call is printed and
 * the fragment is left unchanged; disconnection is ignored.
 */
package unnamed;

import android.os.RemoteException;
import android.support.v4.app.Fragment;

import com.lornelio.music.activities.BaseActivity;
import com.lornelio.music.activities.PlayingListActivity;
import com.lornelio.music.fragments.PlayingListFragment;
import com.lornelio.music.models.Song;

import java.util.List;

public class PlayingListLoader implements BaseActivity.ServiceListener {

  final PlayingListActivity activity;
  final Fragment fragment;

  /**
   * The fragment must be a PlayingListFragment, or onServiceConnected throws ClassCastException.
   */
  public PlayingListLoader(PlayingListActivity activity, Fragment fragment) {
    this.activity = activity;
    this.fragment = fragment;
  }

  @Override
  public void onServiceConnected() {
    try {
      List<Song> songs = activity.helper.getSongs();
      ((PlayingListFragment) fragment).setSongs(songs);
    } catch (RemoteException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onServiceDisconnected() {}

}
