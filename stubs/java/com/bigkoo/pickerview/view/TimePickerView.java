// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry here serves: a dialog
// with an android.widget.NumberPicker column for each of year, month, day, hour, minute and second that
// the type turns on, starting at the given date and kept within the given range; 确定 calls the
// listener with the chosen time (fields without a column keep the starting date's values).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar start;
    private final Calendar end;
    private final Calendar time;
    private final boolean cancelable;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar start,
                          Calendar end, Calendar date, boolean cancelable) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.start = start;
        this.end = end;
        this.time = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        this.cancelable = cancelable;
        clamp();
    }

    private void clamp() {
        if (start != null && time.before(start)) {
            time.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && time.after(end)) {
            time.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** Shows the fields of time in the columns; the day column's length follows the month. */
    private void refresh() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] == null) {
                continue;
            }
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                pickers[i].setMaxValue(time.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            pickers[i].setValue(time.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
        }
    }

    private void set(int field, int value) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = time.get(Calendar.DAY_OF_MONTH);
            time.set(Calendar.DAY_OF_MONTH, 1);
            time.set(field, value);
            time.set(Calendar.DAY_OF_MONTH, Math.min(day, time.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            time.set(field, value);
        }
        clamp();
        refresh();
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= type.length || !type[i]) {
                continue;
            }
            final int field = FIELDS[i];
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (field == Calendar.YEAR) {
                picker.setMinValue(start != null ? start.get(Calendar.YEAR) : 1900);
                picker.setMaxValue(end != null ? end.get(Calendar.YEAR) : 2100);
            } else if (field == Calendar.MONTH) {
                // Months 1 to 12 are always offered, even in the range's first or last year, and a
                // time outside the range is snapped back by clamp. Android-PickerView instead
                // narrows the month and day wheels at the ends of the range.
                picker.setMinValue(1);
                picker.setMaxValue(12);
            } else if (field == Calendar.DAY_OF_MONTH) {
                picker.setMinValue(1);
            } else {
                picker.setMinValue(0);
                picker.setMaxValue(field == Calendar.HOUR_OF_DAY ? 23 : 59);
            }
            picker.setOnValueChangedListener((p, oldValue, newValue) ->
                    set(field, field == Calendar.MONTH ? newValue - 1 : newValue));
            pickers[i] = picker;
            row.addView(picker);
            TextView unit = new TextView(context);
            unit.setText(UNITS[i]);
            row.addView(unit);
        }
        refresh();
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> listener.onTimeSelect(time.getTime(), null))
                .create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }
}
