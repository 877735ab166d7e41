/*
 * Dialog button listener that resolves a JavaScript dialog's JsResult as cancelled by delegating
 * to WebViewChromeClient.cancelResult; instances come only from the static create factory.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class CancelClickListener implements DialogInterface.OnClickListener {
  private final JsResult result;

  private CancelClickListener(JsResult result) {
    this.result = result;
  }

  public static DialogInterface.OnClickListener create(JsResult result) {
    return new CancelClickListener(result);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int id) {
    WebViewChromeClient.cancelResult(result, dialogInterface, id);
  }
}
