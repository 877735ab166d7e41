/*
 * Lets the user edit their profile description. setupViews gives the header a save button and a
 * back arrow and opens the keyboard. When a description was passed in, it also fills the field
 * with the cursor at the end and posts a delayed runnable. submitDescription sends the text with
 * the session uid to the update-profile call. The static access methods let the outside listener
 * and runnable classes reach the private steps.
 */
package com.lornelio.music.activities;

import android.text.TextUtils;
import android.widget.EditText;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.ApiFactory;
import unnamed.DisplayUtil;
import unnamed.EditDescriptionCallback;
import unnamed.EditDescriptionHeaderListener;
import unnamed.EditDescriptionRunnable;
import unnamed.UiHandler;
import unnamed.UserSession;

public class EditDescriptionActivity extends BaseActivity {
    public String description;
    protected CustomHeaderView header;
    protected EditText inputText;

    // Static accessors used by the listener classes.
    public static String accessReadInput(EditDescriptionActivity activity) {
        return activity.readInput();
    }

    public static void accessSubmitDescription(EditDescriptionActivity activity) {
        activity.submitDescription();
    }

    protected void setupViews() {
        applyMiuiStatusBarStyle();
        header.setRightBtnText(getString(R.string.save));
        header.setLeftBtnBackArrow();
        header.setContentTitleView(getString(R.string.description));
        DisplayUtil.showKeyboard(this, this.inputText);
        header.setCallbackListener(new EditDescriptionHeaderListener(this));
        // Null and empty descriptions are both skipped, so the field stays blank and no runnable
        // is posted.
        if (!(this.description == null || TextUtils.isEmpty(this.description))) {
            this.inputText.setText(this.description);
            this.inputText.setSelection(this.description.length());
            UiHandler.postDelayed(EditDescriptionRunnable.create(this), 100);
        }
    }

    private void focusAndShowKeyboard() {
        this.inputText.requestFocus();
        DisplayUtil.showKeyboard(this, this.inputText);
    }

    private String readInput() {
        return this.inputText.getText().toString();
    }

    private void submitDescription() {
        // The TreeMap keeps the parameters sorted by key, and the same map is passed to both
        // createUserApi and updateProfile.
        TreeMap<String, String> params = new TreeMap();
        params.put("description", readInput());
        params.put("uid", UserSession.getUserIdString());
        ApiFactory.createUserApi(params).updateProfile(params, new EditDescriptionCallback(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the back handling, so it doesn't stay open once the screen
        // is left.
        DisplayUtil.hideKeyboard(this);
    }

    public static void accessFocusAndShowKeyboard(EditDescriptionActivity activity) {
        activity.focusAndShowKeyboard();
    }
}
