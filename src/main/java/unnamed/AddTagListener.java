/*
 * Handles tag actions from the tag-adding screen. Selecting a tag adds it to the fragment's tag
 * list at most once and only while fewer than five tags are held. Deleting highlights the given
 * tag view after clearing highlights, and removing hands the tag and its view to the fragment.
 */
package unnamed;

import android.widget.Toast;

import com.lornelio.music.R;
import com.lornelio.music.fragments.AddTagFragment;
import com.lornelio.music.views.TagView;

import java.util.Iterator;

public class AddTagListener implements AddTagFragment.TagActionListener {
    final AddTagFragment fragment;
    public AddTagListener(AddTagFragment fragment) {
          this.fragment = fragment;
        }

    @Override
    public void onTagSelected(PhotoTag tag) {
          // The limit counts tags already held: with four present a fifth is accepted; with five
          // present only a toast is shown and the input is left as typed.
          if(AddTagFragment.accessTags(this.fragment).size() < 5) {
                boolean isNew = true;

                  Iterator iterator = AddTagFragment.accessTags(this.fragment).iterator();

                  while(iterator.hasNext()) {
                        PhotoTag existing = (PhotoTag)iterator.next();
                          // Duplicates are matched by name alone, so a tag whose other fields
                          // differ but whose name matches is treated as already present.
                          if(existing.name.equals(tag.name)) {
                                isNew = false;
                                break;
                            }
                    }

                  // Only a new tag is saved to search history under the LOCAL_ADD_TAG_HISTORY key
                  // and then added to the fragment.
                  if(isNew) {
                        SearchHistory.saveHistory(this.fragment.activityRef.get(), tag.name, "LOCAL_ADD_TAG_HISTORY");
                          AddTagFragment.accessAddTag(this.fragment, tag);
                    }

                  // The input is cleared and state refreshed for both new and duplicate tags, so
                  // re-picking an existing tag still empties the field.
                  this.fragment.input.setText("");
                  AddTagFragment.accessRefreshState(this.fragment);
            } else {
                  Toast.makeText(this.fragment.activityRef.get(), R.string.add_five_tags_tip, 0).show();
            }

        }

    @Override
    public void onTagDeleted(TagView tagView) {
          // Highlights are cleared before the given view is highlighted, so swapping these two
          // calls would remove the new highlight too.
          AddTagFragment.accessClearHighlights(this.fragment);
          tagView.setHighlight(true);
        }

    @Override
    public void onTagRemoved(PhotoTag tag, TagView tagView) {
          AddTagFragment.accessRemoveTag(this.fragment, tag, tagView);
        }
}
