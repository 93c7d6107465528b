/*
 * Builds an HTML font tag that shows the given text in the given color.
 */
package com.renvivan.community.resident.utils;

public class TextUtils {

    public static String colorText(String color, String text) {
        return "<font color=\"" + color+"\">"+text+"</font>";

    }
}
