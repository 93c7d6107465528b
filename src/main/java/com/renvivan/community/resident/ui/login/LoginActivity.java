/*
 * Signs a resident in by phone and password, either from the form or automatically from a stored
 * login. Both paths go through login(), which sends the uppercase MD5 hex of the password and the
 * community to sign into. On a "00" reply it stores the login in AppHolder, saves the hashed
 * password, sets autoLogin for next time, registers the push alias and opens MainActivity. Any
 * other reply or an error only shows a toast and leaves the form in place.
 */
package com.renvivan.community.resident.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.entity.LoginEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.ui.MainActivity;
import com.renvivan.community.resident.utils.LoadingUtil;
import com.renvivan.community.resident.widget.TitleBarInfilater;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

/**
 * 登录. Signs in at once when "autoLogin" is set and a login is stored.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Read at click time; an automatic login also fills this field, so the user sees which account
     * is signing in.
     */
    private EditText et_phone;
    private EditText et_password;

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TitleBarInfilater.form(mContext, 0, 0).setTitleText("登录");
        et_phone = findViewById(R.id.et_phone);
        et_password = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = et_phone.getText().toString().trim();
                // Unlike the phone, the password is not trimmed, so leading or trailing spaces are
                // part of it.
                String password = et_password.getText().toString();
                if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(password)) {
                    sendToast("请输入手机号和密码");
                    return;
                }
                // The same password form RegisterEventHandler registers.
                login(phone, EncryptUtils.encryptMD5ToString(password).toUpperCase());
            }
        });
        findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, RegisterActivity.class));
            }
        });

        // MainActivity's "out" receiver turns autoLogin off, so a timed-out session asks again.
        LoginEntity stored = AppHolder.getInstance().getLoginEntity();
        // The stored "passWord" is already the hashed form saved by an earlier successful login,
        // so it is passed on without hashing again.
        if (SPUtils.getInstance().getBoolean("autoLogin", false) && stored != null && stored.data != null) {
            et_phone.setText(stored.data.username);
            login(stored.data.username, SPUtils.getInstance().getString("passWord", ""));
        }
    }

    /**
     * password must already be hashed, because this exact value is saved and reused for the next
     * automatic login.
     */
    private void login(final String phone, final String password) {
        BaseSubscriber<LoginEntity> subscriber = new BaseSubscriber<LoginEntity>() {
            @Override
            public void onNext(LoginEntity result) {
                super.onNext(result);
                // "00" is the only code treated as success; any other code shows the server's
                // message and stores nothing.
                if (!"00".equals(result.code)) {
                    sendToast(result.message);
                    return;
                }
                AppHolder.getInstance().setLoginEntity(result);
                AppHolder.getInstance().setFkBase(result.data.fkBase);
                SPUtils.getInstance().put("passWord", password);
                SPUtils.getInstance().put("autoLogin", true);
                // The alias is the server's pushCode; 1 is the sequence number handed to JPush.
                JPushInterface.setAlias(mContext, 1, result.data.pushCode);
                Intent intent = new Intent(mContext, MainActivity.class);
                // Without a community HomeFragment makes the user choose one first.
                if (StringUtils.isEmpty(result.data.fkBase)) {
                    intent.putExtra("type", "1");
                }
                startActivity(intent);
                // Finishing removes the login screen, so pressing back in MainActivity does not
                // return here.
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // errorMsg is the message field provided by BaseSubscriber.
                sendToast(errorMsg);
            }
        };
        LoadingUtil.getInstance().show(mContext);
        // The community to sign into: the stored login's when it is this user's (a switch updates
        // it), else empty.
        LoginEntity stored = AppHolder.getInstance().getLoginEntity();
        // Example: if the stored login is user A with fkBase "12", signing in again as A sends
        // "12", while signing in as any other phone number sends an empty string.
        String fkBase = stored != null && stored.data != null && phone.equals(stored.data.username) ? stored.data.fkBase : "";
        HttpHolder.getInstance().request(HttpHolder.service.login(phone, password, fkBase), subscriber);
    }
}
