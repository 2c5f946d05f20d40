/*
 * Gives dialogs a fixed set-up order. A subclass's customViewStyle calls putContentView, which
 * sets the layout and at once calls initView, then applies window options through the small
 * setters.
 */
package com.bellatro.frameworkxutil.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 对话框基类：子类在customViewStyle中放入布局，在initView中取控件
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract void customViewStyle(Context context);

    public abstract void initView(Window window);

    /**
     * 设置布局并调用initView，返回对话框的Window
     */
    protected Window putContentView(Context context, int resLayout) {
        setContentView(resLayout);
        Window window = getWindow();
        // initView runs right after setContentView so findViewById finds the inflated views; any
        // subclass fields it reads must already be set.
        initView(window);
        return window;
    }

    protected void setTouch(boolean cancelOnTouchOutside) {
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    protected void setCancel(boolean cancelable) {
        setCancelable(cancelable);
    }

    protected void setParams(Window window, int gravity, int width, int height) {
        window.setGravity(gravity);
        window.setLayout(width, height);
    }
}
