/*
 * Reserves a strip of size pixels to the right of every item except the last adapter item, and
 * paints that strip as a filled rectangle in the builder's colour. getItemOffsets makes the room
 * and onDraw fills it, and both apply the same position rule, so the paint always lands in space
 * that was reserved. The Builder supplies both values; its size defaults to the screen density
 * rounded, with a minimum of 1.
 */
package in.dravivo.uicontrollibrary.adapters.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical divider of the given colour and width after every item of a horizontal list except
 * the last; it takes up room, so a transparent one works as spacing.
 */
public class VerticalDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The Builder's colour starts at 0, which has alpha 0, so a divider built without color() only
     * adds spacing and onDraw skips painting.
     */
    private final Paint paint = new Paint();
    /**
     * Width in pixels, used both as the right offset and as the painted width.
     */
    private final int size;

    private VerticalDividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
        size = builder.size;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // NO_POSITION covers views that are not bound to an item. With 5 items, positions 0 to 3
        // get the offset and 4 does not; with an empty or missing adapter, count - 1 is -1, so no
        // item matches.
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.set(0, 0, size, 0);
        } else {
            // outRect can carry values from an earlier call, so it is cleared explicitly.
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Skips the loop when nothing would be visible.
        if (paint.getAlpha() == 0 || size <= 0) {
            return;
        }
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Same rule as getItemOffsets, so only items that reserved the strip are painted.
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts past the child's right margin and adds translationX, so the strip moves with
            // the item during animations. For example, right 200, margin 8 and translation 0 give
            // a strip from 208 to 208 + size.
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            // Uses the child's own top and bottom, so the strip is as tall as the item.
            canvas.drawRect(left, child.getTop(), left + size, child.getBottom(), paint);
        }
    }

    public static class Builder {
        private int color;
        private int size;

        /**
         * Density 2.75 rounds to 3 px. A density below 0.5 would round to 0, and max raises it to
         * 1.
         */
        public Builder(Context context) {
            // One pixel per density unit unless a size is given.
            this.size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /**
         * A size of 0 draws nothing and reserves no room.
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
