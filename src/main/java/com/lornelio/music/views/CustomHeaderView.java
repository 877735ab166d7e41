/*
 * Title bar with a left button, a center title or custom content, a right button or layout, and an
 * animated play indicator. The three-argument constructor reads texts, colors, sizes and drawables
 * from the CustomHeaderView styleable into fields. A subclass assigns the child views after
 * inflation and then calls applyAttributes to push those fields into the views. Clicks arrive in
 * onClick, which performs a back press, forwards to the registered HeaderClickListener, or routes
 * to PlayRoute's URI. updatePlayIndicator swaps the right button for the play animation and keeps
 * it in step with EnjoyApplication.isMusicPlaying and hasPlayQueue.
 */
package com.lornelio.music.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.R;

import java.lang.ref.WeakReference;

import unnamed.PlayRoute;
import unnamed.UriRouter;

public class CustomHeaderView extends RelativeLayout {

    private static final String TAG = CustomHeaderView.class.getSimpleName();

    // 左侧按钮
    protected TextView leftButton;

    protected LinearLayout contentLayout;

    protected TextView rightButton;

    protected LinearLayout rightLayout;

    protected TextView contentTitle;

    private String leftText;

    private Drawable leftBackground;

    private int leftTextColor;

    private int leftTextSize;

    private String rightText;

    private int rightTextColor;

    private int rightTextSize;

    private Drawable rightBackground;

    private String titleText;

    /**
     * Held weakly so the header does not keep its context alive; onClick checks get() for null
     * before each use.
     */
    private WeakReference<Context> contextRef;

    private HeaderClickListener callback;

    // 是否是返回按钮
    private boolean leftIsBack = false;

    /**
     * This constructor reads no attributes, so the text and drawable fields stay null and
     * applyAttributes leaves every view as the layout defines it.
     */
    public CustomHeaderView(Context context) {
        super(context);
        this.contextRef = new WeakReference<Context>(context);
    }

    public CustomHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.contextRef = new WeakReference<Context>(context);

        // The numeric indices must match the positions that R.styleable.CustomHeaderView assigns
        // to its attributes. Each text size defaults to 16sp converted to pixels, for example 32
        // px at a scaled density of 2.
        TypedArray a = this.contextRef.get().obtainStyledAttributes(attrs, R.styleable.CustomHeaderView);
        // 左侧按钮的文字

        leftText = a.getString(0);
        // 左侧按钮的画笔颜色
        leftTextColor = a.getColor(3, Color.parseColor("#333333"));
        // 左侧按钮的文字大小
        leftTextSize = a.getDimensionPixelSize(2, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        // 左侧按钮的背景
        leftBackground = a.getDrawable(1);

        // 右侧按钮的文字
        rightText = a.getString(4);
        // 右侧按钮的画笔颜色
        rightTextColor = a.getColor(6, Color.parseColor("#333333"));
        // 右侧按钮的文字大小
        rightTextSize = a.getDimensionPixelSize(5, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        // 右侧按钮的背景
        rightBackground = a.getDrawable(7);
        // Index 8 holds the center title text, which is applied later through setContentTitleView.
        titleText = a.getString(8);

        // 回收TypedArray
        a.recycle();
    }

    /**
     * Must run only after leftButton, rightButton and contentTitle are assigned, because each
     * setter dereferences them. A null text or drawable makes its setter return without touching
     * the view.
     */
    protected void applyAttributes() {
        setRightBtnText(rightText);
        setRightBtnBg(rightBackground);
        setLeftBtnBg(leftBackground);
        setLeftBtnText(leftText);
        setContentTitleView(titleText);
    }

    /**
     * 设置左侧按钮的文字和颜色
     *
     * @param text
     */
    public void setLeftBtnText(String text) {
        // Only a null text returns early; an empty string passes the check and still shows the
        // button with empty text.
        if ((text == null) && (TextUtils.isEmpty(text))) {
            return;
        }
        leftButton.setText(text);
        leftButton.setTextColor(leftTextColor);
        // The size was read with getDimensionPixelSize, so it is applied in PX; any other unit
        // would scale it a second time.
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        leftButton.setVisibility(View.VISIBLE);
    }

    /**
     * 设置左侧按钮的显示背景
     *
     * @param background
     */
    public void setLeftBtnBg(Drawable background) {
        if (background == null) {
            return;
        }

        // setCompoundDrawables requires bounds to be set already, so the bounds are first set to
        // the drawable's minimum size. The drawable is placed to the left of the button text.
        background.setBounds(0, 0, background.getMinimumWidth(), background.getMinimumHeight());
        leftButton.setCompoundDrawables(background, null, null, null);
        leftButton.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右侧按钮的文字和颜色
     *
     * @param text
     */
    public void setRightBtnText(String text) {
        if ((text == null) && (TextUtils.isEmpty(text))) {
            return;
        }

        rightButton.setText(text);
        rightButton.setTextColor(rightTextColor);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        rightButton.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右侧按钮的显示背景
     *
     * @param background
     */
    private void setRightBtnBg(Drawable background) {
        if (background == null) {
            return;
        }

        // Same bounds rule as setLeftBtnBg; the right button's drawable is also placed on its left
        // side.
        background.setBounds(0, 0, background.getMinimumWidth(), background.getMinimumHeight());
        rightButton.setCompoundDrawables(background, null, null, null);
        rightButton.setVisibility(View.VISIBLE);
    }

    /**
     * 设置中间标题的文字
     *
     * @param text
     */
    public void setContentTitleView(String text) {
        if ((text == null) && (TextUtils.isEmpty(text))) {
            return;
        }
        contentTitle.setText(text);
    }

    // 专门设置左按钮为返回按钮的方法
    public void setLeftBtnBackArrow() {
        // The flag makes a later click on left_btn call onBackPressed before the callback is
        // notified.
        leftIsBack = true;
        setLeftBtnBg(getResources().getDrawable(R.drawable.back_arrow));
    }

    private AnimationDrawable playAnimDrawable;

    protected ImageView playAnim;

    /**
     * Acts only when the right button is already GONE, so a header that shows a right button never
     * shows the indicator. Once this runs, showPlayAnim keeps the right button GONE, so later
     * calls keep updating the indicator.
     */
    public void updatePlayIndicator() {
        if (rightButton.getVisibility() == View.GONE) {
            if (EnjoyApplication.isMusicPlaying) {
                startPlayAnim();
            } else {
                stopPlayAnim();
            }
            // This overrides the VISIBLE set in showPlayAnim. INVISIBLE keeps the icon's space
            // when hasPlayQueue is false.
            playAnim.setVisibility(EnjoyApplication.hasPlayQueue ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void startPlayAnim() {

        showPlayAnim();
        playAnimDrawable.start();
    }

    private void stopPlayAnim() {

        showPlayAnim();
        playAnimDrawable.stop();
        // Rewinds to the first frame so a stopped indicator shows a fixed frame instead of
        // wherever the animation paused.
        playAnimDrawable.selectDrawable(0);
    }

    private void showPlayAnim() {
        rightButton.setVisibility(View.GONE);
        playAnim.setVisibility(View.VISIBLE);
        // The drawable is fetched once and cached; playAnim's drawable must be an
        // AnimationDrawable or the cast throws.
        if (null == playAnimDrawable) {
            playAnimDrawable = (AnimationDrawable) playAnim.getDrawable();
        }
    }

    // 对标题布局的设置
    public void setContentLayout(View content) {
        if (content == null) {
            return;
        }

        // Replaces any previous content, so after the call the layout holds only the view passed
        // in.
        contentLayout.removeAllViews();
        contentLayout.addView(content);
    }

    // 设置右侧布局
    public void setRightLayout(View view) {
        if (view == null) {
            return;
        }

        rightLayout.removeAllViews();
        rightLayout.addView(view);
    }

    // 回调的接口
    public interface HeaderClickListener {
        public void onLeftClick();

        public void onRightClick();
    }

    public void setCallbackListener(HeaderClickListener listener) {
        this.callback = listener;
    }

    //标题栏的监听事件
    public void onClick(View view) {
        // Dispatches on the id of the clicked child; ids other than left_btn, right_title and
        // play_anim are ignored.
        switch (view.getId()) {
            // 左侧点击事件
            case R.id.left_btn:
                // 遇到返回按钮的修改，这里做特殊情况的点击返回
                if (leftIsBack && contextRef.get() != null) {
                    // The cast fails when the context is not an Activity; the exception is printed
                    // and the callback below still runs.
                    try {
                        ((Activity) contextRef.get()).onBackPressed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (callback != null) {
                    callback.onLeftClick();
                }
                break;
            // 右侧点击事件
            case R.id.right_title:
                if (callback != null) {
                    callback.onRightClick();
                }
                break;
            case R.id.play_anim:
                if (contextRef.get() != null) {
                    // Routing happens only while the context is still reachable through the weak
                    // reference.
                    UriRouter.route(contextRef.get(), PlayRoute.buildUri());
                }
                break;
            default:
                break;
        }
    }

    //获取右侧按钮view
    public View getRightBtnView() {
        return rightButton;
    }

}
