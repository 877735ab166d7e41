/*
 * Draws a soft rounded-rectangle shadow around a wrapped drawable, then draws the drawable inside
 * it. The setters store sizes and radius and mark the geometry dirty. On the next draw,
 * updateBounds shrinks the drawable's bounds to leave room for the shadow, and buildComponents
 * rebuilds the corner path and the gradient shaders. drawShadow stamps one quarter-ring path at
 * each corner by translating and rotating the canvas, and fills the straight sides with gradient
 * strips. getPadding reports matching room so that content can be laid out inside the shadow.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Wraps a drawable and draws a rounded-rectangle shadow around it.
 */
class ShadowDrawableWrapper extends DrawableWrapper {

  /**
   * cos 45°, about 0.7071; (1 - COS_45) * radius, about 0.293 * radius, is how far a rounded
   * corner's 45° point lies inside the square corner along each axis.
   */
  static final double COS_45 = Math.cos(Math.toRadians(45));

  float shadowSize;
  /**
   * Even upper bound on the shadow; updateBounds and getPadding reserve room from this value, not
   * from shadowSize.
   */
  float maxShadowSize;
  float cornerRadius;
  float rawMaxShadowSize;

  /**
   * Quarter-ring outline for the top-left corner, built in buildComponents and reused, rotated,
   * for all four corners.
   */
  Path path;

  final Paint cornerShadowPaint;
  final Paint edgeShadowPaint;
  final RectF bounds;

  /**
   * Set whenever bounds, sizes or radius change, so draw recomputes the geometry once instead of
   * every setter doing it.
   */
  private boolean dirty = true;
  private boolean addPaddingForCorners = true;
  private boolean rawShadowSizeSet = false;

  /**
   * Radial thickness of the corner ring and the edge strips, round(1.5 * shadowSize); for
   * shadowSize 4 it is 6.
   */
  float shadowOffset;
  private final int shadowStartColor;
  private final int shadowMiddleColor;
  private final int shadowEndColor;

  public ShadowDrawableWrapper(
      Resources resources, Drawable backgroundDrawable, float radius, float shadowSize,
      float maxShadowSize) {
    super(backgroundDrawable);

    shadowStartColor = resources.getColor(R.color.design_fab_shadow_start_color);
    shadowMiddleColor = resources.getColor(R.color.design_fab_shadow_mid_color);
    shadowEndColor = resources.getColor(R.color.design_fab_shadow_end_color);

    cornerShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    cornerShadowPaint.setStyle(Paint.Style.FILL);
    // Rounded to a whole number, so 7.6 becomes 8, the same as in setCornerRadius.
    cornerRadius = (int) Math.round(radius);
    bounds = new RectF();
    // The edge paint copies the fill style and flags, then turns anti-aliasing off for its
    // rectangular strips.
    edgeShadowPaint = new Paint(cornerShadowPaint);
    edgeShadowPaint.setAntiAlias(false);
    // Called last so it can compute shadowOffset. The size fields are still 0 here, so if both
    // sizes round to 0, the early return leaves shadowOffset at 0 while dirty stays true from its
    // initializer.
    setShadowSize(shadowSize, maxShadowSize);
  }

  /**
   * Casts the value to an even integer.
   */
  private static int toEven(float value) {
    int i = Math.round(value);
    // An odd result is lowered by one: 5.4 rounds to 5 and becomes 4, and 6.6 rounds to 7 and
    // becomes 6. setShadowSize rejects negative values before calling this.
    return (i % 2 == 1) ? i - 1 : i;
  }

  public void setAddPaddingForCorners(boolean addPaddingForCorners) {
    this.addPaddingForCorners = addPaddingForCorners;
    // Only padding depends on this flag; updateBounds ignores it.
    invalidateSelf();
  }

  @Override
  public void setAlpha(int alpha) {
    super.setAlpha(alpha);
    // Both shadow paints take the same alpha, so the shadow fades together with the wrapped
    // drawable.
    cornerShadowPaint.setAlpha(alpha);
    edgeShadowPaint.setAlpha(alpha);
  }

  @Override
  protected void onBoundsChange(Rect bounds) {
    dirty = true;
  }

  /**
   * Sets both shadow sizes, rounded to even values; the shadow size is capped at the maximum.
   */
  void setShadowSize(float shadowSize, float maxShadowSize) {
    if (shadowSize < 0 || maxShadowSize < 0) {
      throw new IllegalArgumentException("invalid shadow size");
    }
    shadowSize = toEven(shadowSize);
    maxShadowSize = toEven(maxShadowSize);
    // Example: sizes 7 and 4 become 6 and 4, so shadowSize is capped at 4.
    if (shadowSize > maxShadowSize) {
      shadowSize = maxShadowSize;
      if (!rawShadowSizeSet) {
        rawShadowSizeSet = true;
      }
    }

    // The comparison runs after rounding, so passing 6.2 when the size is already 6 changes
    // nothing and does not invalidate.
    if (this.shadowSize == shadowSize && this.maxShadowSize == maxShadowSize) {
      return;
    }
    this.shadowSize = shadowSize;
    this.maxShadowSize = maxShadowSize;
    shadowOffset = Math.round(shadowSize * 1.5f);
    this.rawMaxShadowSize = maxShadowSize;
    dirty = true;
    invalidateSelf();
  }

  @Override public boolean getPadding(Rect padding) {
    // Padding is rounded up. With maxShadowSize 4, radius 8 and corner padding on, vertical is
    // ceil(6 + 2.34) = 9 and horizontal is ceil(4 + 2.34) = 7.
    int vOffset = (int) Math.ceil(calculateVerticalPadding(maxShadowSize, cornerRadius,
        addPaddingForCorners));
    int hOffset = (int) Math.ceil(calculateHorizontalPadding(maxShadowSize, cornerRadius,
        addPaddingForCorners));
    padding.set(hOffset, vOffset, hOffset, vOffset);
    return true;
  }

  /**
   * Calculates the horizontal padding needed around the shadow.
   *
   * @param maxShadowSize the shadow size
   * @param cornerRadius  the corner radius
   * @param addPaddingForCorners whether extra padding is added for the rounded corners
   * @return the horizontal padding
   *
   * @see #calculateVerticalPadding(float, float, boolean)
   */
  public static float calculateHorizontalPadding(
      float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
    if (addPaddingForCorners) {
      return (float) (maxShadowSize + (1 - COS_45) * cornerRadius);
    } else {
      return maxShadowSize;
    }
  }

  /**
   * Calculates the vertical padding needed around the shadow.
   *
   * @param maxShadowSize      the shadow size
   * @param cornerRadius       the corner radius
   * @param addPaddingForCorners whether extra padding is added for the rounded corners
   * @return the vertical padding
   *
   * @see #calculateHorizontalPadding(float, float, boolean)
   */
  public static float calculateVerticalPadding(
      float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
    if (addPaddingForCorners) {
      // Vertical room is 1.5 times the horizontal shadow room, the same factor updateBounds uses
      // for its top and bottom inset.
      return (float) (1.5f * maxShadowSize + (1 - COS_45) * cornerRadius);
    } else {
      return 1.5f * maxShadowSize;
    }
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public void draw(Canvas canvas) {
    // Geometry is rebuilt from the current bounds before anything is drawn.
    if (dirty) {
      updateBounds(getBounds());
      dirty = false;
    }
    // The shadow is drawn first so the wrapped drawable paints over it.
    drawShadow(canvas);
    super.draw(canvas);
  }

  private void drawShadow(Canvas canvas) {
    // In each corner's local frame, edge strips run from the outer ring edge, -radius -
    // shadowOffset, to the content edge, -radius.
    final float edgeShadowTop = -cornerRadius - shadowOffset;
    final float inset = cornerRadius;
    // Straight sides exist only when a side is longer than two radii; with width 16 and radius 8,
    // only the corners are drawn.
    final boolean drawHorizontalEdges = bounds.width() - 2 * inset > 0;
    final boolean drawVerticalEdges = bounds.height() - 2 * inset > 0;
    // LT, RB, LB, RB
    final float shadowSizeStart = shadowSize - shadowSize * 0.25f;
    // The three sizes are 0.75, 0.5 and 0 times shadowSize; for shadowSize 4 they are 3, 2 and 0.
    final float shadowSizeMiddle = shadowSize - shadowSize * 0.5f;
    final float shadowSizeEnd = shadowSize - shadowSize * 1f;

    // LT
    int saved = canvas.save();
    canvas.translate(bounds.left + inset, bounds.top + inset);
    // Scaling by radius / (size + radius) pulls the ring toward the corner center and thins the
    // shadow on that side. With radius 8 and shadowSize 4, scaleH is 0.8 and the top scaleV is
    // 8/11, about 0.73. The bottom corners use size 0, so their vertical scale is 1 and the bottom
    // shadow keeps its full thickness.
    float scaleH = cornerRadius / (shadowSizeMiddle + cornerRadius);
    float scaleV = cornerRadius / (shadowSizeStart + cornerRadius);
    canvas.scale(scaleH, scaleV);
    canvas.drawPath(path, cornerShadowPaint);
    if (drawHorizontalEdges) {
      // The horizontal scale is undone so the strip spans the full straight length, width - 2 *
      // radius, while its thickness keeps the corner's vertical scale and meets the ring.
      canvas.scale(1 / scaleH, 1f);
      canvas.drawRect(0, edgeShadowTop, bounds.width() - 2 * inset, -cornerRadius, edgeShadowPaint);
    }
    // Restoring to the saved count drops this corner's translate, scale and rotate before the next
    // corner is drawn.
    canvas.restoreToCount(saved);
    // RB
    saved = canvas.save();
    canvas.translate(bounds.right - inset, bounds.bottom - inset);
    scaleV = cornerRadius / (shadowSizeEnd + cornerRadius);
    canvas.scale(scaleH, scaleV);
    // A 180° rotation turns the top-left path into the bottom-right corner; the other two corners
    // use 270° and 90°.
    canvas.rotate(180);
    canvas.drawPath(path, cornerShadowPaint);
    if (drawHorizontalEdges) {
      canvas.scale(1 / scaleH, 1f);
      // The bottom strip reaches shadowOffset further, to -radius + shadowOffset, into the content
      // area, which is drawn afterwards.
      canvas.drawRect(0, edgeShadowTop, bounds.width() - 2 * inset,
          -cornerRadius + shadowOffset, edgeShadowPaint);
    }
    canvas.restoreToCount(saved);
    // LB
    saved = canvas.save();
    canvas.translate(bounds.left + inset, bounds.bottom - inset);
    scaleV = cornerRadius / (shadowSizeEnd + cornerRadius);
    canvas.scale(scaleH, scaleV);
    canvas.rotate(270);
    canvas.drawPath(path, cornerShadowPaint);
    if (drawVerticalEdges) {
      // After the rotation, the strip's length runs along a vertical side, so it uses height - 2 *
      // radius.
      canvas.scale(1 / scaleV, 1f);
      canvas.drawRect(0, edgeShadowTop, bounds.height() - 2 * inset, -cornerRadius, edgeShadowPaint);
    }
    canvas.restoreToCount(saved);
    // RT
    saved = canvas.save();
    canvas.translate(bounds.right - inset, bounds.top + inset);
    scaleV = cornerRadius / (shadowSizeStart + cornerRadius);
    canvas.scale(scaleH, scaleV);
    canvas.rotate(90);
    canvas.drawPath(path, cornerShadowPaint);
    if (drawVerticalEdges) {
      canvas.scale(1 / scaleV, 1f);
      canvas.drawRect(0, edgeShadowTop, bounds.height() - 2 * inset, -cornerRadius, edgeShadowPaint);
    }
    canvas.restoreToCount(saved);
  }

  private void buildComponents() {
    // corner shadow
    RectF innerBounds = new RectF(-cornerRadius, -cornerRadius, cornerRadius, cornerRadius);
    // The outer square grows by shadowOffset on every side, so the ring spans from radius out to
    // radius + shadowOffset.
    RectF outerBounds = new RectF(innerBounds);
    outerBounds.inset(-shadowOffset, -shadowOffset);
    if (path == null) {
      path = new Path();
    } else {
      path.reset();
    }
    path.setFillType(Path.FillType.EVEN_ODD);
    // Outline: out along the negative x axis, a quarter arc on the outer circle from 180° to 270°,
    // back along the inner circle, then closed, which gives a quarter ring in the top-left
    // quadrant.
    path.moveTo(-cornerRadius, 0);
    path.rLineTo(-shadowOffset, 0);
    path.arcTo(outerBounds, 180f, 90f, false);
    path.arcTo(innerBounds, 270f, -90f, false);
    path.close();
    float shadowRadius = -outerBounds.top;
    // shadowRadius is radius + shadowOffset, for example 8 + 6 = 14. The gradient is skipped when
    // it is 0.
    if (shadowRadius > 0) {
      // The gradient stays transparent inside the corner radius, then runs through the start,
      // middle and end colors across the ring. With radius 8 and outer radius 14, startRatio is
      // about 0.571 and midRatio about 0.786.
      float startRatio = cornerRadius / shadowRadius;
      float midRatio = startRatio + ((1 - startRatio) / 2);
      cornerShadowPaint.setShader(new RadialGradient(0, 0, shadowRadius,
          new int[]{0, shadowStartColor, shadowMiddleColor, shadowEndColor},
          new float[]{0f, startRatio, midRatio, 1f},
          Shader.TileMode.CLAMP));
    }
    // edge shadow
    edgeShadowPaint.setShader(
        new LinearGradient(0, innerBounds.top, 0, outerBounds.top,
            new int[]{shadowStartColor, shadowMiddleColor, shadowEndColor},
            new float[]{0f, .5f, 1f}, Shader.TileMode.CLAMP));
    edgeShadowPaint.setAntiAlias(false);
  }

  private void updateBounds(Rect rect) {
    // Content is inset by maxShadowSize on the left and right and by 1.5 times that on the top and
    // bottom; bounds 0,0,100,100 with maxShadowSize 4 give 4,6,96,94.
    final float inset = maxShadowSize * 1.5f;
    bounds.set(rect.left + maxShadowSize, rect.top + inset, rect.right - maxShadowSize,
        rect.bottom - inset);
    Drawable wrapped = getWrappedDrawable();
    // Fractional edges are truncated when they are handed to the wrapped drawable.
    wrapped.setBounds(
        (int) bounds.left,
        (int) bounds.top,
        (int) bounds.right,
        (int) bounds.bottom);
    // Rebuilt here because the radius or shadowOffset may have changed since the last build.
    buildComponents();
  }

  /**
   * Sets the corner radius, rounded to a whole number.
   */
  public void setCornerRadius(float radius) {
    cornerRadius = (int) Math.round(radius);
    // Marks the geometry stale so the next draw rebuilds the path and shaders for the new radius.
    dirty = true;
    invalidateSelf();
  }

  /**
   * Sets the maximum shadow size, keeping the current shadow size.
   */
  public void setMaxShadowSize(float maxSize) {
    // The current shadow size is applied again and is capped if it now exceeds the new maximum.
    setShadowSize(shadowSize, maxSize);
  }

  public float getShadowSize() {
    // Returns the stored even, capped value, which can differ from the value last passed in.
    return shadowSize;
  }
}
