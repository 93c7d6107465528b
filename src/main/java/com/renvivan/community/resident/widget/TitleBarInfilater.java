/*
 * Sets up the current activity's shared title bar through a fluent Builder. form() looks up the
 * bar's views in the activity at once, so it must be called after a layout with those ids is in
 * place. The setters then change the title, the elevation, and the right-hand text and its
 * listener.
 */
package com.renvivan.community.resident.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.renvivan.community.resident.R;

/**
 * Fills the title bar (layout_title_bar) that the activity's layout includes.
 */
public class TitleBarInfilater {

    /**
     * Back arrow, no right action.
     */
    public static Builder form(Activity activity) {
        // left 2 is nonzero, so the back arrow shows; right 0 hides the right text.
        return form(activity, 2, 0);
    }

    /**
     * left 0 hides the back arrow; right 0 hides the right text, any other value shows it.
     */
    public static Builder form(Activity activity, int left, int right) {
        return new Builder(activity, left, right);
    }

    public static class Builder {
        private View titleBar;
        private TextView tvTitle;
        private TextView tvRight;

        private Builder(final Activity activity, int left, int right) {
            titleBar = activity.findViewById(R.id.title_bar);
            tvTitle = activity.findViewById(R.id.tv_title);
            tvRight = activity.findViewById(R.id.tv_title_right);
            View back = activity.findViewById(R.id.iv_title_back);
            back.setVisibility(left == 0 ? View.GONE : View.VISIBLE);
            // The listener is set even when the arrow is hidden; a visible arrow always closes the
            // activity.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
            tvRight.setVisibility(right == 0 ? View.GONE : View.VISIBLE);
        }

        public Builder setTitleText(String title) {
            tvTitle.setText(title);
            return this;
        }

        public Builder setElevation(int dp) {
            // Converts dp to pixels with the screen density, e.g. 4 dp at density 2 gives 8 px.
            titleBar.setElevation(dp * titleBar.getResources().getDisplayMetrics().density);
            return this;
        }

        public Builder setRightViewText(String text) {
            tvRight.setText(text);
            // Making the text visible here overrides right 0, so text set after form(activity)
            // still appears.
            tvRight.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setRightViewClick(View.OnClickListener listener) {
            tvRight.setOnClickListener(listener);
            return this;
        }
    }
}
