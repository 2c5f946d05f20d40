/*
 * Shows a centered, full-width dialog with an ad image loaded from a URL by Glide, a close icon,
 * and a tappable image. The constructor stores the URL and then calls customViewStyle, which
 * installs the dialog_advertise layout and its window parameters. initView, given the dialog
 * window, finds both views, starts the image load and wires each click to AdvertiseListener. Each
 * click calls the listener before the dialog dismisses itself.
 */
package com.lormeza.owner.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bellatro.frameworkxutil.widgets.dialog.BaseDialog;
import com.lormeza.owner.R;

/**
 * 功  能 广告弹框
 */
public class AdvertiseDialog extends BaseDialog {

    private ImageView ivClose;
    private ImageView ivShowAd;
    private String mAdUrl;
    private AdvertiseListener listener;

    public AdvertiseListener getListener() {
        return listener;
    }

    public void setListener(AdvertiseListener listener) {
        this.listener = listener;
    }

    public AdvertiseDialog(Context mContext,String adUrl){
        super(mContext, R.style.BaseDialogStyle);
        mAdUrl = adUrl;
        customViewStyle(mContext);
    }

    @Override
    public void customViewStyle(Context mContext) {
        Window window = putContentView(mContext, R.layout.dialog_advertise);
        setTouch(false);
        setCancel(false);
        setParams(window, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initView(Window window) {
        ivClose = window.findViewById(R.id.dialog_advertise_close);
        ivShowAd = window.findViewById(R.id.dialog_advertise_show_image);
        Glide.with(window.getContext())
                .load(mAdUrl)
                .asBitmap()
                .into(ivShowAd);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal sits inside the listener check, so with no listener set, a tap on
                // close leaves the dialog open.
                if(listener != null){
                    listener.close();
                    dismiss();
                }
            }
        });
        ivShowAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same rule as close: openDetail runs first and then the dialog
                // dismisses itself. Without a listener the tap is ignored.
                if(listener != null){
                    listener.openDetail();
                    dismiss();
                }
            }
        });
    }

    /**
     * Callbacks for the two taps. The dialog dismisses itself after either one, so implementations
     * do not need to.
     */
    public interface AdvertiseListener{
        void openDetail();
        void close();
    }
}
