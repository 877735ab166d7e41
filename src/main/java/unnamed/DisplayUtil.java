/*
 * Converts dp to pixels, reports screen size, measures text and shows or hides the soft keyboard.
 * Density and screen size are read once and kept in static fields, with -1 meaning not yet read,
 * so the first context passed decides them for the whole process. Keyboard failures are printed
 * rather than thrown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;

public class DisplayUtil
{

    /**
     * -1 marks the value as not yet read; the other cached fields follow the same rule.
     */
    private static float pxPerDp = -1F;
    private static float pxPerSp = -1F;
    private static int screenHeight = -1;
    private static int screenWidth = -1;
    private static int statusBarHeight = -1;
    private static int navigationBarHeight = -1;

    public DisplayUtil()
    {
    }

    public static int dpToPx(Context context, float f)
    {
        if (pxPerDp < 0.0F)
        {
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this gives pixels per dp.
            pxPerDp = TypedValue.applyDimension(1, 1.0F, context.getResources().getDisplayMetrics());
        }
        // The product is truncated: at 2.75 px per dp, 3 dp gives 8 px.
        return (int)(pxPerDp * f);
    }

    public static int getScreenHeight(Context context)
    {
        if (screenHeight < 0)
        {
            // context must be an Activity, or the cast throws ClassCastException; the value read
            // on the first call is kept.
            screenHeight = ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
        }
        return screenHeight;
    }

    public static int getScreenWidth(Context context)
    {
        if (screenWidth < 0)
        {
            screenWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
        }
        return screenWidth;
    }

    public static void hideKeyboard(Activity activity)
    {
        try
        {
            // Any exception, including the one caused by having no focused view, is printed and
            // the call returns quietly.
            WeakReference<Activity> weakreference = new WeakReference<Activity>(activity);
            ((InputMethodManager)((Activity)weakreference.get()).getSystemService("input_method")).hideSoftInputFromWindow(((Activity)weakreference.get()).getCurrentFocus().getWindowToken(), 0);
            return;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public static int measureTextWidth(Context context, String s)
    {
        return measureTextWidth(context, s, 12F);
    }

    public static int measureTextWidth(Context context, String s, float f)
    {
        Paint paint = new Paint();
        // The size argument is in dp and is converted to pixels before measuring; the shorter
        // overload passes 12.
        paint.setTextSize(dpToPx(context, f));
        Rect rect = new Rect();
        paint.getTextBounds(s, 0, s.length(), rect);
        // This is the width of the tight glyph bounds, which can differ from the string's advance
        // width.
        return rect.width();
    }

    public static void showKeyboard(Context context, View view)
    {
        try
        {
            InputMethodManager inputmethodmanager = (InputMethodManager)context.getSystemService("input_method");
            // Toggles the input method and then asks it to show for view; failures are printed.
            inputmethodmanager.toggleSoftInput(0, 2);
            inputmethodmanager.showSoftInput(view, 2);
            return;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
