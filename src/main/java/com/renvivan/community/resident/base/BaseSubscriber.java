package com.renvivan.community.resident.base;

import android.content.Intent;

import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.utils.LoadingUtil;
import com.renvivan.community.resident.utils.Utils;
import com.blankj.utilcode.util.StringUtils;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber for HttpHolder.request: hides the loading dialog when the call ends, sets errorMsg
 * on failure, and on HTTP 401 (session expired) sends the "out" broadcast that MainActivity
 * handles.
 */
public class BaseSubscriber<T> extends Subscriber<T> {

    public String errorMsg;

    @Override
    public void onNext(T t) {
        LoadingUtil.getInstance().hide();
    }

    @Override
    public void onError(Throwable e) {
        LoadingUtil.getInstance().hide();
        if (e instanceof HttpException && ((HttpException) e).code() == 401) {
            errorMsg = "登录已超时";
            // The dead session is dropped, so the other calls failing with it send no second "out"
            // (each would open another login screen).
            if (!StringUtils.isEmpty(AppHolder.getInstance().getCookie())) {
                AppHolder.getInstance().setCookie("");
                Utils.getContext().sendBroadcast(new Intent("out"));
            }
        } else if (e instanceof HttpException) {
            errorMsg = "服务器错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof IOException) {
            errorMsg = "网络错误，请检查网络";
        } else {
            errorMsg = e.getMessage() != null ? e.getMessage() : e.toString();
        }
    }

    @Override
    public void onCompleted() {
    }
}
