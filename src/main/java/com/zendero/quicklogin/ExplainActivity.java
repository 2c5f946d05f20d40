/*
 * An explanation screen opened by the umcsdk_switch_button_aq handler in QuickLogin. It puts a
 * fixed heading in the umcsdk title bar and finishes when the bar's return button is tapped.
 */
package com.zendero.quicklogin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ExplainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.umcsdk_quick_login_explain);
        TextView tv_name = findViewById(R.id.umcsdk_title_name_text);
        Button btn_return = findViewById(R.id.umcsdk_title_return_button);
        tv_name.setText("什么是快捷登录");
        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
