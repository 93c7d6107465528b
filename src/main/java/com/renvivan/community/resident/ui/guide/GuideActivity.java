/*
 * Shows a welcome page whose start button records that the first run is over and moves on to
 * login.
 */
package com.renvivan.community.resident.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.ui.login.LoginActivity;
import com.renvivan.community.resident.widget.TitleBarInfilater;
import com.blankj.utilcode.util.SPUtils;

/**
 * First-run page. Leaving it marks the first run done, so SplashActivity goes to login next time.
 */
public class GuideActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_guide;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TitleBarInfilater.form(mContext, 0, 0).setTitleText("欢迎");
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written before leaving, so SplashActivity sees isFirst false on the next launch.
                // finish keeps back from login from returning here.
                SPUtils.getInstance().put("isFirst", false);
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
            }
        });
    }
}
