/*
 * Shows a full-width popup anchored to the bottom of the activity's window, with LoadingOverlay
 * shown behind it. The isShowing flag makes repeated show calls no-ops until the dismiss listener
 * clears it and fades the overlay out. A click on either button dismisses first, which runs
 * onDismissed, and only the action button then routes to the gallery URI.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lornelio.music.R;
import com.lornelio.music.activities.ChoosePhotoActivity;

import java.lang.ref.WeakReference;

/**
 * Bottom sheet on the user's own profile: its action opens the gallery to pick a new profile
 * background (ProfileFragment uploads the picked picture); cancel only closes it.
 */
public class ChangeBgPopup implements View.OnClickListener {
    /**
     * get() returns null once the activity has been collected, and onDismissed and onClick pass
     * that result on unchecked.
     */
    private WeakReference<Activity> activityRef;
    private PopupWindow popup;
    private boolean isShowing = false;

    /**
     * Ignored while open.
     */
    public void show(Activity activity) {
        if (isShowing) {
            return;
        }
        // Set before the popup exists, so the showAtLocation failure path below must reset it, or
        // every later show call would return early.
        isShowing = true;
        this.activityRef = new WeakReference<>(activity);
        View container = View.inflate(activity, R.layout.popup_change_bg, null);
        container.findViewById(R.id.action).setOnClickListener(this);
        container.findViewById(R.id.cancel).setOnClickListener(this);

        // The final true makes the popup focusable, so it takes input focus from the activity
        // window while open.
        popup = new PopupWindow(container, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popup.setOnDismissListener(this::onDismissed);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        popup.getContentView().setFocusableInTouchMode(true);
        popup.getContentView().setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
        popup.setAnimationStyle(R.style.anim_menu_bottombar);
        try {
            popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
            isShowing = false;
            return;
        }

        // The overlay goes up only after the popup is on screen; if the overlay fails, the error
        // is logged and the popup stays open.
        try {
            LoadingOverlay.show(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void onDismissed() {
        isShowing = false;
        // activityRef is assigned in show before any dismiss can fire, so the reference itself is
        // set here even if its activity is gone.
        LoadingOverlay.fadeOut(activityRef.get());
    }

    @Override
    public void onClick(View v) {
        if (popup != null) {
            popup.dismiss();
        }
        if (v.getId() == R.id.action) {
            UriRouter.route(activityRef.get(), GalleryRoute.buildUri(ChoosePhotoActivity.PhotoType.changeProfileBg));
        }
    }
}
