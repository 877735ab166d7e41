// Stand-in for the QQ SDK's com.tencent.tauth.UiError (not served by any registry).
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
}
