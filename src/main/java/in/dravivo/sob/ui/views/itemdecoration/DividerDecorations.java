/*
 * Reserves a gap after each list item except the last, and paints it in one colour; both steps are
 * keyed to the adapter position. getItemOffsets adds the gap on the trailing side, and onDraw
 * paints a rectangle in that gap for each attached child. The Builder holds the settings, and
 * build copies them into final fields, so a built decoration cannot change. The colour lives in
 * the paint, whose getColor is checked on each draw.
 */
package in.dravivo.sob.ui.views.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the items of a list, filled with a divider colour. The orientation is that of
 * the list (LinearLayoutManager.HORIZONTAL 0, VERTICAL 1): a vertical list gets the space below
 * each item, a horizontal list on its right. The last item gets none. A colour of 0 leaves the
 * space empty; the margin insets the divider from the list's edges.
 */
public class DividerDecorations extends RecyclerView.ItemDecoration {

    /**
     * Compared only with HORIZONTAL; any other value is handled as vertical.
     */
    private final int orientation;
    private final int size;
    private final int margin;
    private final Paint paint;

    private DividerDecorations(Builder builder) {
        this.orientation = builder.orientation;
        this.size = builder.size;
        this.margin = builder.margin;
        this.paint = new Paint();
        this.paint.setColor(builder.color);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A child with no adapter position, and the last item by the state's count, get an empty
        // offset.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // A colour of 0 or a size of zero or less skips only the painting; getItemOffsets still
        // reserves the gap.
        if (paint.getColor() == 0 || size <= 0) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            // The gap begins past the child's margin, where RecyclerView puts the offset, so the
            // painted rectangle lines up with the reserved space.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                int left = child.getRight() + params.rightMargin;
                // Spans the list's height inside its padding, shortened by the margin at both
                // ends.
                canvas.drawRect(left, parent.getPaddingTop() + margin, left + size,
                        parent.getHeight() - parent.getPaddingBottom() - margin, paint);
            } else {
                int top = child.getBottom() + params.bottomMargin;
                canvas.drawRect(parent.getPaddingLeft() + margin, top,
                        parent.getWidth() - parent.getPaddingRight() - margin, top + size, paint);
            }
        }
    }

    public static class Builder {

        private int orientation = LinearLayoutManager.VERTICAL;
        private int size;
        private int margin;
        private int color = Color.LTGRAY;

        /**
         * Defaults: vertical list, a light grey divider 1dp thick, no margin.
         */
        public Builder(Context context) {
            // Rounds the density to whole pixels with a floor of 1; e.g. density 1.5 gives 2 px
            // and 0.75 gives 1 px.
            size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setOrientation(int orientation) {
            return orientation(orientation);
        }

        /**
         * Thickness of the divider in pixels.
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder spacing(int spacing) {
            return size(spacing);
        }

        public Builder setSpacing(int spacing) {
            return size(spacing);
        }

        /**
         * Like spacing and setSpacing, this sets the thickness; the margin is set only through
         * margin or setMargin.
         */
        public Builder setPadding(int padding) {
            return size(padding);
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder setColor(int color) {
            return color(color);
        }

        public Builder margin(int margin) {
            this.margin = margin;
            return this;
        }

        public Builder setMargin(int margin) {
            return margin(margin);
        }

        /**
         * Reads the builder's fields once, so changing the builder afterwards does not affect a
         * decoration already built.
         */
        public DividerDecorations build() {
            return new DividerDecorations(this);
        }
    }
}
