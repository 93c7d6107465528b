/*
 * Base for presenters that keeps the host Activity and view interface passed in, for subclasses to
 * use.
 */
package com.renvivan.community.resident.base;

import android.app.Activity;

/**
 * mvp中p层的父类
 */

public abstract class BasePresenter<T extends IView> implements IPresenter {
    protected T mView;
    protected Activity mContext;
    public BasePresenter(Activity mContext, T mView) {
        this.mContext = mContext;
        this.mView = mView;

    }
}
