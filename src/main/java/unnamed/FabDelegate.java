/*
 * Shared base for the floating action button background delegates. It holds the button view and
 * the shadow delegate that receives the background, and leaves tinting, ripple, elevation and
 * state handling to subclasses. createBorderDrawable builds the border from four gradient colors
 * read from resources plus the tint's default color. It gets the drawable instance from
 * newBorderDrawable, so a subclass can supply its own BorderDrawable type.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * FloatingActionButton 背景、边框与阴影处理的抽象委托。
 */
public abstract class FabDelegate{

	/**
	 * EMPTY_STATE_SET matches every state. When these sets go into one state list, it must come
	 * after the pressed and focused sets so that it acts only as the fallback.
	 */
	static final int[] PRESSED_ENABLED_STATE_SET = {android.R.attr.state_pressed, android.R.attr.state_enabled};
	static final int[] FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_focused, android.R.attr.state_enabled};
	static final int[] EMPTY_STATE_SET = {};

	// 按钮视图
	final View view;
	/**
	 * Subclasses give the finished background and the margins to this delegate instead of setting
	 * them on the view directly.
	 */
	final ShadowViewDelegate shadowViewDelegate;

	/**
	 * 初始化，保存按钮视图和阴影视图委托。
	 */
	FabDelegate(View view, ShadowViewDelegate shadowViewDelegate){
		this.view = view;
		this.shadowViewDelegate = shadowViewDelegate;
	}

	/**
	 * 根据边框宽度和背景色创建按钮的渐变边框 Drawable。
	 * @param borderWidth 边框宽度，px。
	 * @param backgroundTint 背景着色，取其默认颜色作为边框颜色
	 */
	Drawable createBorderDrawable(int borderWidth, ColorStateList backgroundTint){
		Resources resources = view.getResources();
		BorderDrawable borderDrawable = newBorderDrawable();
		borderDrawable.setGradientColors(
				resources.getColor(R.color.design_fab_stroke_top_outer_color),
				resources.getColor(R.color.design_fab_stroke_top_inner_color),
				resources.getColor(R.color.design_fab_stroke_end_inner_color),
				resources.getColor(R.color.design_fab_stroke_end_outer_color));
		borderDrawable.setBorderWidth(borderWidth);
		// backgroundTint must not be null. Only its default color is used, so pressed or disabled
		// tint colors never change the border.
		borderDrawable.setBorderColor(backgroundTint.getDefaultColor());
		return borderDrawable;
	}

	/**
	 * Overridable factory: LollipopFabDelegate returns a LollipopBorderDrawable here, and
	 * createBorderDrawable configures whatever instance comes back.
	 */
	BorderDrawable newBorderDrawable(){
		return new BorderDrawable();
	}

	public abstract void jumpDrawableToCurrentState();

	/* FabDelegate包装了与背景相关的一系列操作 */
	/**
	 * 按钮背景装饰的监听器
	 */
	public interface ShadowListener{
		public void onShown();
		public void onHidden();
	}

	/**
	 * 设置按钮背景的着色。
	 */
	public abstract void setBackgroundTintList(ColorStateList tint);
	/**
	 * 设置按钮背景的着色模式。
	 */
	public abstract void setBackgroundTintMode(PorterDuff.Mode tintMode);
	/**
	 * 设置按钮背景 Drawable、着色、水波纹颜色和边框宽度。
	 */
	public abstract void setBackgroundDrawable(Drawable backgroundDrawable, ColorStateList backgroundTint,
											   PorterDuff.Mode backgroundTintMode, int rippleColor, int borderWidth);
	public abstract void setRippleColor(int rippleColor);
	public abstract void setElevation(float elevation);
	public abstract void onStateChanged(int[] state);
	public abstract void setPressedTranslationZ(float translationZ);
	public abstract void setShadowListener(ShadowListener listener);
	public abstract void removeShadowListener(ShadowListener listener);

}
