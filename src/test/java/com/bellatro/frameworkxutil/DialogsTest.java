/*
 * Robolectric tests for the tips and alert dialogs and for Bugly set-up. ListeningActivity records
 * every callback as text in call order, so each test clicks buttons through performClick and
 * compares the list against the expected sequence.
 */
package com.bellatro.frameworkxutil;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bellatro.frameworkxutil.listener.TipsPermissionListener;
import com.bellatro.frameworkxutil.util.Bugly;
import com.bellatro.frameworkxutil.util.PermissionUtils;
import com.bellatro.frameworkxutil.widgets.dialog.AlertDialog;
import com.bellatro.frameworkxutil.widgets.dialog.DefaultTipsAuthorizateDialog;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    public static class ListeningActivity extends Activity implements TipsPermissionListener, AlertDialog.CallBack {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onCancel(int permissionCode) {
            calls.add("cancel " + permissionCode);
        }

        @Override
        public void onConfirm(int permissionCode) {
            calls.add("confirm " + permissionCode);
        }

        @Override
        public void cancel() {
            calls.add("cancel");
        }

        @Override
        public void callBack() {
            calls.add("callBack");
        }
    }

    /**
     * setup runs the activity to resumed, so dialogs can use it as their Context.
     */
    private final ListeningActivity activity = Robolectric.buildActivity(ListeningActivity.class).setup().get();

    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void tipsDialog() {
        // The two-argument form reports to the activity itself, as the recorded "confirm" for
        // CALL_PHONE shows.
        DefaultTipsAuthorizateDialog dialog = new DefaultTipsAuthorizateDialog(activity, PermissionUtils.CALL_PHONE);
        dialog.show();
        assertEquals("授权提示", text(dialog, R.id.dialog_default_force_authorizate_title));
        assertEquals(PermissionUtils.getTips(PermissionUtils.CALL_PHONE), text(dialog, R.id.dialog_default_force_authorizate_content));
        // Not cancelable, so the back key cannot close it.
        assertFalse(shadowOf(dialog).isCancelable());
        // Tapping settings dismisses the dialog and calls onConfirm.
        dialog.findViewById(R.id.dialog_default_force_authorizate_setting).performClick();
        assertFalse(dialog.isShowing());

        dialog = new DefaultTipsAuthorizateDialog(activity, R.style.BaseDialogStyle, PermissionUtils.CAMERA, null);
        dialog.show();
        // With a null listener, giving up leaves the dialog open.
        dialog.findViewById(R.id.dialog_default_force_authorizate_give_up).performClick();
        assertTrue(dialog.isShowing());
        dialog.setTipsPermissionListener(activity);
        // Once a listener is set, the same tap dismisses the dialog and reports onCancel with
        // CAMERA.
        dialog.findViewById(R.id.dialog_default_force_authorizate_give_up).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("confirm " + PermissionUtils.CALL_PHONE, "cancel " + PermissionUtils.CAMERA), activity.calls);
    }

    @Test
    public void alertDialog() {
        // "0" is not forced, so cancel is visible and the dialog is cancelable.
        AlertDialog dialog = new AlertDialog(activity, "有新版本", "0");
        dialog.setCallBack(activity);
        dialog.show();
        assertEquals("有新版本", text(dialog, R.id.dialog_alert_msg));
        assertTrue(shadowOf(dialog).isCancelable());
        // Confirm records callBack but leaves the dialog open; the following cancel tap closes it.
        dialog.findViewById(R.id.dialog_alert_confirm).performClick();
        dialog.findViewById(R.id.dialog_alert_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("callBack", "cancel"), activity.calls);

        AlertDialog forced = new AlertDialog(activity, "必须更新", "1");
        // Checked without show, because the constructor already inflated the layout through
        // customViewStyle.
        assertEquals(View.GONE, forced.findViewById(R.id.dialog_alert_cancel).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
    }

    @Test
    public void buglyUploadsOnlyFromTheMainProcess() {
        // The host gives pid 0, whose process name can't be read: that counts as the main process.
        new Bugly().init(RuntimeEnvironment.getApplication(), "app-1");
        assertEquals("app-1", CrashReport.getAppId());
        // Bugly init marks the current process as the one that uploads.
        assertTrue(CrashReport.getUserStrategy().isUploadProcess());
    }
}
