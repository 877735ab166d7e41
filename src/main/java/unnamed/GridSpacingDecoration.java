/*
 * Reads both spacing dimensions once at construction, then sets each cell's offsets from its
 * adapter position and the grid's span count.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lornelio.music.R;

/**
 * Spacing of a plain grid: every item gets horizontalSpacing on both sides, and every row but the
 * first gets verticalSpacing above it.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int verticalSpacing;
    private int horizontalSpacing;

    public GridSpacingDecoration(Context context) {
        // getDimensionPixelSize rounds, while getDimensionPixelOffset on the next line truncates,
        // so the two values may round differently.
        horizontalSpacing = context.getResources().getDimensionPixelSize(R.dimen.grid_horizontal_spacing);
        verticalSpacing = context.getResources().getDimensionPixelOffset(R.dimen.grid_vertical_spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The cast requires a GridLayoutManager; any other layout manager throws
        // ClassCastException here.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();

        // Neighbouring cells each add horizontalSpacing, so the gap between them is twice that,
        // while the outer edges get it once.
        outRect.left = horizontalSpacing;
        // With spanCount 3, positions 0 to 2 get no top gap and position 3 gets verticalSpacing;
        // NO_POSITION (-1) also counts as first row.
        outRect.top = position < spanCount ? 0 : verticalSpacing;
        outRect.right = horizontalSpacing;
        outRect.bottom = 0;
    }
}
