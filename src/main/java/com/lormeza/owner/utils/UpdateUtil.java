/*
 * Checks the installed version name against the server and offers an update download. checkUpdate
 * reads versionName from PackageManager and sends it through AuthAPI.getAppUpdate. A status of -1
 * opens an AlertDialog whose confirm callback starts UpdateService with the download URL. The
 * dialog is kept in a static field, so it is shared by all UpdateUtil instances and across
 * Activities.
 */
package com.lormeza.owner.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.bellatro.frameworkxutil.http.bean.JsonResponse;
import com.bellatro.frameworkxutil.http.requestCallback.ReqCallBack;
import com.bellatro.frameworkxutil.util.StringUtil;
import com.bellatro.frameworkxutil.widgets.dialog.AlertDialog;
import com.lormeza.owner.api.AuthAPI;
import com.lormeza.owner.bean.VesionDto;
import com.lormeza.owner.recevier.UpdateService;

public class UpdateUtil {
    /**
     * Static, so the guard in showUpdateDialog sees a dialog opened by any instance. It is set
     * back to null when the dialog is cancelled or confirmed.
     */
    private static AlertDialog alertDialog;
    private Context context;
    /**
     * An Activity is required because showUpdateDialog casts context back to Activity for
     * setOwnerActivity.
     */
    public UpdateUtil(Activity context){
        this.context = context;
    }
    //获取版本名称
    public String getVersionName(){
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo=null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Stays null when the package lookup fails, and checkUpdate then stops with a toast
        // instead of querying the server.
        String versionName = null;
        if(packageInfo != null)
            versionName = packageInfo.versionName;
        return versionName;
    }

    /**
     * isTips only adds a toast when no update is needed. The update dialog appears either way, and
     * a failed request shows nothing.
     */
    public void checkUpdate(final boolean isTips){
        String version = getVersionName();
        if(StringUtil.isEmpty(version)){
            Toast.makeText(context,"无法获取版本信息",Toast.LENGTH_SHORT).show();
            return;
        }
        AuthAPI.getInstance().getAppUpdate(version, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(JsonResponse jsonResponse) {
                VesionDto vesionDto = jsonResponse.getData(VesionDto.class);
                if(vesionDto != null){
                    // Only status -1 opens the dialog. Any other status counts as up to date,
                    // while null data shows nothing at all.
                    if(vesionDto.getStatus() == -1){
                        //版本需要更新
                        showUpdateDialog(vesionDto.getUrl(),String.valueOf(vesionDto.getIsForce()),vesionDto.getMsg());
                    }else{
                        //版本无需更新
                        if(isTips){
                            Toast.makeText(context,"已经最新版本",Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg, String errorCode) {

            }
        });
    }

    public void showUpdateDialog(final String url, String isForce, String msg){
        // A dialog already showing in a live Activity wins; the new url and message are dropped.
        if(alertDialog != null && alertDialog.isShowing() && !alertDialog.getOwnerActivity().isDestroyed())
            return;
        alertDialog = new AlertDialog(context,msg,isForce);
        alertDialog.setOwnerActivity((Activity) context);
        alertDialog.setCallBack(new AlertDialog.CallBack() {
            @Override
            public void cancel() {
                // Clearing the static reference lets the next check open a fresh dialog.
                alertDialog = null;
            }

            @Override
            public void callBack() {
                Toast.makeText(context,"后台下载中......",Toast.LENGTH_SHORT).show();
                // The download runs in UpdateService using the url extra. The dialog is then
                // dismissed and the static reference cleared, so a later check can open a new one.
                Intent intent = new Intent(context, UpdateService.class);
                intent.putExtra("url",url);
                context.startService(intent);
                alertDialog.dismiss();
                alertDialog = null;
            }
        });
        alertDialog.show();
    }
}
