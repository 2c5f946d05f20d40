/*
 * Stand-in for the carrier sign-in SDK (com.cmic.sso.sdk), a sign-in service that can't be had
 * here: its login page, built in code. A login button, then one button for each key registered
 * with RegistListener, which calls that key's CustomInterface with this page. Leaving the page
 * without login answers CANCELLED.
 */
package com.cmic.sso.sdk.auth;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cmic.sso.sdk.utils.rglistener.CustomInterface;
import com.cmic.sso.sdk.utils.rglistener.RegistListener;

import java.util.Map;

public class LoginActivity extends Activity {
    private AuthnHelper.Request mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequest = AuthnHelper.sRequest;
        AuthnHelper.sRequest = null;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button login = new Button(this);
        login.setText("本机号码一键登录");
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(mRequest.login());
                finish();
            }
        });
        layout.addView(login);
        for (final Map.Entry<String, CustomInterface> entry : RegistListener.getInstance().getListeners().entrySet()) {
            Button button = new Button(this);
            button.setText(entry.getKey());
            button.setTag(entry.getKey());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    entry.getValue().onClick(LoginActivity.this);
                }
            });
            layout.addView(button);
        }
        setContentView(layout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        answer(AuthnHelper.reply(AuthnHelper.CANCELLED, "用户取消登录"));
    }

    private void answer(org.json.JSONObject reply) {
        if (mRequest != null)
            mRequest.listener.onGetTokenComplete(reply);
        mRequest = null;
    }
}
