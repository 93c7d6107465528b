// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here serves in
// this package (the served 2.x renamed its packages). A ViewGroup around one content child: pulling down
// while the content is at its top shows the header and, pulled past the header's height, refreshes;
// reaching the end of the content (by scrolling or pulling up) loads more when that is enabled.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = () -> {
        View target = scrollTarget();
        if (target.canScrollVertically(-1) && !target.canScrollVertically(1)) {
            loadMore();
        }
    };
    private ClassicsHeader mHeader;
    private OnRefreshLoadMoreListener mListener;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mDragging;
    private float mDownY;
    private float mOffset;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setRefreshHeader(new ClassicsHeader(context));
    }

    /**
     * Only a ClassicsHeader can be set in this stub, unlike SmartRefreshLayout, which takes any
     * refresh header.
     */
    public void setRefreshHeader(ClassicsHeader header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.setTranslationY(mOffset);
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /** Shows the header and calls onRefresh, as a pull would, once the current messages are handled. */
    public void autoRefresh() {
        mHandler.post(() -> {
            if (!mRefreshing) {
                refresh();
            }
        });
    }

    @Override
    public void finishRefresh(int delayed) {
        mHandler.postDelayed(() -> {
            if (mRefreshing) {
                mRefreshing = false;
                mHeader.setText("刷新完成");
                animateOffset(0);
            }
        }, delayed);
    }

    @Override
    public void finishLoadMore() {
        mLoading = false;
    }

    private void refresh() {
        mRefreshing = true;
        mHeader.setText("正在刷新...");
        animateOffset(headerHeight());
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    /**
     * Loading more shows nothing on screen in this stub, unlike SmartRefreshLayout, which shows
     * its footer while a load is under way.
     */
    private void loadMore() {
        if (mEnableLoadMore && !mLoading && !mRefreshing && mListener != null) {
            mLoading = true;
            mListener.onLoadMore(this);
        }
    }

    private int headerHeight() {
        if (mHeader.getMeasuredHeight() == 0) {
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mHeader.measure(unspecified, unspecified);
        }
        return mHeader.getMeasuredHeight();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** The view whose scroll position decides whether a pull refreshes or loads more. */
    private View scrollTarget() {
        View target = findScrollable(content());
        return target != null ? target : this;
    }

    private static View findScrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void setOffset(float offset) {
        mOffset = offset;
        mHeader.setTranslationY(offset);
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    private void animateOffset(float to) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, to).setDuration(250);
        mAnimator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        mAnimator.start();
    }

    private boolean track(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (action == MotionEvent.ACTION_MOVE && !mDragging) {
            float dy = ev.getY() - mDownY;
            View target = scrollTarget();
            if (dy > mTouchSlop && !mRefreshing && !target.canScrollVertically(-1)) {
                mDragging = true;
                mHeader.setText("下拉可以刷新");
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
            } else if (dy < -mTouchSlop && !target.canScrollVertically(1)) {
                loadMore();
            }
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
            // The pull is halved with no upper limit in this stub, unlike SmartRefreshLayout,
            // whose pull slows down and stops at a multiple of the header height.
            setOffset(Math.max(0, (ev.getY() - mDownY) / 2));
            mHeader.setText(mOffset >= headerHeight() ? "释放立即刷新" : "下拉可以刷新");
        } else if (mDragging && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            mDragging = false;
            if (mOffset >= headerHeight()) {
                refresh();
            } else {
                animateOffset(0);
            }
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
        }
        measureChild(mHeader, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(resolveSize(content != null ? content.getMeasuredWidth() : 0, widthMeasureSpec),
                resolveSize(content != null ? content.getMeasuredHeight() : 0, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        if (content != null) {
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        }
        mHeader.layout(0, -mHeader.getMeasuredHeight(), r - l, 0);
    }
}
