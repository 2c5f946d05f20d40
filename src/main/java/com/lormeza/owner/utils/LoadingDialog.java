/*
 * A loading dialog that ignores taps outside it and shows a text label. setDialogLabel writes to
 * the TextView found in the constructor, so it can be called before show().
 */
package com.lormeza.owner.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lormeza.owner.R;

public class LoadingDialog extends Dialog {
    private TextView loadLabel;


    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        loadLabel = findViewById(R.id.loading_text);
    }

    public void setDialogLabel(String label){
        loadLabel.setText(label);
    }
}
