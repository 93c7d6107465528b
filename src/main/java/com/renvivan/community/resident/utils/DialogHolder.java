/*
 * Lazily created single instance whose showCheckStatus reads the logged-in user's checkStatus and
 * shows a toast for the values "0", "1" and "3".
 */
package com.renvivan.community.resident.utils;

import android.app.Activity;
import android.app.Dialog;

import com.renvivan.community.resident.app.AppHolder;

public class DialogHolder {

    private static DialogHolder holder;
    private Activity activity;
    private Dialog dialog;

    private DialogHolder(){}

    public static DialogHolder getInstance(){
        if(holder == null) {
            synchronized (DialogHolder.class) {
                if(holder == null){
                    holder = new DialogHolder();
                }
            }
        }
        return holder;
    }

    public void showCheckStatus(Activity activity){

        // This assumes a login entity with data is already held. Because a switch on a null String
        // throws NullPointerException, checkStatus must not be null.
        String checkStatus = AppHolder.getInstance().getLoginEntity().data.checkStatus;

        // Any value other than "0", "1" or "3" falls through and shows nothing.
        switch (checkStatus){
            case "0":
                ToastUtils.send(activity, "您尚未认证当前社区，请先前往认证");
                return;
            case "1":
                ToastUtils.send(activity, "您认证信息正在审核中，请耐心等待");
                return;

            case "3":
                ToastUtils.send(activity, "您认证信息未通过审核，请修改认证信息");
                return;
        }
    }

}
