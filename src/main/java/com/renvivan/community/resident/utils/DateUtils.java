/*
 * Static helpers that convert between millisecond timestamps and "yyyy-MM-dd HH:mm:ss" strings,
 * and compare two such strings. They also open a date-time picker that returns the chosen time as
 * such a string with the seconds set to "00". Each method builds its own SimpleDateFormat, so no
 * formatter is shared between calls.
 */
package com.renvivan.community.resident.utils;

import android.app.Activity;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {


    /**
     * 时间戳转换成字符串时间
     */
    public static String stampToDate(String timestampString){
        if(StringUtils.isEmpty(timestampString)) return "";
        String formats = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formats);
        // The string is read as milliseconds since the epoch. Non-numeric input makes Long.valueOf
        // throw.
        long timestamp = Long.valueOf(timestampString);
        String date = simpleDateFormat.format(new Date(timestamp));
        return date;
    }


    /**
     * 字符转时间戳
     */
    public static long dateToStamp(String time) {
        // An empty or null input returns 0, and so does a parse failure below, so callers cannot
        // tell the two apart from a real epoch-zero time.
        if(StringUtils.isEmpty(time)) return 0;
        long timeNumber = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(time);
            timeNumber = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeNumber;
    }

    /**
     * 比较时间大小
     * date1小于date2返回true
     */
    public static boolean compareTime(String date1, String date2) {
        // Returns true only when date1 is strictly earlier. Equal times return false, and so does
        // a failure to parse either string.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        {
            try {
                Date dateOne = simpleDateFormat.parse(date1);
                Date dateTwo = simpleDateFormat.parse(date2);
                if (dateOne.before(dateTwo)) {
                    return true;
                } else {
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
        }
    }
    /**----------------------------------------------- 选择时间弹框 -----------------------------------------------**/

    public interface OnSelectorTime{
        void onBack(String time);
    }

    public static void selectorTime(Activity activity, OnSelectorTime onSelectorTime){
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 is February. The current time-of-day fields
        // are kept, and the same holds for the end date.
        startDate.set(1970,1,1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2090,1,1);
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // With a null listener, the picked time is simply dropped.
                if(onSelectorTime!=null) {
                    String time = TimeUtils.millis2String(date.getTime());
                    // The formatted string's last two characters are the seconds, and they are
                    // replaced, so "12:30:45" becomes "12:30:00". The picker hides seconds anyway.
                    onSelectorTime.onBack(time.substring(0,time.length()-2)+"00");
                }
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(startDate, endDate)
                .setDate(Calendar.getInstance())
                .setOutSideCancelable(true)
                .build();
        pvTime.show();
    }
}
