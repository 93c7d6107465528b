// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry here serves: a dialog
// with one android.widget.NumberPicker column of options; 确定 calls the listener with the chosen index.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final int textSize;
    private List<?> items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int textSize) {
        this.context = context;
        this.listener = listener;
        this.textSize = textSize;
    }

    /** The options, shown by their toString(). */
    public void setPicker(List<?> items) {
        this.items = items;
    }

    public void show() {
        final NumberPicker picker = new NumberPicker(context);
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Text size takes effect only on API 29 and later, where NumberPicker gains setTextSize;
        // older devices keep the default size, while Android-PickerView sizes its own wheel text
        // at every level.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    context.getResources().getDisplayMetrics()));
        }
        new AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> listener.onOptionsSelect(picker.getValue(), 0, 0, null))
                .show();
    }
}
