/*
 * Item decoration for a RecyclerView laid out by a GridLayoutManager: spacing is read once from
 * dimension resources in the constructor and applied per item in getItemOffsets, based only on the
 * item's layout position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lornelio.music.R;

/**
 * Every item except position 0 gets the same left and right spacing, so two neighbours sit 2 ×
 * horizontalSpacing apart, e.g. 16px for 8px.
 */
public class ProfileGridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int verticalSpacing;
    private int horizontalSpacing;

    public ProfileGridSpacingDecoration(Context context) {
        horizontalSpacing = context.getResources().getDimensionPixelSize(R.dimen.grid_horizontal_spacing);
        // getDimensionPixelOffset truncates while getDimensionPixelSize rounds, so 4.6px gives 4
        // here but 5 above.
        verticalSpacing = context.getResources().getDimensionPixelOffset(R.dimen.grid_vertical_spacing);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast assumes a GridLayoutManager; other layout params throw ClassCastException.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = lp.getViewLayoutPosition();

        // No offsets for the first item; no top spacing below position 4
        if (position == 0) {
            outRect.set(0, 0, 0, 0);
        } else {
            lp.getSpanIndex();

            outRect.left = horizontalSpacing;

            // For example, position 3 gets top 0 and position 4 gets verticalSpacing; bottom stays
            // 0 for every item, so rows are separated only by top offsets.
            outRect.top = position < 4 ? 0 : verticalSpacing;
            outRect.right = horizontalSpacing;
            outRect.bottom = 0;
        }
    }
}
