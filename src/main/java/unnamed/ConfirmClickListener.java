/*
 * Dialog button listener that resolves a JavaScript dialog's JsResult as confirmed by delegating
 * to WebViewChromeClient.confirmResult; instances come only from the static create factory.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
  private final JsResult result;

  private ConfirmClickListener(JsResult result) {
    this.result = result;
  }

  public static DialogInterface.OnClickListener create(JsResult result) {
    return new ConfirmClickListener(result);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int id) {
    WebViewChromeClient.confirmResult(result, dialogInterface, id);
  }
}
