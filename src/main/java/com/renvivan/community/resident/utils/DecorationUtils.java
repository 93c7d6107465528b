/*
 * Holds two RecyclerView item decorations that reserve space with getItemOffsets and paint that
 * space in onDraw. Line is sized in dp using Utils.getContext and draws under each item.
 * GridItemDecoration is made through its Builder, which turns color and dimension resources into
 * pixel values. It then uses position arithmetic to decide which cells get a right or a bottom
 * gap.
 */
package com.renvivan.community.resident.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvivan.community.resident.R;

/**
 * RecyclerView dividers: Line under each row of a list, GridItemDecoration between grid cells.
 */
public class DecorationUtils {

    /**
     * A LineColor line of the given height in dp under every item.
     */
    public static class Line extends RecyclerView.ItemDecoration {
        private Paint paint = new Paint();
        private int height;

        public Line(float dp) {
            Context context = Utils.getContext();
            // Converts dp to pixels and keeps at least 1 px: 0.3 dp at density 1 rounds to 0 and
            // becomes 1, while 1 dp at density 2.75 rounds to 3.
            height = Math.max(1, Math.round(dp * context.getResources().getDisplayMetrics().density));
            paint.setColor(ContextCompat.getColor(context, R.color.LineColor));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The gap below each item is exactly where onDraw paints, so the line never covers
            // item content.
            outRect.set(0, 0, 0, height);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                // Only children currently laid out get a line, and each line spans its child's own
                // width.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
            }
        }
    }

    /**
     * Lines between the cells of a GridLayoutManager: a vertical one right of every cell but the
     * last column, a horizontal one under every row but the last (unless showLastLine).
     */
    public static class GridItemDecoration extends RecyclerView.ItemDecoration {
        private Paint paint = new Paint();
        private boolean showLastLine;
        private int horizontalSpan, verticalSpan;

        private GridItemDecoration(Builder builder) {
            paint.setColor(builder.color);
            showLastLine = builder.showLastLine;
            horizontalSpan = builder.horizontalSpan;
            verticalSpan = builder.verticalSpan;
        }

        /**
         * Counts each item as one cell. With 3 spans, positions 2, 5 and 8 end a row.
         */
        private boolean lastColumn(int position, int spanCount) {
            return (position + 1) % spanCount == 0;
        }

        private boolean lastRow(int position, int spanCount, int count) {
            // Compares against the first position of the last row: with 7 items and 3 spans, (7 -
            // 1) / 3 * 3 = 6, so only position 6 is last; with 6 items the value is 3, so
            // positions 3 to 5 are last.
            return position >= (count - 1) / spanCount * spanCount;
        }

        private int spanCount(RecyclerView parent) {
            RecyclerView.LayoutManager manager = parent.getLayoutManager();
            // Any other layout manager counts as one column, so every item is in the last column
            // and gets no right gap, and only the final item is in the last row.
            return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int spanCount = spanCount(parent);
            int right = lastColumn(position, spanCount) ? 0 : horizontalSpan;
            // Without showLastLine the last row gets no bottom gap, and onDraw draws nothing below
            // it.
            int bottom = !showLastLine && lastRow(position, spanCount, state.getItemCount()) ? 0 : verticalSpan;
            outRect.set(0, 0, right, bottom);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int spanCount = spanCount(parent);
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (!lastColumn(position, spanCount)) {
                    // The vertical line also runs down through the bottom gap, so it meets the
                    // horizontal line under the row with no unpainted corner.
                    c.drawRect(child.getRight(), child.getTop(), child.getRight() + horizontalSpan, child.getBottom() + verticalSpan, paint);
                }
                if (showLastLine || !lastRow(position, spanCount, state.getItemCount())) {
                    c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + verticalSpan, paint);
                }
            }
        }

        public static class Builder {
            private Context context;
            private int color;
            private boolean showLastLine;
            private int horizontalSpan, verticalSpan;

            public Builder(Context context) {
                this.context = context;
            }

            public Builder setColorResource(int colorRes) {
                color = ContextCompat.getColor(context, colorRes);
                return this;
            }

            public Builder setShowLastLine(boolean showLastLine) {
                this.showLastLine = showLastLine;
                return this;
            }

            /**
             * Takes a dimension resource, not pixels; a span that is never set stays 0 and
             * reserves no space.
             */
            public Builder setHorizontalSpan(int dimenRes) {
                horizontalSpan = context.getResources().getDimensionPixelSize(dimenRes);
                return this;
            }

            public Builder setVerticalSpan(int dimenRes) {
                verticalSpan = context.getResources().getDimensionPixelSize(dimenRes);
                return this;
            }

            public GridItemDecoration build() {
                return new GridItemDecoration(this);
            }
        }
    }
}
