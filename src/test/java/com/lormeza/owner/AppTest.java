/*
 * End-to-end Robolectric tests of the owner app against BACKEND, whose version, ad and file
 * replies the app fetches and which records closed ads. Requests finish on other threads, so until
 * polls a condition, and shown finds the first dialog of a type that is still showing. The tests
 * cover start-up with update and ad, the silent, forced and download paths of the update check,
 * the ad dialog's listener rule, the loading label and sharing.
 */
package com.lormeza.owner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellatro.frameworkxutil.widgets.dialog.AlertDialog;
import com.lormeza.owner.recevier.UpdateService;
import com.lormeza.owner.utils.AdvertiseDialog;
import com.lormeza.owner.utils.LoadingDialog;
import com.lormeza.owner.utils.ShareUtils;
import com.lormeza.owner.utils.UpdateUtil;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.lormeza.owner.TestBackend.BACKEND;
import static com.lormeza.owner.TestBackend.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (type.isInstance(dialog) && dialog.isShowing())
                return type.cast(dialog);
        return null;
    }

    @Test
    public void startShowsUpdateAndAdvertise() throws Exception {
        // OwnerApplication.onCreate has already run, so Bugly carries the app id from resources.
        assertEquals("owner", CrashReport.getAppId());
        BACKEND.setLatestVersion("2.0", false);
        // BACKEND is static and shared, so the closed-ad count is taken first as a baseline.
        int closed = BACKEND.getClosedAds().size();
        // onCreate starts both the silent update check and the ad request.
        Robolectric.buildActivity(MainActivity.class).setup();
        until(() -> shown(AlertDialog.class) != null && shown(AdvertiseDialog.class) != null);
        AdvertiseDialog ad = shown(AdvertiseDialog.class);
        ImageView image = ad.findViewById(R.id.dialog_advertise_show_image);
        // The image arrives asynchronously, so the test waits for a drawable.
        until(() -> image.getDrawable() != null);
        ad.findViewById(R.id.dialog_advertise_close).performClick();
        assertFalse(ad.isShowing());
        // Closing reports pUrl through closeAdvertise, and the backend records it.
        until(() -> BACKEND.getClosedAds().size() == closed + 1);
        assertTrue(BACKEND.getClosedAds().get(closed).endsWith("/h5/shipper_merge/ad"));

        AlertDialog update = shown(AlertDialog.class);
        // Version 2.0 is newer, so even the silent check shows the alert.
        assertEquals("新版本 2.0", ((TextView) update.findViewById(com.bellatro.frameworkxutil.R.id.dialog_alert_msg)).getText().toString());
        // Confirm closes the alert and starts UpdateService with the package url as an extra.
        update.findViewById(com.bellatro.frameworkxutil.R.id.dialog_alert_confirm).performClick();
        assertFalse(update.isShowing());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        String url = service.getStringExtra("url");
        // Robolectric only records the started service, so it is created and started by hand with
        // startId 1.
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        // The download runs on the service's own thread, so the test waits until the installer
        // intent is started.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The path segment update comes from the FileProvider configuration; the file name comes
        // from UpdateService.
        assertEquals("content://com.lormeza.owner.fileprovider/update/update.apk", install.getData().toString());
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "update.apk");
        // The saved package must match the served bytes exactly.
        assertArrayEquals(BACKEND.getFile(url), Files.readAllBytes(apk.toPath()));

        // 1.0 is current, so the second start shows only the ad.
        BACKEND.setLatestVersion("1.0", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        until(() -> shown(AdvertiseDialog.class) != null);
        shown(AdvertiseDialog.class).findViewById(R.id.dialog_advertise_show_image).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, detail.getAction());
        // The detail intent opens the same pUrl that the earlier close reported.
        assertEquals(BACKEND.getClosedAds().get(closed), detail.getDataString());
    }

    @Test
    public void updateCheck() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        BACKEND.setLatestVersion("1.0", false);
        // A non-silent check toasts when the app is already up to date.
        new UpdateUtil(activity).checkUpdate(true);
        until(() -> "已经最新版本".equals(ShadowToast.getTextOfLatestToast()));

        BACKEND.setLatestVersion("1.0.1", true);
        // A forced update appears even for the silent check.
        new UpdateUtil(activity).checkUpdate(false);
        until(() -> shown(AlertDialog.class) != null);
        AlertDialog forced = shown(AlertDialog.class);
        assertEquals(View.GONE, forced.findViewById(com.bellatro.frameworkxutil.R.id.dialog_alert_cancel).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
        // After the first activity is destroyed, a check from a new activity must show a fresh
        // dialog.
        controller.destroy();
        new UpdateUtil(Robolectric.buildActivity(Activity.class).setup().get()).checkUpdate(false);
        until(() -> ShadowDialog.getLatestDialog() != forced);
        ShadowDialog.getLatestDialog().findViewById(com.bellatro.frameworkxutil.R.id.dialog_alert_confirm).performClick();
        // Confirm starts the download of the 1.0.1 package.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getStringExtra("url").endsWith("/files/app-1.0.1.apk"));
    }

    @Test
    public void advertiseDialogNeedsAListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        AdvertiseDialog.AdvertiseListener listener = new AdvertiseDialog.AdvertiseListener() {
            @Override
            public void openDetail() {
                calls.add("open");
            }

            @Override
            public void close() {
                calls.add("close");
            }
        };
        // Runs the same checks for the close button and the image.
        for (int id : new int[]{R.id.dialog_advertise_close, R.id.dialog_advertise_show_image}) {
            AdvertiseDialog dialog = new AdvertiseDialog(activity, BACKEND.getAddress() + "/files/ad.png");
            dialog.show();
            // Without a listener, a tap leaves the dialog open; after setListener, the tap
            // dismisses it and reaches the listener.
            dialog.findViewById(id).performClick();
            assertTrue(dialog.isShowing());
            dialog.setListener(listener);
            dialog.findViewById(id).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList("close", "open"), calls);
    }

    @Test
    public void loadingDialogShowsItsLabel() {
        LoadingDialog dialog = new LoadingDialog(Robolectric.buildActivity(Activity.class).setup().get());
        // The label is set before show and must appear in loading_text.
        dialog.setDialogLabel("加载中");
        dialog.show();
        assertEquals("加载中", ((TextView) dialog.findViewById(R.id.loading_text)).getText().toString());
    }

    @Test
    public void share() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registers com.tencent.mm as installed so that share type counts as available.
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        ShareUtils shareUtils = new ShareUtils(activity, "标题", "内容", "https://share.example/a");

        // share returns true and starts the target for a result. The intent carries the subject,
        // text made of content, a space and the link, and the launcher icon as stream.
        assertTrue(shareUtils.share(ShareUtils.TYPE_WEIXIN));
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.tencent.mm", sent.intent.getPackage());
        assertEquals("标题", sent.intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("内容 https://share.example/a", sent.intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("android.resource://com.lormeza.owner/" + R.mipmap.ic_launcher,
                sent.intent.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // RESULT_OK for that request code toasts a success message.
        shareUtils.onActivityResult(sent.requestCode, Activity.RESULT_OK, null);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // A target that is not installed returns false and toasts that it is missing.
        assertFalse(shareUtils.share(ShareUtils.TYPE_QQ));
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
        // Type 0 returns true yet starts no activity.
        assertTrue(shareUtils.share(0));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
