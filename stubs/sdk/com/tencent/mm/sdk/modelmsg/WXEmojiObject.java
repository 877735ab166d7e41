// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelmsg.WXEmojiObject: a shared GIF's bytes.
package com.tencent.mm.sdk.modelmsg;

public class WXEmojiObject implements WXMediaMessage.IMediaObject {
    public byte[] emojiData;

    public void setEmojiData(byte[] emojiData) {
        this.emojiData = emojiData;
    }
}
