/*
 * Computes per-cell left and right offsets from the cell's span index so every column gap is
 * equal, and gives every partial-width cell the same top gap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lornelio.music.R;

/**
 * Equal gaps between the columns of a grid whose rows may hold full-width items (titles, banners),
 * which get no offsets. With includeEdge the outer edges get the same gap as the inner ones;
 * without it the items touch the list's sides.
 */
public class GridSpacingDecorationWithEdge extends RecyclerView.ItemDecoration {

    private int spacing;
    private int verticalSpacing;
    private boolean includeEdge;

    public GridSpacingDecorationWithEdge(Context context, boolean includeEdge) {
        // Two horizontal spacings make the gap between neighbours, as in GridSpacingDecoration.
        spacing = 2 * context.getResources().getDimensionPixelSize(R.dimen.grid_horizontal_spacing);
        verticalSpacing = context.getResources().getDimensionPixelOffset(R.dimen.grid_vertical_spacing);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires GridLayoutManager's layout params; the span index and size come from
        // them, not from the adapter position.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();

        // A cell spanning all columns counts as a full-width row and gets no offsets, not even a
        // top gap.
        if (lp.getSpanSize() == spanCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        int column = lp.getSpanIndex();
        if (includeEdge) {
            // Example, spacing 20 and spanCount 3: columns get left/right 20/6, 14/13 and 7/20, so
            // every inner gap is 6+14 = 13+7 = 20.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            // Same example without edges: 0/14, 6/7, 13/0, so inner gaps are still 20 and both
            // outer edges are 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        // Unlike GridSpacingDecoration, the first row also gets this top gap.
        outRect.top = verticalSpacing;
        outRect.bottom = 0;
    }
}
