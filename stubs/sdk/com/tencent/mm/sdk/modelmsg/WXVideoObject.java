// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelmsg.WXVideoObject: a shared video link.
package com.tencent.mm.sdk.modelmsg;

public class WXVideoObject implements WXMediaMessage.IMediaObject {
    public String videoUrl;
}
