/*
 * Makes the status bar draw over the window content. On Android 5.0 and later it sets
 * fullscreen-stable layout flags and a transparent bar colour. On 4.4 it uses the translucent
 * status flag instead, and older versions are left unchanged.
 */
package com.renvivan.community.resident.utils;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class UIUtils {
    public static final int WHITE = 0;
    public static final int BLACK = 1;

    /**
     * The color argument picks the status bar icon style, not a background. BLACK adds the
     * light-status-bar flag for dark icons, while WHITE and any other value get the same flags
     * without it.
     */
    public static void setStatusBar(Window window, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//android版本5.0
            // BLACK 使用浅色状态栏（深色文字），其余为默认浅色文字
            window.getDecorView().setSystemUiVisibility(
                    color == WHITE ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : color == BLACK ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置背景颜色
            window.setStatusBarColor(Color.TRANSPARENT);//透明。

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//android版本4.4
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }
}
