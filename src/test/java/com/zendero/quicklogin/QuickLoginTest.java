/*
 * Drives QuickLogin through the sign-in SDK's login page under Robolectric. onQuickLogin asks for
 * that page, and openLoginPage takes the intent off the application's started-activity queue and
 * builds the page. The tests then click the page's buttons and read the callbacks. The anonymous
 * QuickLoginCallback logs each callback in order into calls and keeps each result in results.
 * JUnit builds a new test instance for each test, so both lists start empty every time.
 */
package com.zendero.quicklogin;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cmic.sso.sdk.auth.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuickLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    private final List<QuickLoginResult> results = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    private final QuickLogin quickLogin = new QuickLogin(app, new QuickLoginCallback() {
        @Override
        public void quickLoginSuccess(QuickLoginResult result) {
            calls.add("success");
            results.add(result);
        }

        @Override
        public void quickLoginFailed(QuickLoginResult result) {
            calls.add("failed");
            results.add(result);
        }

        @Override
        public void onSwitchLogin() {
            calls.add("switch");
        }
    });

    /** Starts quick login and opens the sign-in SDK's login page that it asks for. */
    private LoginActivity openLoginPage() {
        quickLogin.onQuickLogin("300011", "key-1");
        // No callback may fire yet. With a non-empty appId and appKey, the SDK only starts
        // LoginActivity and waits for the page to answer.
        assertTrue(calls.isEmpty());
        Intent page = shadowApp.getNextStartedActivity();
        // The page takes the pending request in onCreate, so building it through setup is what
        // ties it to this login.
        return Robolectric.buildActivity(LoginActivity.class, page).setup().get();
    }

    private static void click(LoginActivity page, String tag) {
        page.getWindow().getDecorView().findViewWithTag(tag).performClick();
    }

    @Test
    public void loginSucceeds() {
        LoginActivity page = openLoginPage();
        ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals("[success]", calls.toString());
        QuickLoginResult result = results.get(0);
        assertEquals(103000, result.getResultCode());
        assertEquals("authType 4", result.getAuthType());
        // The token is the openId, a dash and the hex of System.nanoTime, so only its prefix can
        // be checked.
        assertTrue(result.getToken().startsWith(result.getOpenId() + "-"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void loginFails() {
        // With an empty appId and appKey, the SDK answers 102203 at once and starts no page, so
        // the failure is recorded synchronously.
        quickLogin.onQuickLogin("", "");
        assertEquals("[failed]", calls.toString());
        assertEquals(102203, results.get(0).getResultCode());
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void switchLogin() {
        LoginActivity page = openLoginPage();
        click(page, "umcsdk_switch_button_login");
        assertTrue(page.isFinishing());
        assertTrue(calls.contains("switch"));
    }

    @Test
    public void explainPage() {
        click(openLoginPage(), "umcsdk_switch_button_aq");
        Intent explain = shadowApp.getNextStartedActivity();
        assertEquals(ExplainActivity.class.getName(), explain.getComponent().getClassName());
        ExplainActivity activity = Robolectric.buildActivity(ExplainActivity.class, explain).setup().get();
        assertEquals("什么是快捷登录", ((TextView) activity.findViewById(R.id.umcsdk_title_name_text)).getText().toString());
        ((Button) activity.findViewById(R.id.umcsdk_title_return_button)).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customCallsOnlyWithPermission() {
        LoginActivity page = openLoginPage();
        click(page, "umcsdk_switch_button_custom");
        // Without CALL_PHONE granted, the click starts nothing. After the grant, the same button
        // starts an ACTION_CALL.
        assertNull(shadowOf(page).getNextStartedActivity());
        shadowApp.grantPermissions(Manifest.permission.CALL_PHONE);
        click(page, "umcsdk_switch_button_custom");
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }
}
