/*
 * Draws a divider after each row of a list. getItemOffsets reserves a gap below or to the right of
 * each child, and onDraw paints a light grey rectangle into that gap for every child on screen, so
 * the lines move with the rows as they scroll. The thickness is one dp rounded, and never less
 * than one pixel.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin grey line between the rows of a list: below each row for orientation 1 (vertical lists),
 * right of each item for 0 (horizontal lists).
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;
    private final int thickness;
    private final Paint paint = new Paint();

    public ListItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // At density 1.5 this rounds to 2px; at 0.75 it rounds to 1px, and max keeps it from
        // reaching 0.
        this.thickness = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(Color.LTGRAY);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any orientation other than 1 is treated as horizontal.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, thickness);
        } else {
            outRect.set(0, 0, thickness, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == VERTICAL) {
                // The line starts at the child's bottom edge, in the gap reserved above, and spans
                // the list's width inside its left and right padding.
                canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + thickness, paint);
            } else {
                // The line starts at the child's right edge and spans the list's height inside its
                // top and bottom padding.
                canvas.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + thickness, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
