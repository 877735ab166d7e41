/*
 * Lets the user pinch-zoom and drag an image while keeping it inside set bounds. onMeasure fits
 * the drawable into the view while zoom is 1 and records the fitted size in imageWidth and
 * imageHeight. ScaleListener multiplies zoom within minZoom and maxZoom and scales the shared
 * matrix; PinchImageTouchListener drives dragging through the static accessors and drag. After
 * each scale or measure, fixTranslation clamps the translation held in the matrix to the view,
 * while drags are clamped by fixDeltaX and fixDeltaY against bounds derived from the screen size.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import unnamed.DisplayUtil;
import unnamed.PinchImageTouchListener;

public class TouchPinchImageView extends ImageView {

    private static final String TAG = TouchPinchImageView.class.getSimpleName();
    private Matrix matrix;
    // We can be in one of these 3 states
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Holds NONE, DRAG or ZOOM; a pinch sets ZOOM, and only DRAG lets drag move the image.
     */
    private int mode = NONE;
    /**
     * The finger position from the previous drag step, updated after each applied move.
     */
    private PointF lastPoint = new PointF();
    private PointF startPoint = new PointF();

    private float minZoom = 1f;
    private float maxZoom = 2f;

    /**
     * Vertical drag bounds start this far below the top, so the image is kept in the band from
     * topMaskHeight to topMaskHeight plus the bound height.
     */
    private float topMaskHeight;
    /**
     * Scratch array reused by Matrix.getValues so the translation can be read without allocating.
     */
    private float[] values;

    private int viewWidth, viewHeight;
    /**
     * Total scale relative to the fitted size; onMeasure refits only while this equals 1.
     */
    private float zoom = 1.0f;

    protected float imageWidth, imageHeight;

    private int savedWidth, savedHeight;
    private int baseWidth;
    // Scale Listener
    private ScaleGestureDetector detector;

    /**
     * The screen size is read once, at construction, and is not updated afterwards.
     */
    private int screenWidth = DisplayUtil.getScreenWidth(getContext());
    private int screenHeight = DisplayUtil.getScreenHeight(getContext());

    private Context context;

    // Accessors used by the touch listener.
    public static int setMode(TouchPinchImageView view, int mode) {
        view.mode = mode;
        return mode;
    }

    public static ScaleGestureDetector getDetector(TouchPinchImageView view) {
        return view.detector;
    }

    public static void performDrag(TouchPinchImageView view, PointF focus) {
        view.drag(focus);
    }

    public static PointF getLastPoint(TouchPinchImageView view) {
        return view.lastPoint;
    }

    public static PointF getStartPoint(TouchPinchImageView view) {
        return view.startPoint;
    }

    public static Matrix getTransformMatrix(TouchPinchImageView view) {
        return view.matrix;
    }

    public TouchPinchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchPinchImageView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        super.setClickable(true);
        this.context = context;
        // Pinch events go to ScaleListener, which changes zoom and the matrix directly.
        detector = new ScaleGestureDetector(context, new ScaleListener());
        matrix = new Matrix();

        values = new float[9];

        setImageMatrix(matrix);
        // MATRIX scale type makes the ImageView draw with the supplied matrix instead of fitting
        // the drawable itself.
        setScaleType(ScaleType.MATRIX);

        // baseWidth holds the screen width and caps the vertical drag bound in fixDeltaY.
        baseWidth = screenWidth;

        setOnTouchListener(new PinchImageTouchListener(this));
    }

    private void drag(PointF focus) {
        // Only a drag step moves the image; in NONE or ZOOM the touch is ignored here and
        // lastPoint stays unchanged.
        if (mode == DRAG){
            float dX = focus.x - lastPoint.x;
            float dY = focus.y - lastPoint.y;
            // Bounds are checked against the current scaled size, the fitted size times zoom.
            float fixTransX = fixDeltaX(dX, imageWidth * zoom);
            float fixTransY = fixDeltaY(dY, imageHeight * zoom);
            matrix.postTranslate(fixTransX, fixTransY);
            lastPoint.set(focus.x, focus.y);
        }
    }

    private float getMinZoom(){
        // Allows zooming out until the longer image side equals the shorter screen side. For a
        // 1080 by 1920 screen and a 1200 wide image this returns 1080 / 1200 = 0.9; it returns 1.0
        // when the image already fits.
        float minScale = Math.min(screenHeight, screenWidth);
        float maxScale = Math.max(imageHeight, imageWidth);
        if (maxScale > minScale){
            float minZoom = minScale / maxScale;
            return minZoom;
        }
        return 1.0f;
    }

    public void setMinZoom(float minZoom){
        this.minZoom = minZoom;
    }

    public void setMaxZoom(float maxZoom){
        this.maxZoom = maxZoom;
    }

    public void setScale(float scale){
        // Only the zoom factor changes; the matrix is not rescaled, so later clamping and pinches
        // apply the new value to the current matrix.
        zoom = scale;
    }

    public void setTopMaskHeight(int needHandleHeight) {
        this.topMaskHeight = needHandleHeight;
    }

    private void fixTranslation() {
        // Reads the current translation and asks computeFixDelta, for each axis, for the shift
        // that brings the scaled content back inside the measured view.
        matrix.getValues(values);
        float transX = values[Matrix.MTRANS_X];
        float transY = values[Matrix.MTRANS_Y];

        float fixTransX = computeFixDelta(transX, viewWidth, imageWidth * zoom);
        float fixTransY = computeFixDelta(transY, viewHeight, imageHeight * zoom);

        if (fixTransX != 0 || fixTransY != 0)
            matrix.postTranslate(fixTransX, fixTransY);
    }

    private float computeFixDelta(float trans, float viewSize, float contentSize) {
        // Content smaller than the view may sit anywhere from 0 to viewSize minus contentSize, and
        // larger content must cover the view, from viewSize minus contentSize to 0. For a 1000
        // view and 1500 content the range is -500 to 0, so a translation of -600 yields 100 and 50
        // yields -50. For 800 content the range is 0 to 200, so 250 yields -50. Inside the range
        // the result is 0.
        float minTrans, maxTrans;
        float delta = 0;
        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }

        if (trans < minTrans)
            delta = -trans + minTrans;
        else if (trans > maxTrans)
            delta = -trans + maxTrans;

        return delta;
    }

    private float fixDeltaX(float dX, float imageWidth){
        matrix.getValues(values);
        float transX = values[Matrix.MTRANS_X];
        // The horizontal bound is the shorter screen side, not the view width, and the image edges
        // are compared against 0 and that bound.
        float screenWidth = Math.min(screenHeight, this.screenWidth);
        Log.d(TAG, "delta x is: " + dX);
        // A narrow image must stay inside the bound. A move that would push an edge further out is
        // dropped, an image already outside is snapped back by exactly its overflow, and otherwise
        // dX passes through.
        if (imageWidth <= screenWidth){
                if (transX < 0 && dX < 0){
                    return 0;
                } else if (transX + imageWidth > screenWidth && dX > 0){
                    return 0;
                } else if (transX < 0){
                    return -transX;
                } else if (transX + imageWidth > screenWidth){
                    return screenWidth - (transX + imageWidth);
                }
        } if (imageWidth > screenWidth){
                if (transX + imageWidth < screenWidth && dX < 0){
                    return 0;
                } else if (transX > 0 && dX > 0){
                    return 0;
                } else if (transX + imageWidth < screenWidth){
                    return screenWidth - (transX + imageWidth);
                } else if (transX > 0){
                    return -transX;
                }
        }
        Log.d(TAG, "delta x is: " + dX);
        return dX;
    }

    private float fixDeltaY(float dY, float imageHeight){
        matrix.getValues(values);
        float transY = values[Matrix.MTRANS_Y];
        // The vertical bound is the shorter of screen height and screen width, measured down from
        // topMaskHeight.
        float screenHeight = Math.min(this.screenHeight, baseWidth);
        Log.d(TAG, "delta y is: " + dY);

        // Follows the horizontal rules shifted by topMaskHeight: an image shorter than the bound
        // must lie between topMaskHeight and topMaskHeight plus the bound.
        if (imageHeight <= screenHeight){

            if (transY < topMaskHeight && dY < 0){
                return 0;
            } else if (imageHeight + transY > topMaskHeight + screenHeight && dY > 0){
                return 0;
            } else if (transY < topMaskHeight){
                return topMaskHeight - transY;
            } else if (imageHeight + transY > topMaskHeight + screenHeight){
                return topMaskHeight + screenHeight - (transY + imageHeight);
            }
        }

        // A taller image must cover that band. With topMaskHeight 100 and transY 120, any downward
        // move returns 0 and an upward one returns -20, putting the top edge back at 100.
        if (imageHeight > screenHeight){
            if (transY > topMaskHeight && dY > 0){
                return 0;
            } else if (imageHeight + transY < topMaskHeight + screenHeight && dY < 0){
                return 0;
            } else if (transY > topMaskHeight){
                return topMaskHeight - transY;
            } else if (imageHeight + transY < topMaskHeight + screenHeight){
                return topMaskHeight + screenHeight - (transY + imageHeight);
            }
        }
        Log.d(TAG, "delta y is: " + dY);
        return dY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float imageWidth = this.imageWidth;
        float imageHeight = this.imageHeight;
        //Fit to screen.
        int thisWidth = MeasureSpec.getSize(widthMeasureSpec);
        int thisHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = thisWidth;
        viewHeight = thisHeight;

        Log.d(TAG, "onMeasure");
        // Zero sizes are skipped before any fitting or clamping.
        if (savedHeight == thisWidth && savedHeight == thisHeight || thisWidth == 0 || thisHeight == 0) {
            return;
        }

        savedHeight = thisHeight;
        savedWidth = thisWidth;
        Log.d(TAG, "saveScale is: " + this.zoom);

        // Fitting happens only at zoom 1, so a remeasure while zoomed keeps the user's scale and
        // only re-clamps the translation.
        if (this.zoom == 1){
            Drawable drawable = getDrawable();
            // Without a drawable of real size there is nothing to fit, and this return also skips
            // fixTranslation.
            if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) return;

            int bmWidth = drawable.getIntrinsicWidth();
            int bmHeight = drawable.getIntrinsicHeight();

            float scaleX = (float) thisWidth / (float) bmWidth;
            float scaleY = (float) thisHeight / (float) bmHeight;
            // In a 1080 by 1920 view, a 540 by 540 drawable gets scaleX 2 and scaleY about 3.56,
            // so scale 2 makes it 1080 by 1080 with 840 pixels of spare height.
            float scale = Math.min(scaleX, scaleY);
            matrix.setScale(scale, scale);
            float redundantYSpace = (float)thisHeight - (scale * (float)bmHeight);
            float redundantXSpace = (float)thisWidth - (scale * (float)bmWidth);
            float redundantYSpaceOffset = redundantYSpace / 2f;
            float redundantXSpaceOffset = redundantXSpace / 2f;
            // The spare space is split evenly to center the image, which is then lifted by half of
            // 50 dp; in the example above the offsets are 0 and 420 minus that half.
            matrix.postTranslate(redundantXSpaceOffset, redundantYSpaceOffset - DisplayUtil.dpToPx(getContext(), 50f) / 2);
            imageWidth = thisWidth - 2 * redundantXSpaceOffset;
            // The fitted size is the view size minus the spare space, 1080 by 1080 in the example,
            // and it becomes the base that zoom multiplies.
            imageHeight = thisHeight - 2 * redundantYSpaceOffset;
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;

            // minZoom is recomputed from the new fitted size, replacing any value given to
            // setMinZoom.
            minZoom = getMinZoom();
            setImageMatrix(matrix);
        }
        fixTranslation();
    }

    class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener{

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // A pinch switches mode to ZOOM, which stops drag from moving the image until mode is
            // set again through setMode.
            mode = ZOOM;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            float origZoom = zoom;
            zoom *= scaleFactor;
            // zoom is clamped and the factor recomputed so the matrix lands exactly on the limit.
            // At zoom 1.8 a factor of 1.25 would give 2.25, so with maxZoom 2 zoom becomes 2 and
            // the factor becomes 2 / 1.8, about 1.11.
            if (zoom > maxZoom) {
                zoom = maxZoom;
                scaleFactor = maxZoom / origZoom;
            } else if (zoom < minZoom) {
                zoom = minZoom;
                scaleFactor = minZoom / origZoom;
            }

            // While the scaled content still fits the view on either axis, it scales around the
            // view center; once it is larger on both axes, it scales around the fingers. viewWidth
            // / 2 is integer division.
            if (imageWidth * zoom <= viewWidth || imageHeight * zoom <= viewHeight) {
                matrix.postScale(scaleFactor, scaleFactor, viewWidth / 2, viewHeight / 2);
            } else {
                matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            }
            // Scaling around a point can push the content past its bounds, so the translation is
            // clamped after every step.
            fixTranslation();
            return true;
        }

    }
}
