// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelbase.BaseReq (not served by any registry):
// a request the app hands to WeChat; it travels in an Intent's extras.
package com.tencent.mm.sdk.modelbase;

/**
 * Unlike the WeChat SDK's BaseReq, this has no toBundle, fromBundle or checkArgs.
 */
public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
