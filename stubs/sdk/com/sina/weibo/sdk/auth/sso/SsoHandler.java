// Stand-in for the Weibo SDK's com.sina.weibo.sdk.auth.sso.SsoHandler (the Weibo Android SDK is
// not served by any registry). Weibo is a sign-in service that is not rebuilt: authorize plays the
// Weibo side and answers as Weibo answers a confirmed sign-in, on the main thread, through the
// listener: uid (one per install, kept in the app's preferences), a fresh access_token and
// expires_in. An answer that comes back to the activity's onActivityResult (the Weibo app's
// single sign-on) is read by authorizeCallBack.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.Random;
import java.util.UUID;

public class SsoHandler {

    public static final int REQUEST_CODE_SSO_AUTH = 7001;

    private final Activity activity;
    private final AuthInfo authInfo;
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(final WeiboAuthListener listener) {
        this.listener = listener;
        final Handler handler = new Handler(Looper.getMainLooper());
        if (authInfo == null || authInfo.getAppKey() == null) {
            handler.post(() -> listener.onWeiboException(new WeiboException("no app key")));
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences("weibo_stand_in", Activity.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = String.valueOf(1000000000L + new Random().nextInt(1000000000));
            prefs.edit().putString("uid", uid).apply();
        }
        final Bundle values = new Bundle();
        values.putString("uid", uid);
        values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
        // expires_in is always 86400 in this stub, so a parsed token stays valid for 86400 × 1000
        // ms, one day; a real Weibo answer carries the lifetime the server grants.
        values.putString("expires_in", "86400");
        handler.post(() -> listener.onComplete(values));
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || listener == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            listener.onCancel();
        } else if (data.getStringExtra("error") != null) {
            listener.onWeiboException(new WeiboException(data.getStringExtra("error")));
        } else {
            listener.onComplete(data.getExtras());
        }
    }
}
