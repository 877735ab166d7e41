/*
 * Spaces the items of a GridLayoutManager grid: every item gets the horizontal spacing on both
 * sides and no bottom spacing, and top spacing depends on how the item's span index compares with
 * its layout position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lornelio.music.R;

public class GridTopEdgeDecoration extends RecyclerView.ItemDecoration {

    private int verticalSpacing;
    private int horizontalSpacing;

    public GridTopEdgeDecoration(Context context) {
        // getDimensionPixelSize rounds and keeps a nonzero size at least one pixel, while
        // getDimensionPixelOffset below truncates the value.
        horizontalSpacing = context.getResources().getDimensionPixelSize(R.dimen.grid_horizontal_spacing);
        verticalSpacing = context.getResources().getDimensionPixelOffset(R.dimen.grid_vertical_spacing);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // With 3 spans and single-span items, positions 0 to 2 have span indexes 0 to 2 and get no
        // top spacing, while position 3 has index 0 and gets verticalSpacing.
        int position = lp.getViewLayoutPosition();
        int index = lp.getSpanIndex();

        outRect.left = horizontalSpacing;

        // Items whose index equals their position get no top spacing
        outRect.top = index == position ? 0 : verticalSpacing;
        outRect.right = horizontalSpacing;
        outRect.bottom = 0;
    }

}
