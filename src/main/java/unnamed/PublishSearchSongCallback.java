/*
 * Forwards each query from the fragment's SearchListener to its static applyQueryFor with the same
 * string. Instances come only from create, because the constructor is private.
 */
package unnamed;

import com.lornelio.music.fragments.PublishSearchSongFragment;

public final class PublishSearchSongCallback implements PublishSearchSongFragment.SearchListener {
  private final PublishSearchSongFragment fragment;

  private PublishSearchSongCallback(PublishSearchSongFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onQuery(java.lang.String query) {
    PublishSearchSongFragment.applyQueryFor(fragment, query);
  }

  public static PublishSearchSongFragment.SearchListener create(PublishSearchSongFragment fragment) {
    return new PublishSearchSongCallback(fragment);
  }
}
