/*
 * Draws a drawable as a divider after each RecyclerView child and reserves room for it. The
 * constructor loads the drawable and validates the orientation. getItemOffsets adds the drawable's
 * intrinsic height below each item, or its width to the right when horizontal, and onDraw paints
 * the drawable next to each child, picking the vertical or horizontal routine by orientation.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lornelio.music.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final static String TAG = DividerItemDecoration.class.getSimpleName();
    private Drawable divider;
    private int orientation;
    /**
     * When true in vertical mode, the first item also gets space and a divider above it;
     * horizontal mode never reads this flag.
     */
    private boolean drawFirstDivider;

    public DividerItemDecoration(Context context, int orientation, int drawableRes) {
        this(context, orientation, drawableRes, false);
    }

    public DividerItemDecoration(Context context, int orientation, int drawableRes, boolean drawFirstDivider) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(R.styleable.recyclerViewDivider);
        divider = context.getResources().getDrawable(drawableRes);
        this.drawFirstDivider = drawFirstDivider;

        styledAttributes.recycle();

        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Only LinearLayoutManager.HORIZONTAL or VERTICAL is accepted; any other value throws
        // IllegalArgumentException, including when passed to the constructor.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // Left and right follow the parent's padding, so a parent 1080 wide with padding 16 on
        // each side gives dividers from 16 to 1064.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts below the child's bottom margin and is as tall as the drawable; a
            // child bottom of 200, margin 8 and drawable height 2 give bounds 208 to 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            if (drawFirstDivider && i == 0) {
                // The extra divider sits directly above the first child, from its top minus the
                // drawable height up to its top.
                divider.setBounds(left, child.getTop() - divider.getIntrinsicHeight(), right, child.getTop());
                divider.draw(c);
            }

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Each divider is a vertical strip beginning right of the child's right margin, one
            // drawable width wide, spanning the parent's height inside its top and bottom padding.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            if (drawFirstDivider && itemPosition == 0) {
                // The first item gets the drawable height both above and below, making room for
                // the extra top divider; other items get it only below.
                outRect.set(0, divider.getIntrinsicHeight(), 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            }
        } else {
            // Horizontal lists reserve the drawable's width to the right of each item and nothing
            // else.
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

}
