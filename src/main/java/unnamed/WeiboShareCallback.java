/*
 * Handles the reply to a share request for a WeiboShare presenter. Each outcome shows a tip toast
 * and then, when the presenter's callback is set, reports success or an error to it.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class WeiboShareCallback
    implements Callback
{

    /**
     * The callback field is read when the reply arrives, so setting it after the request is sent
     * still takes effect.
     */
    final WeiboShare presenter;

    WeiboShareCallback(WeiboShare weiboshare)
    {
        presenter = weiboshare;
    }

    @Override
    public void failure(RetrofitError retrofiterror)
    {
        presenter.showToast(EnjoyApplication.getInstance().getString(R.string.weibo_share_fail_tip));
        if (presenter.callback != null)
        {
            // The callback gets a generic exception; the RetrofitError detail is not passed on.
            presenter.callback.onError(new Exception("share failed"));
        }
    }

    @Override
    public void success(Object obj, Response response)
    {
        // The response body must be a JsonElement, or this cast throws ClassCastException.
        handleShareSuccess((JsonElement)obj, response);
    }

    public void handleShareSuccess(JsonElement apiresponse, Response response)
    {
        // Neither the body nor the response is inspected; any successful reply counts as a
        // completed share.
        presenter.showToast(EnjoyApplication.getInstance().getString(R.string.weibo_share_suc_tip));
        if (presenter.callback != null)
        {
            presenter.callback.onSuccess();
        }
    }
}
