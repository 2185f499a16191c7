package in.dravivo.sob.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager with a wide background picture that moves slower than the pages: across all pages
 * the picture scrolls from its left edge to its right edge.
 */
public class ViewPagerParallax extends ViewPager {

    private Bitmap background;
    private int maxPages = 1;
    private final Rect source = new Rect();
    private final Rect destination = new Rect();

    public ViewPagerParallax(Context context) {
        super(context);
    }

    public ViewPagerParallax(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The number of pages the background is spread over. */
    public void setMaxPages(int maxPages) {
        this.maxPages = Math.max(1, maxPages);
        invalidate();
    }

    /** The background picture, a drawable resource. */
    public void setBackgroundAsset(int resId) {
        background = BitmapFactory.decodeResource(getResources(), resId);
        setWillNotDraw(background == null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (background != null && getWidth() > 0 && getHeight() > 0) {
            // The part of the picture with the view's aspect ratio, at full picture height.
            int sourceWidth = Math.min(background.getWidth(), background.getHeight() * getWidth() / getHeight());
            int travel = background.getWidth() - sourceWidth;
            int pagesWidth = getWidth() * Math.max(1, maxPages - 1);
            float progress = maxPages > 1 ? Math.min(1f, Math.max(0f, getScrollX() / (float) pagesWidth)) : 0f;
            int left = (int) (travel * progress);
            source.set(left, 0, left + sourceWidth, background.getHeight());
            destination.set(getScrollX(), 0, getScrollX() + getWidth(), getHeight());
            canvas.drawBitmap(background, source, destination, null);
        }
        super.onDraw(canvas);
    }
}
