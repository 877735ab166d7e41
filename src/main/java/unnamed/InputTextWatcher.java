/*
 * TextWatcher bound to one fragment; only onTextChanged acts, calling the fragment's submit once
 * for each edit, while the other hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.lornelio.music.fragments.AddTagFragment_;

/**
 * Watches the tag input: every change goes to the fragment's submit, which cleans over-long
 * input or searches tags for the typed text.
 */
public class InputTextWatcher implements TextWatcher {

    final AddTagFragment_ fragment;

    public InputTextWatcher(AddTagFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs after the text has already changed, so submit sees the new text; a paste triggers a
        // single call.
        fragment.submit();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
