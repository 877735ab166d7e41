// Stand-in for the old WeChat SDK's command types (com.tencent.mm.sdk.modelbase.ConstantsAPI).
package com.tencent.mm.sdk.modelbase;

public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_SENDMESSAGE_TO_WX = 2;
}
