/*
 * Shows a splash screen, picks a background image by screen aspect ratio, then moves on after
 * three seconds or when the skip text is tapped. The shared handler and runnable let init schedule
 * the jump, let jump cancel it when it runs early, and let onDestroy cancel it when the activity
 * goes away. The next screen is the guide or the login screen, chosen by the stored "isFirst"
 * flag.
 */
package com.renvivan.community.resident.ui.Splash;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.ui.guide.GuideActivity;
import com.renvivan.community.resident.ui.login.LoginActivity;
import com.blankj.utilcode.util.SPUtils;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    private Handler handler;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            jump();
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // When this activity is not the task root but was started by the launcher's MAIN intent,
        // the app's task already holds other activities, so finishing here returns to them instead
        // of restarting the splash flow.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        Point p = new Point();
        d.getSize(p);//p.x就是屏幕的宽 p.y就是屏幕的高
        // 0.563 sits just above 9:16. For example, 1080x1920 gives 0.5625 and uses bg_splash_1,
        // 1080x2340 gives about 0.46 and also uses bg_splash_1, and 1200x1920 gives 0.625 and uses
        // bg_splash_2.
        if ((float)p.x/(float)p.y < 0.563f){
            iv_bg.setImageResource(R.drawable.bg_splash_1);
        }else{
            iv_bg.setImageResource(R.drawable.bg_splash_2);
        }
        handler = new Handler();
        // Runs jump after 3000 ms unless the skip tap or onDestroy removes the callback first.
        handler.postDelayed(runnable,3000);
        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Leaving during the three seconds cancels the jump.
        if (handler != null) handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void jump() {
        // Both the skip tap and the delayed runnable call jump, so disabling the tap and removing
        // the pending runnable stops a second activity from being started.
        tv_skip.setClickable(false);
        handler.removeCallbacks(runnable);
        // A missing key reads as true, so a fresh install goes to the guide, and nothing here sets
        // the flag to false.
        boolean isFirst = SPUtils.getInstance().getBoolean("isFirst", true);
        if (!isFirst) {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        }
    }


}
