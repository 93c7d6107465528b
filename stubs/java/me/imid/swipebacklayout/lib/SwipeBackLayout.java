// Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib), which no registry here serves. A FrameLayout
// that SwipeBackActivity puts around its content: a horizontal drag that starts within the edge size of
// a tracked edge moves the content with the finger, and released past a third of the width it slides
// the content out and finishes the activity; otherwise the content slides back.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;

    private final int mTouchSlop;
    private Activity mActivity;
    private boolean mEnabled = true;
    private int mEdgeFlags = EDGE_LEFT;
    private int mEdgeSize;
    private boolean mFromEdge;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;

    public SwipeBackLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mEdgeSize = (int) (20 * getResources().getDisplayMetrics().density);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlags = edgeFlags;
    }

    /** Width in px of the strip along the edge where a swipe may start. */
    public void setEdgeSize(int size) {
        mEdgeSize = size;
    }

    public void setEnableGesture(boolean enable) {
        mEnabled = enable;
    }

    /** Moves the activity's content views into this layout, which takes their place. */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        FrameLayout content = activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            addView(child);
        }
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                mFromEdge = mEnabled && (mEdgeFlags & EDGE_LEFT) != 0 && mDownX <= mEdgeSize;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (mFromEdge && !mDragging && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        int action = ev.getActionMasked();
        if (mDragging && action == MotionEvent.ACTION_MOVE) {
            slide(Math.max(0, ev.getX() - mDownX));
        } else if (mDragging && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            mDragging = false;
            final boolean close = action == MotionEvent.ACTION_UP && ev.getX() - mDownX > getWidth() / 3f;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).animate().translationX(close ? getWidth() : 0).setDuration(200);
            }
            if (close) {
                postDelayed(() -> {
                    mActivity.finish();
                    mActivity.overridePendingTransition(0, 0);
                }, 200);
            }
        }
        return mFromEdge;
    }

    private void slide(float x) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(x);
        }
    }
}
