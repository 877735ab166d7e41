/*
 * Renders text in which every "@" followed by non-whitespace becomes a colored clickable span that
 * opens that user's page, placed after an optional reply prefix. setData clears the reused
 * builder, appends the prefix, splits the content with AT_PATTERN in a loop, then sets the text
 * and installs AtLinkMovementMethod. That movement method runs a span's onClick on ACTION_UP and
 * selects it on ACTION_DOWN. It also sets this view's clicked flag, so onTouchEvent consumes a
 * touch only when it lands on a span and lets other touches pass to parent views.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.UriRouter;
import unnamed.UserRoute;
import unnamed.UserSession;

public class AtFriendsTextView extends TextView {

    public static final Pattern AT_PATTERN = Pattern.compile("(.*?)(@\\S+)(.*)", Pattern.DOTALL);
    /**
     * Static and shared by every instance; -1 marks it unset, so the color string is parsed only
     * by the first constructor.
     */
    private static int highlightColor = -1;
    /**
     * Reused across setData calls, so each call must clear it first.
     */
    private SpannableStringBuilder builder;

    public AtFriendsTextView(Context context) {
        this(context, null, 0);
    }

    public AtFriendsTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AtFriendsTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (highlightColor == -1) {
            highlightColor = Color.parseColor("#34b6fd");
        }
        getContext();
        builder = new SpannableStringBuilder();
    }
    // Set by the movement method when a touch lands on a clickable span
    private boolean clicked;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reset before delegating because AtLinkMovementMethod sets it during super.onTouchEvent;
        // a flag left over from an earlier gesture would otherwise consume a touch that missed
        // every span.
        clicked = false;
        super.onTouchEvent(event);

        // Only consume the touch when it hit a span
        return clicked;
    }

    public void setData(CharSequence content) {
        setData(content, new SpannableString(""));
    }

    public void setData(CharSequence content, SpannableString replyContent) {
        // Without the clear, each call would append to the previous text.
        builder.clear();
        builder.append(replyContent);
        setDataRaw(content);
        setText(builder);
        setMovementMethod(AtLinkMovementMethod.getInstance());
    }

    private void setDataRaw(CharSequence content) {
        final Context ctx = this.getContext();

        // Each pass consumes one "@" token and continues with group 3. The loop ends when nothing
        // is left or no token remains. Example: "a @x b @y" appends "a ", span "@x", " b ", span
        // "@y", and then the content is empty. A lone "@" followed by a space does not match and
        // stays plain text.
        while (!TextUtils.isEmpty(content)) {
            Matcher matcher = AT_PATTERN.matcher(content);
            if (matcher.find()) {
                builder.append(matcher.group(1));

                String at = matcher.group(2);
                SpannableString ss = new SpannableString(at);
                AtClickableSpan span = new AtClickableSpan(ctx, at, highlightColor);
                // The span covers the whole token, including the leading "@".
                ss.setSpan(span, 0, at.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(ss);

                content = matcher.group(3);
            } else {
                builder.append(content);
                break;
            }
        }
    }


    /**
     * Holds the context weakly, so a span kept in the text does not keep that context alive by
     * itself.
     */
    static class AtClickableSpan extends ClickableSpan {
        private WeakReference<Context> contextRef;
        private String text;
        private int color;

        public AtClickableSpan(Context context, String text, int color) {
            contextRef = new WeakReference<Context>(context);
            this.text = text;
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // Routing happens only when checkLoginOrNavigate returns false.
            if (!UserSession.checkLoginOrNavigate(contextRef.get())) {
                // Drops the leading "@", which group 2 always supplies. Any exception from
                // building or routing the URI is printed and swallowed.
                String name = text.substring(1);
                try {
                    UriRouter.route(contextRef.get(), UserRoute.buildUri(name));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public boolean hasFocusable() {
        // Always reports that there is no focusable content.
        return false;
    }

    public static class AtLinkMovementMethod extends LinkMovementMethod {
        static AtLinkMovementMethod instance;

        /**
         * One shared instance is created on the first call and reused by every view.
         */
        public static AtLinkMovementMethod getInstance() {
            if (instance == null) {
                instance = new AtLinkMovementMethod();
            }

            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer,
                MotionEvent event) {
            boolean isClicked = false;

            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Turns view coordinates into layout coordinates by removing the padding and
                // adding the scroll. Example: x 50 with left padding 10 and scrollX 0 gives layout
                // x 40.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // A zero-length range returns the spans covering that offset; only the first one
                // is acted on.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                    }

                    if (widget instanceof AtFriendsTextView) {
                        AtFriendsTextView t = (AtFriendsTextView) widget;
                        t.clicked = true;
                    }
                    isClicked = true;
                } else {
                    // On a miss the selection is cleared and Touch still handles scrolling, but
                    // false is returned so the view does not consume the touch.
                    Selection.removeSelection(buffer);
                    Touch.onTouchEvent(widget, buffer, event);
                    isClicked = false;
                }
            } else {
                // Move and cancel events go straight to Touch, and its result is returned.
                isClicked = Touch.onTouchEvent(widget, buffer, event);
            }

            return isClicked;
        }
    }
}
