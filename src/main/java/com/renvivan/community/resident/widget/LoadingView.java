/*
 * ImageView whose constructors all have Glide load the loading drawable into it, so it shows that
 * image with no further setup.
 */
package com.renvivan.community.resident.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renvivan.community.resident.R;
import com.bumptech.glide.Glide;

public class LoadingView extends ImageView {
    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Glide.with(context) ties this request to that context's lifecycle.
        Glide.with(context)
                .load(R.drawable.loading)
                .into(this);
    }
}
