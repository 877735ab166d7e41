/*
 * Feedback form screen. setupViews sets up the header with a back arrow, a title and a send
 * button, all handled by FeedbackHeaderListener, and posts FeedbackRunnable 100 ms later.
 * submitFeedback packs the typed text, user id and a device summary into one sorted map and sends
 * it through the user API with FeedbackCallback.
 */
package com.lornelio.music.activities;

import android.os.Build;
import android.widget.EditText;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.ApiClient;
import unnamed.CacheRegistry;
import unnamed.ChannelReader;
import unnamed.FeedbackCallback;
import unnamed.FeedbackHeaderListener;
import unnamed.FeedbackRunnable;
import unnamed.DisplayUtil;
import unnamed.SdkUtil;
import unnamed.UserSession;

public class FeedbackActivity extends BaseActivity {

    protected CustomHeaderView header;

    protected EditText inputText;

    protected void setupViews() {
        applyMiuiStatusBarStyle();
        header.setLeftBtnBackArrow();
        header.setContentTitleView(getString(R.string.feedback));
        header.setRightBtnText(getString(R.string.send));
        header.setCallbackListener(new FeedbackHeaderListener(this));
        // The runnable goes through CacheRegistry with a 100 ms delay, so it runs after setupViews
        // has returned, not inline.
        CacheRegistry.runDelayed(FeedbackRunnable.create(this), 100);
    }

    public void focusInput() {
        inputText.requestFocus();
        DisplayUtil.showKeyboard(this, inputText);
    }

    public void submitFeedback() {
        // TreeMap keeps the keys sorted (contact, content, os, uid), and the same map goes to both
        // createUserApi and sendFeedback.
        TreeMap<String, String> params = new TreeMap<String, String>();
        // This screen has no contact input, so the key is always sent with an empty value.
        params.put("contact", "");
        params.put("content", getContent());
        params.put("uid", UserSession.getUserIdString());
        params.put("os", getDeviceInfo());

        ApiClient.createUserApi(params).sendFeedback(params, new FeedbackCallback(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DisplayUtil.hideKeyboard(this);
    }

    /**
     * Joins four parts with ", ", for example "Android <release>, <channel>, <system info>, <app
     * info>".
     */
    private String getDeviceInfo() {
        return "Android " + Build.VERSION.RELEASE
                + ", " + ChannelReader.getChannel(this)
                + ", " + SdkUtil.getSystemInfo()
                + ", " + SdkUtil.getAppInfo(this);
    }

    public String getContent() {
        // Returns the raw text without trimming, so a blank form gives an empty string.
        return inputText.getText().toString();
    }
}
