/*
 * Plain JUnit checks on PermissionUtils' code and name tables, its dialog texts, and
 * RefreshLayoutDirection.getFromInt.
 */
package com.bellatro.frameworkxutil;

import com.bellatro.frameworkxutil.refresh.RefreshLayoutDirection;
import com.bellatro.frameworkxutil.util.PermissionUtils;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class UtilTest {

    @Test
    public void permissionCodes() throws IllegalAccessException {
        int codes = 0;
        // getFields lists public fields only; the loop keeps static int constants and counts them
        // as permission codes.
        for (Field field : PermissionUtils.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class)
                continue;
            int code = field.getInt(null);
            String name = PermissionUtils.getPermissionName(code);
            assertNotEquals(field.getName(), "", name);
            // Each code's name must map back to the same code.
            assertEquals(name, code, PermissionUtils.getPermissionCode(name));
            codes++;
        }
        // Adding or removing a public static int on PermissionUtils changes this count.
        assertEquals(24, codes);
        // Unknown names map to 0, and 0 maps to the empty name.
        assertEquals(0, PermissionUtils.getPermissionCode("android.permission.UNKNOWN"));
        assertEquals("", PermissionUtils.getPermissionName(0));
    }

    @Test
    public void permissionTexts() {
        assertEquals("授权提示", PermissionUtils.getTitle(PermissionUtils.CAMERA));
        assertEquals("授权提示", PermissionUtils.getTitle(0));
        assertEquals("使用这功能，需要授予“拍照”的权限。\n设置 --> 应用信息 --> 权限，打开相关权限。",
                PermissionUtils.getTips(PermissionUtils.CAMERA));
        // The tip embeds the permission's display name, so code 0 leaves the quotes empty.
        assertEquals("使用这功能，需要授予“”的权限。\n设置 --> 应用信息 --> 权限，打开相关权限。",
                PermissionUtils.getTips(0));
    }

    @Test
    public void refreshDirection() {
        assertEquals(RefreshLayoutDirection.TOP, RefreshLayoutDirection.getFromInt(0));
        assertEquals(RefreshLayoutDirection.BOTTOM, RefreshLayoutDirection.getFromInt(1));
        assertEquals(RefreshLayoutDirection.BOTH, RefreshLayoutDirection.getFromInt(2));
        // A value past the known ones, 7, also gives BOTH.
        assertEquals(RefreshLayoutDirection.BOTH, RefreshLayoutDirection.getFromInt(7));
    }
}
