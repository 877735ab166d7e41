// Stand-in for the Weibo SDK's com.sina.weibo.sdk.auth.WeiboAuthListener: how a Weibo sign-in
// answers the app (values: uid, access_token, expires_in).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
