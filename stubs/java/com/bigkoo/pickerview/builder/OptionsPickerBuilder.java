// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry here serves: collects
// the option dialog's settings and builds it.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private int textSize = 18;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Text size of the options, in sp. */
    public OptionsPickerBuilder setContentTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(context, listener, textSize);
    }
}
