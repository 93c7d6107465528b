// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry here serves: called with
// the chosen date and time when the time dialog is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** v is null (the dialog was shown without a view). */
    void onTimeSelect(Date date, View v);
}
