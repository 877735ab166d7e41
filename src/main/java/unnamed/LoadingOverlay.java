/*
 * Static helpers that find the overlay in the activity's content view by a fixed tag, so at most
 * one overlay exists there and show and fadeOut can work on it between calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shade laid over an activity's content while a popup or dialog is up: show puts one overlay view
 * on top of the content (reusing it if it is already there), fadeOut fades it and removes it.
 */
public final class LoadingOverlay {

    public enum OverlayStyle {
        DARK, WHITE, TRANSPARENT
    }

    /**
     * The lookup key for the overlay; changing it leaves any overlay added under the old tag in
     * place.
     */
    private static final String OVERLAY_TAG = "unnamed.LoadingOverlay";
    /**
     * In milliseconds, used for both fading in and fading out.
     */
    private static final int FADE_DURATION = 200;

    private LoadingOverlay() {
    }

    /**
     * Default: dark overlay, faded in.
     */
    public static void show(Activity activity) {
        show(activity, OverlayStyle.DARK, true);
    }

    /**
     * With animate the overlay fades in; without it, it shows at once.
     */
    public static void show(Activity activity, OverlayStyle style, boolean animate) {
        if (activity == null) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // Reuses an overlay already in the content, for example one still fading out.
        View overlay = content.findViewWithTag(OVERLAY_TAG);
        if (overlay == null) {
            overlay = new View(activity);
            overlay.setTag(OVERLAY_TAG);
            // Added as the last child, so it draws over the views already in the content.
            content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Cancelling a running fade-out also drops its end action, so the overlay stays instead of
        // being removed.
        overlay.animate().cancel();
        overlay.setBackgroundColor(colorOf(style));
        if (animate) {
            // Starts from fully transparent each time, even when the overlay was already fully
            // visible.
            overlay.setAlpha(0f);
            overlay.animate().alpha(1f).setDuration(FADE_DURATION);
        } else {
            overlay.setAlpha(1f);
        }
    }

    /**
     * Does nothing when the context is no activity or no overlay is showing.
     */
    public static void fadeOut(Context context) {
        // A null context also fails this check and returns.
        if (!(context instanceof Activity)) {
            return;
        }
        final ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        final View overlay = content.findViewWithTag(OVERLAY_TAG);
        if (overlay == null) {
            return;
        }
        overlay.animate().cancel();
        // The view is removed only when the fade finishes; a show call before then cancels the
        // removal.
        overlay.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(() -> content.removeView(overlay));
    }

    /**
     * Maps each style to an ARGB colour; TRANSPARENT gets zero alpha.
     */
    private static int colorOf(OverlayStyle style) {
        switch (style) {
            case DARK:
                return 0x99000000;
            case WHITE:
                return 0xCCFFFFFF;
            default:
                return 0x00000000;
        }
    }
}
