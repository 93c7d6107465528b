/*
 * Shows the settings screen, whose one handled click logs out. Logging out overwrites the saved
 * password and turns autoLogin off, so LoginActivity will not sign in by itself. It then closes
 * every open activity through ActivityManager and opens LoginActivity.
 */
package com.renvivan.community.resident.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.app.ActivityManager;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.ui.login.LoginActivity;
import com.renvivan.community.resident.widget.TitleBarInfilater;
import com.blankj.utilcode.util.SPUtils;

/**
 * 设置: logout, with the same steps as MainActivity's "out" receiver.
 */
public class SettingActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TitleBarInfilater.form(mContext).setTitleText("设置");
        findViewById(R.id.tv_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.getInstance().put("passWord", "0x0");
                SPUtils.getInstance().put("autoLogin", false);
                // Finishing all activities first leaves the new LoginActivity as the only screen,
                // so back cannot return into the signed-in app.
                ActivityManager.getInstance().finishAllActivity();
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
    }
}
