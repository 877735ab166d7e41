// Stand-in for the Weibo SDK's com.sina.weibo.sdk.auth.AuthInfo (the Weibo Android SDK is not
// served by any registry): the app's key, redirect URL and scope for a Weibo sign-in.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String appKey;

    /**
     * Only the app key is kept; the Weibo SDK's AuthInfo also keeps the redirect URL and scope.
     */
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
