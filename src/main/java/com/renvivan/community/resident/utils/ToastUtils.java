/*
 * Shows short toasts behind a fixed prefix and reuses one static Toast, so a new message replaces
 * the current text instead of creating another toast.
 */
package com.renvivan.community.resident.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;

    public static void send(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context, "平安社区:" + msg, Toast.LENGTH_SHORT);
            toast.setText("平安社区:" + msg);
        } else {
            toast.setText("平安社区:" + msg);
        }
        toast.show();
    }
}
