/*
 * Receives SMSSDK callbacks for the registration screen and moves them onto the main thread before
 * touching the activity. A failed code request or code check shows a toast. A confirmed code
 * triggers the registration call using the phone and password the activity saved. A server code of
 * "00" finishes the activity; any other reply, or a network error, shows a message and re-enables
 * the OK button.
 */
package com.renvivan.community.resident.ui.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.bean.RegisterBean;
import com.renvivan.community.resident.entity.ResultEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.utils.Utils;
import com.blankj.utilcode.util.EncryptUtils;

class RegisterEventHandler extends EventHandler {
    final RegisterActivity activity;

    RegisterEventHandler(RegisterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void afterEvent(final int event, final int result, final Object data) {
        // Packs event, result and data into a Message so the main-thread callback gets them
        // unchanged.
        Message msg = new Message();
        msg.arg1 = event;
        msg.arg2 = result;
        msg.obj = data;

        // Each event gets a new Handler on the main looper, because toasts and button changes must
        // run on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper(), message -> {
            int smsEvent = message.arg1;
            int smsResult = message.arg2;
            Object smsData = message.obj;
            if (smsEvent == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                if (smsResult == SMSSDK.RESULT_COMPLETE) {
                    activity.sendToast("发送成功");
                } else {
                    ((Throwable) smsData).printStackTrace();
                    activity.sendToast("发送失败");
                }

            } else if (smsEvent == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                // Builds a RegisterBean from the saved phone, the fixed "666666" value and the
                // password MD5-hashed into uppercase hex, so the password itself is never sent in
                // plain form.
                if (smsResult == SMSSDK.RESULT_COMPLETE) {
                    //验证成功
                    HttpHolder.getInstance().request(HttpHolder.service.register(Utils.getBody(new RegisterBean(activity.phone, "666666", EncryptUtils.encryptMD5ToString(activity.password).toUpperCase()))), new BaseSubscriber<ResultEntity>() {
                        @Override
                        public void onNext(ResultEntity bean) {
                            super.onNext(bean);
                            // Only "00" counts as success; any other code shows the server's
                            // message and lets the user press OK again.
                            if (bean.code.equals("00")) {
                                activity.sendToast("完成");
                                activity.finish();

                            } else {
                                activity.sendToast(bean.message);
                                activity.btn_ok.setClickable(true);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // errorMsg is a field inherited from BaseSubscriber.
                            activity.sendToast(errorMsg);
                            activity.btn_ok.setClickable(true);
                        }
                    });


                } else {
                    ((Throwable) smsData).printStackTrace();
                    activity.btn_ok.setClickable(true);
                    activity.sendToast("验证码错误");
                }

            }
            // Returning false lets Handler.handleMessage run too, which does nothing for a plain
            // Handler.
            return false;
        });

        handler.sendMessage(msg);
    }


}
