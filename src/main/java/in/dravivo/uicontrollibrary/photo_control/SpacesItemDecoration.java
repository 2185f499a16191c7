/*
 * Spaces grid items so that the gaps between items and at the edges are all one margin wide. Every
 * item gets right and bottom spacing, and only first-row items get top spacing and only
 * first-column items get left spacing.
 */
package in.dravivo.uicontrollibrary.photo_control;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int margin;
    private final int columns;

    public SpacesItemDecoration(@IntRange(from = 0) int margin,
                                @IntRange(from = 0) int columns) {
        this.margin = margin;
        this.columns = columns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For two columns, position 0 gets all four sides, 1 top/right/bottom, 2
        // left/right/bottom, 3 right/bottom.
        int position = parent.getChildLayoutPosition(view);
        outRect.right = margin;
        outRect.bottom = margin;

        // Add top margin only for the first row to avoid double space between items
        if (position < columns) {
            outRect.top = margin;
        }

        if (position % columns == 0) {
            outRect.left = margin;
        }
    }
}
