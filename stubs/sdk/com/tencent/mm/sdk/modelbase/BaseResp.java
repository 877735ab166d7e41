// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp (not served by any registry):
// the answer WeChat sends back to the app's WXEntryActivity, carried in an Intent's extras.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        /**
         * 1 in this stub, where the WeChat SDK's ERR_USER_CANCEL is -2.
         */
        int ERR_USER_CANCEL = 1;
    }

    public int errCode;
    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("wx_command_type", getType());
        bundle.putInt("wx_baseresp_errcode", errCode);
        bundle.putString("wx_baseresp_transaction", transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("wx_baseresp_errcode");
        transaction = bundle.getString("wx_baseresp_transaction");
    }
}
