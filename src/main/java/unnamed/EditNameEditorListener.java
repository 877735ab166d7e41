package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lornelio.music.activities.EditNameActivity_;

public class EditNameEditorListener implements TextView.OnEditorActionListener {
    final EditNameActivity_ activity;

    public EditNameEditorListener(EditNameActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Any editor action submits, whatever the actionId; returning true marks the action as
        // handled.
        activity.submit();
        return true;
    }
}
