/*
 * Stand-in for the APK updater (com.maning.updatelibrary), which no registry serves: downloads the
 * APK over okhttp3 to the given path, reporting start, progress, completion or failure on the main
 * thread; checks and opens the "install unknown apps" permission (Android 8+), and starts the
 * package installer on the file through the FileProvider "<package>.fileprovider".
 */
package com.maning.updatelibrary;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class InstallUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private String apkUrl, apkPath;
    private DownloadCallBack callBack;

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        void cancle();
    }

    public interface InstallPermissionCallBack {
        void onGranted();

        void onDenied();
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    private InstallUtils(Context context) {
        this.context = context;
    }

    public static InstallUtils with(Context context) {
        return new InstallUtils(context);
    }

    public InstallUtils setApkUrl(String url) {
        apkUrl = url;
        return this;
    }

    /** Where the APK goes; by default update.apk in the app's external files. */
    public InstallUtils setApkPath(String path) {
        apkPath = path;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void startDownload() {
        File file = apkPath != null ? new File(apkPath) : new File(context.getExternalFilesDir(null), "update.apk");
        callBack.onStart();
        new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callBack.onFail(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    file.getParentFile().mkdirs();
                    long total = body.contentLength(), done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[65536];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            long now = done += n;
                            MAIN.post(() -> callBack.onLoading(total, now));
                        }
                    }
                    MAIN.post(() -> callBack.onComplete(file.getPath()));
                } catch (IOException e) {
                    MAIN.post(() -> callBack.onFail(e));
                }
            }
        });
    }

    public static void checkInstallPermission(Activity activity, InstallPermissionCallBack callBack) {
        if (Build.VERSION.SDK_INT < 26 || activity.getPackageManager().canRequestPackageInstalls()) {
            callBack.onGranted();
        } else {
            callBack.onDenied();
        }
    }

    /** Opens the system setting; on return the permission is checked again. */
    public static void openInstallPermissionSetting(Activity activity, InstallPermissionCallBack callBack) {
        if (Build.VERSION.SDK_INT < 26) {
            callBack.onGranted();
            return;
        }
        SettingFragment f = new SettingFragment();
        f.callBack = callBack;
        activity.getFragmentManager().beginTransaction().add(f, "InstallUtils").commitAllowingStateLoss();
    }

    public static void installAPK(Activity activity, String path, InstallCallBack callBack) {
        try {
            File file = new File(path);
            Uri uri = Build.VERSION.SDK_INT >= 24
                    ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file)
                    : Uri.fromFile(file);
            activity.startActivity(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
            callBack.onSuccess();
        } catch (Exception e) {
            callBack.onFail(e);
        }
    }

    /** Shows the "install unknown apps" setting and answers when the user comes back. */
    public static class SettingFragment extends Fragment {
        InstallPermissionCallBack callBack;

        @Override
        public void onCreate(Bundle state) {
            super.onCreate(state);
            if (callBack == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else if (state == null) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + getActivity().getPackageName())), 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callBack != null) {
                checkInstallPermission(getActivity(), callBack);
            }
        }
    }
}
