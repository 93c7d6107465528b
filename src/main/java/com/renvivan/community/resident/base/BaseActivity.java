/*
 * Abstract base activity that sets up every screen in a fixed order. It enables left-edge
 * swipe-back, inflates the subclass layout and binds its views with ButterKnife. It then creates
 * the optional presenter, registers with ActivityManager, forces portrait with a white status bar,
 * and finally calls the subclass init hook. On destroy it unregisters the activity, and on each
 * resume it hides the soft keyboard.
 */
package com.renvivan.community.resident.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.renvivan.community.resident.app.ActivityManager;
import com.renvivan.community.resident.utils.ToastUtils;
import com.renvivan.community.resident.utils.UIUtils;
import com.blankj.utilcode.util.KeyboardUtils;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 每一个Activity的父类。
 */

public abstract class BaseActivity<T extends IPresenter> extends SwipeBackActivity {
    /**
     * Stays null unless the subclass overrides getPresenter.
     */
    protected T mPresenter;
    protected Activity mContext;
    protected SwipeBackLayout mSwipeBackLayout;
    protected View null_date_view, error_net_view;


    public void sendToast(String msg) {
        ToastUtils.send(mContext, msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind below, otherwise the bound views are
        // not found.
        setContentView(getLayout());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setSwipeBackEnable(true);
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        mSwipeBackLayout.setEdgeSize(40);
        ButterKnife.bind(this);
        mContext = this;
        // Built after views are bound and mContext is set, so a presenter constructor can use
        // both.
        mPresenter = getPresenter();
        ActivityManager.getInstance().addActivity(this);
        // 竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 设置状态栏
        UIUtils.setStatusBar(getWindow(), UIUtils.WHITE);
        // Called last, so subclass setup sees views, presenter and window settings already
        // applied.
        init(savedInstanceState);
    }

    /**
     * 获得布局xml的方法
     *
     * @return 当前需要的layout文件
     */
    public abstract int getLayout();

    /**
     * 需要在onCreate()里做的一些初始化工作
     */
    public abstract void init(Bundle savedInstanceState);

    /**
     * 如果需要mPresenter，请重写这个方法
     */
    protected T getPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added by addActivity in onCreate.
        ActivityManager.getInstance().finishActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the soft keyboard each time the activity returns to the foreground.
        KeyboardUtils.hideSoftInput(mContext);
    }
}
