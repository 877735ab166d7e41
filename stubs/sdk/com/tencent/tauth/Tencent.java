// Stand-in for the QQ SDK's com.tencent.tauth.Tencent (not served by any registry). QQ is a
// sign-in and share service that is not rebuilt: this plays the QQ app's part and answers each
// request as QQ answers a confirmed one, on the main thread, through the IUiListener the app
// passed: a sign-in with a JSON object {ret:0, openid (one per install), access_token, expires_in}, a share with
// {ret:0}. The shares it was handed are kept in order in SHARED (what the QQ app would post).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Tencent {

    public static final List<Bundle> SHARED = new ArrayList<>();

    private final String appId;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return appId == null ? null : new Tencent(appId, context);
    }


    /**
     * The scope is ignored and onError and onCancel are never called; in the QQ SDK a user who
     * refuses the sign-in leads to onCancel.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        // One QQ account per install: its openid is kept in the app's preferences.
        SharedPreferences prefs = context.getSharedPreferences("qq_stand_in", Context.MODE_PRIVATE);
        String openId = prefs.getString("openid", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString("openid", openId).apply();
        }
        final JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("openid", openId);
            answer.put("access_token", UUID.randomUUID().toString().replace("-", ""));
            answer.put("expires_in", 86400);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(() -> listener.onComplete(answer));
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        params.putString("to", "qq");
        SHARED.add(params);
        answerShare(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        params.putString("to", "qzone");
        SHARED.add(params);
        answerShare(listener);
    }

    private void answerShare(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        final JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(() -> listener.onComplete(answer));
    }
}
