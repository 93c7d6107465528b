// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry here serves in this
// package. An ImageView that fits its picture in the middle and zooms it through its image matrix:
// pinch to zoom (1x to 3x), double tap to zoom in or back out, drag to move the zoomed picture; a single
// tap is a click. At a zoomed picture's edge (or unzoomed) the parent, e.g. a ViewPager, may take the swipe.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3f;
    private final Matrix mBase = new Matrix();
    private final Matrix mSupp = new Matrix();
    private final Matrix mDraw = new Matrix();
    private final RectF mRect = new RectF();
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private ScaleType mScaleType = ScaleType.FIT_CENTER;
    private boolean mZoomable = true;
    private boolean mAllowParentInterceptOnEdge = true;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Double tap goes straight between 1x and 3x in this stub, unlike PhotoView, whose
                // default double tap steps from 1x to a middle scale, then to 3x, then back to 1x.
                zoomBy(scale > 1.01f ? 1f / scale : MAX_SCALE, e.getX(), e.getY());
                return true;
            }

            // No fling is handled in this stub, so a zoomed picture stops when the finger lifts,
            // unlike PhotoView, which keeps it moving after a fling.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (mScaleDetector.isInProgress()) {
                    return true;
                }
                float left = mRect.left;
                float right = mRect.right;
                mSupp.postTranslate(-dx, -dy);
                apply();
                boolean atEdge = Math.abs(dx) > Math.abs(dy) && mRect.left == left && mRect.right == right;
                if (mAllowParentInterceptOnEdge && (atEdge || getScale() <= 1.01f) && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }
        });
    }

    public void setZoomable(boolean zoomable) {
        mZoomable = zoomable;
        if (!zoomable) {
            mSupp.reset();
            apply();
        }
    }

    public void setAllowParentInterceptOnEdge(boolean allow) {
        mAllowParentInterceptOnEdge = allow;
    }

    /** Remembers the type (Glide reads it back); the picture is always fitted in the middle. */
    @Override
    public void setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
    }

    @Override
    public ScaleType getScaleType() {
        return mScaleType;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    private void resetMatrix() {
        Drawable d = getDrawable();
        if (mSupp == null || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        mBase.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        mSupp.reset();
        apply();
    }

    private float getScale() {
        mSupp.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float x, float y) {
        float scale = getScale();
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        mSupp.postScale(target / scale, target / scale, x, y);
        apply();
    }

    /** Keeps the picture centred where it is smaller than the view and its edges outside otherwise. */
    private void apply() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        mDraw.set(mBase);
        mDraw.postConcat(mSupp);
        mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDraw.mapRect(mRect);
        float dx = fix(mRect.left, mRect.right, getWidth());
        float dy = fix(mRect.top, mRect.bottom, getHeight());
        mSupp.postTranslate(dx, dy);
        mDraw.postTranslate(dx, dy);
        mRect.offset(dx, dy);
        setImageMatrix(mDraw);
    }

    private static float fix(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mZoomable || getDrawable() == null) {
            return super.onTouchEvent(ev);
        }
        if (getParent() != null && (ev.getPointerCount() > 1 || getScale() > 1.01f)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mScaleDetector.onTouchEvent(ev);
        mGestureDetector.onTouchEvent(ev);
        return true;
    }
}
