// Stand-in for the swipe-card layout manager library (com.mcxtzhang.layoutmanager.swipecard), which no
// registry here serves. Lays the first CardConfig.MAX_SHOW_COUNT items over each other in the middle of
// the RecyclerView: item 0 on top, each lower card TRANS_Y_GAP further down and SCALE_GAP smaller.
package com.mcxtzhang.layoutmanager.swipecard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = Math.min(getItemCount(), Math.max(CardConfig.MAX_SHOW_COUNT, 1));
        // The lowest card is added first, so the cards above it are drawn over it.
        for (int position = count - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int left = (getWidth() - getDecoratedMeasuredWidth(view)) / 2;
            int top = (getHeight() - getDecoratedMeasuredHeight(view)) / 2;
            layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view),
                    top + getDecoratedMeasuredHeight(view));
            view.setTranslationX(0);
            view.setTranslationY(position * CardConfig.TRANS_Y_GAP);
            view.setScaleX(1 - position * CardConfig.SCALE_GAP);
            view.setScaleY(1 - position * CardConfig.SCALE_GAP);
        }
    }
}
