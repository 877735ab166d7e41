// Stand-in for the QQ SDK's com.tencent.tauth.IUiListener (not served by any registry): how a
// QQ sign-in or share answers the app.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
