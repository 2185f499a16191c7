/*
 * Turns an image button into a scan indicator: while active, a translucent red band sweeps down
 * and up over its content, and a click toggles the sweep. A Handler posts SCAN_ACTIVE to itself
 * every refreshRate ms. Each message moves scanY by yIncrement, turns the band at the edges and
 * invalidates the view, and dispatchDraw paints the band at scanY. Attaching and detaching the
 * view resume and pause this message chain.
 */
package in.dravivo.uicontrollibrary.activities.biometric;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

public class BiometricScannerImageView extends ImageButton implements View.OnClickListener {

    public static final int SCAN_ACTIVE = 1;
    public int y1 = -1;
    public int x1 = -1;
    public Paint linePaint;
    public boolean scanActive = false;
    public int refreshRate = 20;
    public int yIncrement = 3;
    public int Y_RANGE = 100;
    /**
     * Built with no Looper argument, so it runs on the thread that creates the view. With the
     * defaults the band moves 3 px every 20 ms, so crossing a 300 px view takes about 2 seconds.
     */
    public Handler mUpdateUIHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == BiometricScannerImageView.SCAN_ACTIVE) {
                if (x1 == -1) {
                    x1 = 0;
                    y1 = 0;
                }
                invalidate();

                scanY += yIncrement;

                if (scanY >= getHeight()) {
                    scanY = getHeight();
                    x1 = 0;
                    y1 = scanY;
                    yIncrement *= -1;
                } else if (scanY <= Y_RANGE * -1) {
                    scanY = Y_RANGE * -1;
                    x1 = 0;
                    y1 = 0;
                    yIncrement *= -1;
                }
                mUpdateUIHandler.sendEmptyMessageDelayed(
                        BiometricScannerImageView.SCAN_ACTIVE, refreshRate);
            }
        }
    };
    private int scanY = 0;

    public BiometricScannerImageView(Context context) {
        super(context);
        setOnClickListener(this);
        init();
    }

    public BiometricScannerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        init();
    }

    public BiometricScannerImageView(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // hasMessages keeps a second chain from starting, which would move the band twice per
        // tick.
        if (scanActive && !mUpdateUIHandler.hasMessages(SCAN_ACTIVE)) {
            mUpdateUIHandler.sendEmptyMessage(SCAN_ACTIVE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // scanActive stays set, so onAttachedToWindow restarts the sweep when the view comes back.
        mUpdateUIHandler.removeMessages(SCAN_ACTIVE);
        super.onDetachedFromWindow();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (scanActive) {
            // Alpha changes by one per line. Moving down, it runs 0 to 99, so the band grows
            // brighter toward its lower, leading edge; moving up, it runs 100 to 1, brightest at
            // the top. Y_RANGE must stay within 0 to 255 to be a valid alpha.
            int alpha = (yIncrement > 0) ? 0 : Y_RANGE;
            for (int y = 0; y < Y_RANGE; y++) {
                linePaint.setAlpha(alpha);
                canvas.drawLine(0, scanY + y, canvas.getWidth(), scanY + y,
                        linePaint);
                alpha += (yIncrement > 0) ? 1 : -1;
            }
        }

        super.dispatchDraw(canvas);
    }

    public void init() {
        linePaint = new Paint();
        linePaint.setARGB(255, 255, 0, 0);
    }

    @Override
    public void onClick(View view) {
        if (!scanActive) {
            startAnimatedIndicator();
        } else {
            stopAnimatedIndicator();
        }
    }

    public void startAnimatedIndicator() {
        if (!scanActive) {
            scanActive = true;
            mUpdateUIHandler.sendEmptyMessage(SCAN_ACTIVE);
        }
    }

    public void stopAnimatedIndicator() {
        if (scanActive) {
            mUpdateUIHandler.removeMessages(SCAN_ACTIVE);
            scanActive = false;

            scanY = 0;
            // Puts the band back at the top, heading down, so the next start begins the same way.
            yIncrement = Math.abs(yIncrement);

            invalidate();
        }
    }
}
