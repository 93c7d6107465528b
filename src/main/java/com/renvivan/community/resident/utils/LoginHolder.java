/*
 * Repeats a login with the username and password already held in the app-wide login entity, plus a
 * caller-supplied registration id, and reports the outcome through a listener. A reply whose code
 * is "00" replaces the stored login entity and calls onSuccess. Any other code, or a failed
 * request, shows a toast and calls onError. The single instance is created lazily on the first
 * getInstance call.
 */
package com.renvivan.community.resident.utils;

import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.entity.LoginEntity;
import com.renvivan.community.resident.http.HttpHolder;

public class LoginHolder {
    private static LoginHolder holder;

    private LoginHolder() {
    }

    /**
     * Double-checked: the lock is taken only while no instance exists yet.
     */
    public static LoginHolder getInstance() {
        if (holder == null) {
            synchronized (LoginHolder.class) {
                if (holder == null) {
                    holder = new LoginHolder();
                }
            }
        }
        return holder;
    }

    public interface OnLoginListener {
        void onSuccess(LoginEntity loginEntity);

        void onError(String msg);
    }

    /**
     * Requires a login entity with data already stored in AppHolder, because its username and
     * password are sent again. The listener may be null.
     */
    public void reLogin(OnLoginListener listener, String registeredId) {
        BaseSubscriber subscriber = new BaseSubscriber<LoginEntity>() {
            @Override
            public void onNext(LoginEntity result) {
                super.onNext(result);
                // Only "00" counts as success, and every other code is reported with the same
                // fixed credentials message.
                if (result.code.equals("00")) {
                    AppHolder.getInstance().setLoginEntity(result);
                    if (listener != null) {
                        listener.onSuccess(result);
                    }
                } else {
                    ToastUtils.send(Utils.getContext(), "账号或密码错误");
                    if (listener != null) {
                        listener.onError("账号或密码错误");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // errorMsg is inherited from BaseSubscriber and is read only after
                // super.onError(e) has run.
                ToastUtils.send(Utils.getContext(), errorMsg);
                if (listener != null) {
                    listener.onError(errorMsg);
                }
            }
        };
        LoginEntity.DataBean dataBean = AppHolder.getInstance().getLoginEntity().data;
        HttpHolder.getInstance().request(HttpHolder.service.login(dataBean.username, dataBean.password, registeredId), subscriber);
    }
}
