/*
 * Builds a labelled row in code rather than from a layout: three TextViews placed side by side,
 * with the label read from the itemLabel XML attribute. Callers such as VisitorRegisterActivity
 * write values straight into the public textView02 field.
 */
package com.renvivan.community.resident.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivan.community.resident.R;

/**
 * A clickable row: the label (app:itemLabel) on the left, then the value and a second value.
 */
public class ItemView extends LinearLayout {

    public TextView textView01;
    public TextView textView02;
    public TextView textView03;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        // Horizontal padding is 15 dp and vertical padding two thirds of that, both truncated to
        // whole pixels: at density 3 that is 45 px and 30 px.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding * 2 / 3, padding, padding * 2 / 3);
        textView01 = new TextView(context);
        textView02 = new TextView(context);
        textView02.setGravity(Gravity.END);
        textView03 = new TextView(context);
        textView03.setGravity(Gravity.END);
        addView(textView01);
        // Zero width with weight 1 makes textView02 take all the room the label and textView03
        // leave, so its END gravity pushes the value to the right.
        addView(textView02, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(textView03);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ItemView);
        // When no itemLabel is given, for example when the row is built in code without
        // attributes, the label stays empty.
        textView01.setText(array.getString(R.styleable.ItemView_itemLabel));
        array.recycle();
    }
}
