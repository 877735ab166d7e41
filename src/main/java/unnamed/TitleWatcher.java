/*
 * Text watcher that, after each edit, checks the song and singer layouts of the activity and
 * removes the error from each whose trimmed text is not empty.
 */
package unnamed;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lornelio.music.activities.AddSongActivity;

/**
 * Shared by the song and singer fields: once a field holds text again, its error is cleared.
 */
public class TitleWatcher implements TextWatcher {

    final AddSongActivity activity;

    public TitleWatcher(AddSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both layouts are checked on every edit, so typing in one field also clears a stale error
        // on the other if it is already filled.
        clearErrorIfFilled(activity.songNameLayout);
        clearErrorIfFilled(activity.singerNameLayout);
    }

    private static void clearErrorIfFilled(TextInputLayout layout) {
        // Text made only of spaces counts as empty and keeps its error; a missing layout or edit
        // text is skipped.
        if (layout != null && layout.getEditText() != null
                && !TextUtils.isEmpty(layout.getEditText().getText().toString().trim())) {
            layout.setError(null);
        }
    }
}
