/*
 * Both methods receive the permission code the tips dialog was opened for.
 */
package com.bellatro.frameworkxutil.listener;

/**
 * 权限提示对话框的监听：放弃或去设置
 */
public interface TipsPermissionListener {

    void onCancel(int permissionCode);

    void onConfirm(int permissionCode);
}
