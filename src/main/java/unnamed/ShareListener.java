package unnamed;

import com.lornelio.music.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/** QQ share listener that notifies the owner's share callback and shows toasts on failure or cancel. */
class ShareListener implements IUiListener {
    final QqShare owner;

    ShareListener(QqShare qqShare) {
        owner = qqShare;
    }

    /**
     * Success is reported only when the owner has a callback; otherwise nothing happens.
     */
    @Override
    public void onComplete(Object response) {
        if (owner.callback != null) {
            owner.callback.onSuccess();
        }
    }

    /**
     * Errors and cancellation only show a toast and never reach the owner's callback.
     */
    @Override
    public void onError(UiError uiError) {
        CommonUtil.showToast(R.string.share_fail);
    }

    @Override
    public void onCancel() {
        CommonUtil.showToast(R.string.share_cancel);
    }
}
