/*
 * Shows a permission prompt for one stored permission code. The constructors store the code and a
 * listener, then customViewStyle hands the layout to putContentView and applies window settings.
 * initView finds the title, the content and the two buttons, fills the texts from PermissionUtils
 * for the code, and wires the buttons. The give-up button reports onCancel and the settings button
 * reports onConfirm, each with the same code, and then each dismisses the dialog.
 */
package com.bellatro.frameworkxutil.widgets.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bellatro.frameworkxutil.R;
import com.bellatro.frameworkxutil.listener.TipsPermissionListener;
import com.bellatro.frameworkxutil.util.EmptyUtils;
import com.bellatro.frameworkxutil.util.PermissionUtils;

/**
 * 权限提示对话框
 */
public class DefaultTipsAuthorizateDialog extends BaseDialog {
    /**
     * Read on every click rather than captured when the buttons are wired, so a listener set later
     * through setTipsPermissionListener is the one that gets called.
     */
    private TipsPermissionListener mListener;
    /**
     * Passed unchanged to PermissionUtils for both texts and to both listener callbacks; the texts
     * use whatever value it holds when initView runs.
     */
    private int mPermissionCode;
    private TextView tvTitle;
    private TextView tvContent;
    private Button btnGiveUp;
    private Button btnSetting;

    public TipsPermissionListener getTipsPermissionListener() {
        return mListener;
    }

    public void setTipsPermissionListener(TipsPermissionListener mListener) {
        this.mListener = mListener;
    }

    public int getPermissionCode() {
        return mPermissionCode;
    }

    public void setPermissionCode(int mPermissionCode) {
        this.mPermissionCode = mPermissionCode;
    }

    /**
     * 传入权限提示码，采用此库提供的样式（若传入的Context实现了{@link TipsPermissionListener}接口，则使用其作为监听）
     *
     * @param context        上下文Context
     * @param permissionCode 权限码(见{@link PermissionUtils})
     */
    public DefaultTipsAuthorizateDialog(Context context, int permissionCode) {
        this(context, R.style.BaseDialogStyle, permissionCode);
    }

    /**
     * 传入权限提示码，监听采用context的
     *
     * @param context        上下文Context
     * @param dialogResStyle 对话框样式
     * @param permissionCode 权限码(见{@link PermissionUtils})
     */
    public DefaultTipsAuthorizateDialog(Context context, int dialogResStyle, int permissionCode) {
        super(context, dialogResStyle);
        // Code and listener are assigned before customViewStyle, so they are already in place for
        // any view setup it starts.
        this.mPermissionCode = permissionCode;
        // The context becomes the listener only if it implements TipsPermissionListener; otherwise
        // mListener stays null and both buttons do nothing until a listener is set.
        if (context instanceof TipsPermissionListener)
            mListener = (TipsPermissionListener) context;
        customViewStyle(context);
    }

    /**
     * 传入权限提示码和监听
     *
     * @param context            上下文Context
     * @param dialogResStyle     对话框样式
     * @param permissionCode     权限码(见{@link PermissionUtils})
     * @param tipsPermissionListener 对应监听 {@link TipsPermissionListener}
     */
    public DefaultTipsAuthorizateDialog(Context context, int dialogResStyle, int permissionCode, TipsPermissionListener tipsPermissionListener) {
        super(context, dialogResStyle);
        this.mPermissionCode = permissionCode;
        this.mListener = tipsPermissionListener;
        customViewStyle(context);
    }

    @Override
    public void customViewStyle(Context context) {
        int resLayout = R.layout.dialog_default_force_authorizate_layout;
        Window window = putContentView(context, resLayout);
        setTouch(false);
        setCancel(false);
        setParams(window, Gravity.BOTTOM, FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initView(Window window) {
        tvTitle = window.findViewById(R.id.dialog_default_force_authorizate_title);
        tvContent = window.findViewById(R.id.dialog_default_force_authorizate_content);
        btnGiveUp = window.findViewById(R.id.dialog_default_force_authorizate_give_up);
        btnSetting = window.findViewById(R.id.dialog_default_force_authorizate_setting);

        // Both steps use the views found above, so they must follow the findViewById lookups; the
        // texts are filled before the click handlers are attached.
        initViewStatus();
        setListener();
    }

    private void initViewStatus() {
        String title = PermissionUtils.getTitle(mPermissionCode);
        String tips = PermissionUtils.getTips(mPermissionCode);
        setTitle(title);
        setContent(tips);
    }

    private void setTitle(final String text) {
        // An empty title hides the view instead of leaving a blank row, so a code with no title
        // from PermissionUtils shows only the content.
        if (EmptyUtils.isEmpty(text)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(text);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    private void setContent(final String text) {
        // Same rule as the title: empty tips hide the content view, and non-empty tips set the
        // text and make it visible again.
        if (EmptyUtils.isEmpty(text)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(text);
            tvContent.setVisibility(View.VISIBLE);
        }
    }

    private void setGiveUp(String text) {
        btnGiveUp.setText(text);
        btnGiveUp.setVisibility(View.VISIBLE);
    }

    private void setSetting(String text) {
        btnSetting.setText(text);
        btnSetting.setVisibility(View.VISIBLE);
    }

    private void setListener() {
        btnGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the click is ignored and the dialog stays open; the callback
                // runs before dismiss.
                if (mListener != null) {
                    mListener.onCancel(mPermissionCode);
                    dismiss();
                }
            }
        });
        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the give-up button but reports onConfirm, also only when a listener is
                // present.
                if (mListener != null) {
                    mListener.onConfirm(mPermissionCode);
                    dismiss();
                }
            }
        });
    }
}
