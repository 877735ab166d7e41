/*
 * Shows a full-screen, focusable popup with one photo loaded from a Uri, placed at the top-left of
 * the window that holds rootView. A tap on the popup's content goes through
 * PhotoPopupClickListener to dismissWindowFromView. The window's own dismissal goes through
 * PhotoPopupDismissListener to dismissWindow. Both of these just call dismiss on the window.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lornelio.music.R;
import com.lornelio.music.views.RemoteDraweeView;

public class PhotoPopupHelper {

  private static final String TAG = PhotoPopupHelper.class.getSimpleName();

  public static void show(Context context, View rootView, Uri photoUri) {
    View contentView = LayoutInflater.from(context).inflate(R.layout.popup_photo_view,null);
    RemoteDraweeView photo = (RemoteDraweeView) contentView.findViewById(R.id.photo);
    photo.setUri(photoUri);
    PopupWindow pw =
        new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
            .MATCH_PARENT, true);
    pw.setOnDismissListener(PhotoPopupDismissListener.create(pw));
    pw.setTouchable(true);
    pw.setOutsideTouchable(true);
    pw.getContentView().setFocusableInTouchMode(true);
    pw.getContentView().setFocusable(true);
    pw.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
    pw.getContentView().setOnClickListener(PhotoPopupClickListener.create(pw));
    try {
      // A failure to show is printed and swallowed, so the caller gets no sign that nothing
      // appeared.
      pw.showAtLocation(rootView, Gravity.TOP | Gravity.LEFT,0,0);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  static void dismissWindow(PopupWindow pw) {
    pw.dismiss();
  }

  /**
   * The view argument is not used; only the window passed in is dismissed.
   */
  static void dismissWindowFromView(PopupWindow pw, View v) {
    pw.dismiss();
  }
}
