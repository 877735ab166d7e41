/*
 * Edits the user's nickname. setupViews sets up the header. When a starting name was given, it
 * also fills the field with the cursor at the end and posts a delayed runnable. The static access
 * methods let outside listener classes reach the private steps. validateAndSubmit chooses between
 * cleaning the input, sending it with the session uid through the update-profile call, and closing
 * the screen.
 */
package com.lornelio.music.activities;

import android.text.TextUtils;
import android.widget.EditText;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.ApiFactory;
import unnamed.CommonUtil;
import unnamed.DisplayUtil;
import unnamed.EditNameCallback;
import unnamed.EditNameHeaderListener;
import unnamed.EditNameRunnable;
import unnamed.UiHandler;
import unnamed.UserSession;

public class EditNameActivity extends BaseActivity {
    private static final String TAG = EditNameActivity.class.getSimpleName();
    protected CustomHeaderView header;
    protected String initialName;
    protected EditText inputText;

    // Static accessors used by the listener classes.
    public static void accessValidateAndSubmit(EditNameActivity activity) {
        activity.validateAndSubmit();
    }

    public static String accessReadInput(EditNameActivity activity) {
        return activity.readInput();
    }

    protected void setupViews() {
        applyMiuiStatusBarStyle();
        header.setRightBtnText(getString(R.string.save));
        header.setLeftBtnBackArrow();
        header.setContentTitleView(getString(R.string.nick_name));
        header.setCallbackListener(new EditNameHeaderListener(this));
        // A null or empty initialName leaves the field blank, and no runnable is posted.
        if (!(this.initialName == null || TextUtils.isEmpty(this.initialName))) {
            this.inputText.setText(this.initialName);
            this.inputText.setSelection(this.initialName.length());
            UiHandler.postDelayed(EditNameRunnable.create(this), 100);
        }
    }

    private void focusAndShowKeyboard() {
        this.inputText.requestFocus();
        DisplayUtil.showKeyboard(this, this.inputText);
    }

    private String readInput() {
        return this.inputText.getText().toString();
    }

    private void submitName() {
        TreeMap<String, String> params = new TreeMap();
        params.put("name", readInput());
        params.put("uid", UserSession.getUserIdString());
        ApiFactory.createUserApi(params).updateProfile(params, new EditNameCallback(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DisplayUtil.hideKeyboard(this);
    }

    /**
     * Public entry that runs the same validation as the private path.
     */
    public void submit() {
        validateAndSubmit();
    }

    // Names may not contain spaces; an unchanged name just closes the screen.
    private void validateAndSubmit() {
        // Example: "a b c" shows the toast and becomes "abc", with the cursor moved to its end;
        // nothing is sent until the next submit.
        if (readInput().contains(" ")) {
            CommonUtil.showToast(R.string.name_valid);
            this.inputText.setText(readInput().replaceAll(" ", ""));
            this.inputText.setSelection(readInput().length());
        } else if (!readInput().equals(this.initialName)) {
            submitName();
        } else {
            onBackPressed();
        }
    }

    public static void accessFocusAndShowKeyboard(EditNameActivity activity) {
        activity.focusAndShowKeyboard();
    }
}
