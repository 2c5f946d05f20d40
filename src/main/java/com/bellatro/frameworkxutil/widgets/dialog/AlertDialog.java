/*
 * Shows a message with confirm and cancel buttons and forwards clicks to a CallBack. The
 * constructor stores the message and force flag, then customViewStyle inflates the layout through
 * BaseDialog.putContentView. That call runs initView to bind texts and listeners, before setTouch,
 * setCancel and setParams shape the window.
 */
package com.bellatro.frameworkxutil.widgets.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bellatro.frameworkxutil.R;

/**
 * 提示对话框：确定回调callBack；isForce为"1"时没有取消按钮且不能取消
 */
public class AlertDialog extends BaseDialog {
    private String mMsg;
    private boolean isForce;
    private CallBack mCallBack;

    public AlertDialog(Context context, String msg, String isForce) {
        super(context, R.style.BaseDialogStyle);
        this.mMsg = msg;
        // Only the exact string "1" forces; "0", any other text or null leave the dialog
        // cancelable.
        this.isForce = "1".equals(isForce);
        // Must follow the field assignments, since initView runs inside this call and reads mMsg
        // and isForce.
        customViewStyle(context);
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void customViewStyle(Context context) {
        Window window = putContentView(context, R.layout.dialog_alert);
        setTouch(false);
        setCancel(!isForce);
        setParams(window, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initView(Window window) {
        TextView tvMsg = window.findViewById(R.id.dialog_alert_msg);
        Button btnCancel = window.findViewById(R.id.dialog_alert_cancel);
        Button btnConfirm = window.findViewById(R.id.dialog_alert_confirm);
        tvMsg.setText(mMsg);
        // A forced dialog hides cancel, and setCancel(false) also blocks the back key, leaving
        // confirm as the only way out.
        btnCancel.setVisibility(isForce ? View.GONE : View.VISIBLE);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallBack != null)
                    mCallBack.cancel();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike cancel, confirm does not dismiss; the dialog stays up until the callback
                // closes it.
                if (mCallBack != null)
                    mCallBack.callBack();
            }
        });
    }

    public interface CallBack {
        void cancel();

        void callBack();
    }
}
