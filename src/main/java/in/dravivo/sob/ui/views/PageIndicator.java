/*
 * Draws a horizontal row of equal dots sized from screen density (4dp radius, 12dp from centre to
 * centre), with the dot at the active index in the solid paint and the rest in the inactive paint.
 * The setters store a value and invalidate. setDotType also restyles the inactive paint first, and
 * setDotCount also requests a new layout, since only the count changes the measured width. onDraw
 * works out where the row starts from the horizontal gravity and the padding.
 */
package in.dravivo.sob.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * A row of page dots; the dot of the page shown is filled, the others are drawn as rings (dot
 * type 0) or as pale filled dots (any other type). The row is placed by the gravity given.
 */
public class PageIndicator extends View {

    public static final int DOT_TYPE_RING = 0;

    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * In pixels; e.g. at density 2 the radius is 8 and the spacing 24.
     */
    private final float radius;
    private final float spacing;

    private int dotCount;
    private int activeDot;
    private int dotType = DOT_TYPE_RING;
    private int gravity = Gravity.CENTER;

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 12 * density;
        activePaint.setColor(Color.WHITE);
        activePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(Color.WHITE);
        inactivePaint.setStrokeWidth(density);
        applyDotType();
    }

    /**
     * Only the inactive paint changes with the type: a full-alpha stroke one dp wide for rings,
     * and a fill at alpha 100 of 255 otherwise.
     */
    private void applyDotType() {
        if (dotType == DOT_TYPE_RING) {
            inactivePaint.setStyle(Paint.Style.STROKE);
            inactivePaint.setAlpha(255);
        } else {
            inactivePaint.setStyle(Paint.Style.FILL);
            inactivePaint.setAlpha(100);
        }
    }

    public void setDotType(int dotType) {
        this.dotType = dotType;
        applyDotType();
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
        requestLayout();
        invalidate();
    }

    public void setActiveDot(int activeDot) {
        this.activeDot = activeDot;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the count times the spacing plus one radius, so it exceeds the drawn row by
        // spacing minus radius; e.g. three dots at density 2 measure 80 px plus padding while the
        // row is 64 px, and the gravity places the row in that room.
        int width = (int) (getPaddingLeft() + getPaddingRight() + Math.max(0, dotCount) * spacing + radius);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dotCount <= 0) {
            return;
        }
        float rowWidth = (dotCount - 1) * spacing + 2 * radius;
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        // START and END are resolved to LEFT or RIGHT by the layout direction; any other
        // horizontal value, including none, centres the row.
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float start;
        if (horizontal == Gravity.RIGHT) {
            start = getPaddingLeft() + available - rowWidth;
        } else if (horizontal == Gravity.LEFT) {
            start = getPaddingLeft();
        } else {
            start = getPaddingLeft() + (available - rowWidth) / 2;
        }
        float cy = getHeight() / 2f;
        for (int i = 0; i < dotCount; i++) {
            float cx = start + radius + i * spacing;
            // An active index below zero, or at or past the count, leaves every dot in the
            // inactive paint.
            canvas.drawCircle(cx, cy, radius, i == activeDot ? activePaint : inactivePaint);
        }
    }
}
