/*
 * Abstract base fragment for the same pattern. The host is kept only when it is a BaseActivity.
 * onCreateView inflates the subclass layout, onViewCreated binds it with ButterKnife, and
 * onActivityCreated builds the optional presenter and then calls init. By that point both views
 * and presenter are ready.
 */
package com.renvivan.community.resident.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.renvivan.community.resident.utils.ToastUtils;

/**
 * 每一个Fragment的父类。
 */

public abstract class BaseFragment<T extends IPresenter> extends Fragment{
    protected T mPresenter;
    protected Activity mContext;
    protected View mView;
    protected View null_date_view, error_net_view;

    @Override
    public void onAttach(Activity activity) {
        // mContext stays null for any other host, and sendToast then passes null to ToastUtils.
        if (activity instanceof BaseActivity) {
            mContext = activity;
        }
        super.onAttach(activity);
    }
    // 发送Toast提示的方法
    protected void sendToast(String msg) {
        ToastUtils.send(mContext, msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getLayout(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity();
        // Binds against the inflated fragment view rather than the activity.
        ButterKnife.bind(this, view);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created before init so init can use it.
        mPresenter = getPresenter();
        init(savedInstanceState);
    }

    /**
     * 获得布局xml的方法
     *
     * @return 当前需要的layout文件
     */
    protected abstract int getLayout();

    /**
     * 需要在init做的一些初始化工作
     */
    protected abstract void init(Bundle savedInstanceState);

    /**
     * 如果需要mPresenter，请重写这个方法
     */
    protected T getPresenter() {
        return null;
    }

}
