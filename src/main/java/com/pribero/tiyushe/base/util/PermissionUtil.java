/*
 * Requests predefined groups of runtime permissions for location, storage and camera through
 * XXPermissions and reports the outcome through PermissionCallback. Each request first checks
 * whether every permission is already granted; if so, onYes is called at once and no prompt is
 * shown.
 */
package com.pribero.tiyushe.base.util;

import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.pribero.tiyushe.base.callback.PermissionCallback;

import java.util.List;

public class PermissionUtil {

    /**
     * Location Permission
     */
    public static void location(Context context, PermissionCallback callback) {
        String[] permissions = new String[]{
                Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION};
        request(context, callback, permissions);
    }

    public static void storage(Context context, PermissionCallback callback) {
        String[] permissions = new String[]{
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.READ_EXTERNAL_STORAGE};
        request(context, callback, permissions);
    }

    public static void camera(Context context, PermissionCallback callback) {
        String[] permissions = new String[]{
                Permission.CAMERA};
        request(context, callback, permissions);
    }


    /**
     * 是否拥有权限
     */
    public static boolean hasPermission(Context context, String... permissions) {
        // True only when every listed permission is granted.
        return XXPermissions.isGranted(context, permissions);
    }

    /**
     * 请求权限
     *
     * @param context
     * @param callback 回调
     */
    public static void request(Context context, PermissionCallback callback, String... permissions) {
        if (hasPermission(context, permissions)) {
            callback.onYes();
            return;
        }

        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissionList, boolean isAll) {
                        // onYes fires only when the whole set is granted. A partial grant calls
                        // nothing here, but the denied rest reach onDenied.
                        if (isAll) {
                            callback.onYes();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionList, boolean isAll) {
                        // Any denial, full or partial, calls onNo; isAll plays no part in this
                        // branch.
                        callback.onNo();
                    }
                });
    }
}
