/*
 * Stand-in for com.radish.framelibrary (utils.permissions.Permissions), which no registry serves:
 * checks runtime permissions and requests them through PermissionX.
 */
package com.radish.framelibrary.utils.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;

public class Permissions {

    private final Activity activity;
    private String[] permissions;

    private Permissions(Activity activity) {
        this.activity = activity;
    }

    /** activity 须为 FragmentActivity（PermissionX 的要求） */
    public static Permissions with(Activity activity) {
        return new Permissions(activity);
    }

    public Permissions permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(OnPermission callback) {
        PermissionX.init((FragmentActivity) activity).permissions(permissions).request((allGranted, granted, denied) -> {
            if (!granted.isEmpty()) {
                callback.hasPermission(granted, allGranted);
            }
            if (!denied.isEmpty()) {
                boolean quick = false;
                for (String p : denied) {
                    quick |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
                }
                callback.noPermission(denied, quick);
            }
        });
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** 打开本应用的系统设置页 */
    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
