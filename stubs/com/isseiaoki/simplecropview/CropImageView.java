/*
 * Stand-in for SimpleCropView (com.isseiaoki:simplecropview), which no registry here serves.
 * Only the members the app calls: an ImageView that holds a bitmap, draws a crop frame over it
 * that the user can drag (corners resize, inside moves), rotates the bitmap, and returns the
 * part of the bitmap inside the frame.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {

    /** Aspect mode of the crop frame. FREE: any width and height. */
    public enum CropMode {
        /**
         * Only FREE is defined here. SimpleCropView's CropMode also offers other modes, such as
         * fit-image, square, circle and fixed-ratio modes.
         */
        FREE
    }

    /** Rotation steps, clockwise. */
    public enum RotateDegrees {
        /**
         * Only 90 and 270 degrees are defined here. The library's RotateDegrees also has a
         * 180-degree step.
         */
        ROTATE_90D(90), ROTATE_270D(270);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final float MIN_FRAME_PX = 48f;
    private static final float HANDLE_TOUCH_PX = 48f;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint();
    private final Matrix imageMatrix = new Matrix();
    private final RectF imageRect = new RectF();
    /** Crop frame in view coordinates, always inside imageRect. */
    private final RectF frameRect = new RectF();

    private Bitmap bitmap;
    private CropMode cropMode = CropMode.FREE;
    private int dragCorner = -1; // 0 tl, 1 tr, 2 bl, 3 br, 4 move
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        overlayPaint.setColor(0xAA000000);
    }

    /**
     * The mode is stored but never read, and the frame is always reset to the whole image. In
     * SimpleCropView the mode sets the aspect ratio that the frame keeps while the user drags it.
     */
    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        layoutImage();
        resetFrame();
    }

    /** Rotates the held bitmap by the given step; the frame is reset to the whole image. */
    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees.getValue());
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        setImageBitmap(rotated);
    }

    /** The part of the held bitmap inside the crop frame, or null when there is no bitmap. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        if (imageRect.isEmpty()) {
            return bitmap;
        }
        float scale = imageRect.width() / bitmap.getWidth();
        int left = clamp(Math.round((frameRect.left - imageRect.left) / scale), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((frameRect.top - imageRect.top) / scale), 0, bitmap.getHeight() - 1);
        int right = clamp(Math.round((frameRect.right - imageRect.left) / scale), left + 1, bitmap.getWidth());
        int bottom = clamp(Math.round((frameRect.bottom - imageRect.top) / scale), top + 1, bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
        resetFrame();
    }

    /** Fits the bitmap in the view, centred, and records where it is drawn. */
    private void layoutImage() {
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || vw <= 0 || vh <= 0) {
            imageRect.setEmpty();
            return;
        }
        float scale = Math.min((float) vw / bitmap.getWidth(), (float) vh / bitmap.getHeight());
        float dw = bitmap.getWidth() * scale;
        float dh = bitmap.getHeight() * scale;
        float dx = getPaddingLeft() + (vw - dw) / 2f;
        float dy = getPaddingTop() + (vh - dh) / 2f;
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
        imageRect.set(dx, dy, dx + dw, dy + dh);
    }

    private void resetFrame() {
        frameRect.set(imageRect);
    }

    /**
     * This stub draws only the dimmed overlay outside the frame and the frame outline.
     * SimpleCropView also draws corner handles and guide lines.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frameRect.top, overlayPaint);
        canvas.drawRect(imageRect.left, frameRect.bottom, imageRect.right, imageRect.bottom, overlayPaint);
        canvas.drawRect(imageRect.left, frameRect.top, frameRect.left, frameRect.bottom, overlayPaint);
        canvas.drawRect(frameRect.right, frameRect.top, imageRect.right, frameRect.bottom, overlayPaint);
        canvas.drawRect(frameRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || imageRect.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = hitCorner(x, y);
                lastX = x;
                lastY = y;
                getParent().requestDisallowInterceptTouchEvent(dragCorner >= 0);
                return dragCorner >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner < 0) {
                    return false;
                }
                drag(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragCorner = -1;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int hitCorner(float x, float y) {
        float[][] corners = {
                {frameRect.left, frameRect.top}, {frameRect.right, frameRect.top},
                {frameRect.left, frameRect.bottom}, {frameRect.right, frameRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= HANDLE_TOUCH_PX && Math.abs(y - corners[i][1]) <= HANDLE_TOUCH_PX) {
                return i;
            }
        }
        return frameRect.contains(x, y) ? 4 : -1;
    }

    private void drag(float dx, float dy) {
        switch (dragCorner) {
            case 0:
                frameRect.left = clamp(frameRect.left + dx, imageRect.left, frameRect.right - MIN_FRAME_PX);
                frameRect.top = clamp(frameRect.top + dy, imageRect.top, frameRect.bottom - MIN_FRAME_PX);
                break;
            case 1:
                frameRect.right = clamp(frameRect.right + dx, frameRect.left + MIN_FRAME_PX, imageRect.right);
                frameRect.top = clamp(frameRect.top + dy, imageRect.top, frameRect.bottom - MIN_FRAME_PX);
                break;
            case 2:
                frameRect.left = clamp(frameRect.left + dx, imageRect.left, frameRect.right - MIN_FRAME_PX);
                frameRect.bottom = clamp(frameRect.bottom + dy, frameRect.top + MIN_FRAME_PX, imageRect.bottom);
                break;
            case 3:
                frameRect.right = clamp(frameRect.right + dx, frameRect.left + MIN_FRAME_PX, imageRect.right);
                frameRect.bottom = clamp(frameRect.bottom + dy, frameRect.top + MIN_FRAME_PX, imageRect.bottom);
                break;
            case 4:
                float mx = clamp(dx, imageRect.left - frameRect.left, imageRect.right - frameRect.right);
                float my = clamp(dy, imageRect.top - frameRect.top, imageRect.bottom - frameRect.bottom);
                frameRect.offset(mx, my);
                break;
            default:
                break;
        }
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }
}
