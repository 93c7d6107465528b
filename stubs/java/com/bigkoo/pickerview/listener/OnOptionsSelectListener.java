// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry here serves: called with
// the chosen option's index when the option dialog is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** options1 is the chosen index; options2 and options3 (linked columns) are always 0; v is null. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
