/*
 * Adds nothing of its own: the host fragment is passed to ConfirmClickListener2, and all click
 * behaviour is inherited from it unchanged.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirmation dialog: an optional title, a message and up to two buttons. Callers build it in
 * either of two styles, setContent/setCancelText/setCancelListener/setConfirmText/setConfirmListener
 * or setMessage/setNegativeText/setNegativeListener/setPositiveText/setPositiveListener; each pair
 * of names sets the same part. A button shows only once its text is set. A click goes to the
 * button's listener, which dismisses the dialog itself; a button without a listener just
 * dismisses.
 */
public class ConfirmDialog extends Dialog {

    /**
     * The default type; any value other than WARNING_TYPE behaves the same way and gives the title
     * the normal colour.
     */
    public static final int NORMAL_TYPE = 0;

    /**
     * Draws the title in the warning colour.
     */
    public static final int WARNING_TYPE = 3;

    public interface ItemMenuCallback {
        void onConfirm(ConfirmDialog dialog);
    }

    private final TextView titleView;
    private final TextView contentView;
    private final TextView cancelButton;
    private final TextView confirmButton;

    /**
     * Null until a setter runs; while a field is null its button only dismisses, and passing null
     * to a setter brings back that behaviour.
     */
    private ItemMenuCallback cancelListener;
    private ItemMenuCallback confirmListener;

    public ConfirmDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public ConfirmDialog(Context context, int alertType) {
        super(context);
        // Must come before setContentView, as Android requires for window features; it removes the
        // platform title bar, so only titleView can show a title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // dp converts density-independent units to pixels: at density 1.5, 20 becomes 30 pixels
        // and the 280 minimum width becomes 420.
        int padding = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(dp(context, 280));
        root.setPadding(padding, padding, padding, dp(context, 8));

        // Children are added in order, so the panel reads title, then content, then the button
        // row.
        titleView = addText(root, 18, alertType == WARNING_TYPE ? 0xFFE53935 : 0xFF333333);
        contentView = addText(root, 15, 0xFF666666);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Cancel is added before confirm, so with END gravity it sits just left of confirm at the
        // right edge.
        cancelButton = addText(buttons, 15, 0xFF888888);
        confirmButton = addText(buttons, 15, 0xFFFF5722);
        // Replaces the bottom-only 12dp padding that addText set, giving each button padding on
        // all four sides.
        cancelButton.setPadding(padding, dp(context, 12), padding, dp(context, 12));
        confirmButton.setPadding(padding, dp(context, 12), padding, dp(context, 12));
        // The lambdas read the listener fields when a click happens, not when they are created, so
        // listeners set later still take effect.
        cancelButton.setOnClickListener(v -> onButtonClick(cancelListener));
        confirmButton.setOnClickListener(v -> onButtonClick(confirmListener));

        setContentView(root);
    }

    /**
     * Takes a String, so a String argument picks this overload; a non-String CharSequence or a
     * resource id goes to Dialog's own setTitle instead and leaves titleView unchanged.
     */
    public ConfirmDialog setTitle(String title) {
        return setText(titleView, title);
    }

    public ConfirmDialog setContent(String content) {
        return setText(contentView, content);
    }

    public ConfirmDialog setMessage(String message) {
        return setText(contentView, message);
    }

    public ConfirmDialog setCancelText(String text) {
        return setText(cancelButton, text);
    }

    public ConfirmDialog setNegativeText(String text) {
        return setText(cancelButton, text);
    }

    public ConfirmDialog setConfirmText(String text) {
        return setText(confirmButton, text);
    }

    public ConfirmDialog setPositiveText(String text) {
        return setText(confirmButton, text);
    }

    public ConfirmDialog setCancelListener(ItemMenuCallback listener) {
        cancelListener = listener;
        return this;
    }

    public ConfirmDialog setNegativeListener(ItemMenuCallback listener) {
        cancelListener = listener;
        return this;
    }

    public ConfirmDialog setConfirmListener(ItemMenuCallback listener) {
        confirmListener = listener;
        return this;
    }

    public ConfirmDialog setPositiveListener(ItemMenuCallback listener) {
        confirmListener = listener;
        return this;
    }

    /**
     * With a listener, nothing here closes the dialog; only the path without a listener dismisses
     * it.
     */
    private void onButtonClick(ItemMenuCallback listener) {
        if (listener != null) {
            listener.onConfirm(this);
        } else {
            dismiss();
        }
    }

    private ConfirmDialog setText(TextView view, String text) {
        view.setText(text);
        // Null or empty text sets GONE, so the view takes no space; any other text makes it
        // visible, and that is how a button comes to appear.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Every text starts GONE, so a title, message or button that is never set never shows.
     */
    private static TextView addText(LinearLayout parent, int sizeSp, int color) {
        TextView view = new TextView(parent.getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setVisibility(View.GONE);
        view.setPadding(0, 0, 0, dp(parent.getContext(), 12));
        parent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
