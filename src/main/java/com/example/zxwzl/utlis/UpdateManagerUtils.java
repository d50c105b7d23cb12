/*
 * Checks a server for a newer app version and, if one exists, leads the user through a notice
 * dialog, a permission request, a download with a progress dialog and the install step. Update
 * sends the GET request. Its callback either reports that nothing is new or calls
 * showNoticeDialog, whose confirm button calls getPermission. That shows the progress dialog,
 * starts the download and ends in installApk. Dialogs and the progress bar are kept in fields
 * because later callbacks use them. whereType selects the toast, event-posting and exit behaviour
 * along this path.
 */
package com.example.zxwzl.utlis;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.bus.IsUpdateBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.UpdateManagerBean;
import com.example.zxwzl.view.HorizontalProgressBarWithNumber;
import com.maning.updatelibrary.InstallUtils;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.PackageUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.permissions.OnPermission;
import com.radish.framelibrary.utils.permissions.Permissions;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 检查更新
 */
public class UpdateManagerUtils {
    /**
     * Set by showDownloadDialog each time a download is about to start.
     */
    private Dialog downloadDialog;

    /**
     * Set by showNoticeDialog. getPermission dismisses the dialog through this field rather than a
     * parameter, so showNoticeDialog must run before getPermission.
     */
    private GeneralDialog noticeDialog;
    private Activity mContext;
    /**
     * Inflated by showDownloadDialog and written by the onLoading callback, so that dialog has to
     * be shown before startDownload, as getPermission does.
     */
    private HorizontalProgressBarWithNumber mProgress;
    /**
     * Static, so every constructor call rewrites it. Each call computes the same path under the
     * app's external files directory, and both the download and installApk use it.
     */
    private static String APK_URL; //获取存储卡位置apk文件路径


    /**
     * With 1, an up-to-date result shows a toast. With 0, IsUpdateBus(0) is posted when no update
     * is offered, the answer fails, or the user postpones; 0 also adds the no-reminder button and
     * makes download cancel exit the process.
     */
    private int whereType;

    public UpdateManagerUtils(Activity context, int whereType) {
        this.mContext = context;
        this.whereType = whereType;
        APK_URL = JGApplication.getInstance().getExternalFilesDir("") + "/zxwAPK/pppe/pppe.apk";
    }


    /**
     * 检查更新
     */
    public void Update() {
        // The query sends client fixed at 1, code as the installed version code and sloe as the
        // device ID; concatenating with "" turns both values into strings.
        String APP_DOWNLOAD_URL = InterfaceUrl.getInterfaceUrl("/config/getNewVersion");
        Map<String, String> params = new HashMap<>();
        params.put("client", "1");
        params.put("code", PackageUtils.getVersionCode(mContext) + "");
        params.put("sloe", PackageUtils.getDeviceID() + "");

        OkHttpUtils.get().
                url(APP_DOWNLOAD_URL)
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged, with no event posted for either
                        // whereType.
                        LogUtils.e("检查更新" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("检查更新" + response);
                        try {
                            // Any exception here is caught below, whether it comes from parsing, a
                            // null data or version object, or showNoticeDialog itself; with
                            // whereType 0 this posts IsUpdateBus(0).
                            UpdateManagerBean updateManagerBean = JSON.parseObject(response, UpdateManagerBean.class);
                            // Code "000" marks a successful answer, and flag "0" then means there
                            // is no newer version.
                            if ("000".equals(updateManagerBean.getCode())) {
                                if ("0".equals(updateManagerBean.getData().getFlag())) {
                                    if (1 == whereType) {
                                        ToastUtil.showShort("当前应用是最新版本");
                                    } else {
                                        EventBus.getDefault().post(new IsUpdateBus(0));
                                    }
                                } else {
                                    // Any other flag opens the notice dialog with the server's
                                    // must-update flag, download URL and description.
                                    showNoticeDialog(updateManagerBean.getData().getVersion().isMust(),
                                            updateManagerBean.getData().getVersion().getDownAddress(),
                                            updateManagerBean.getData().getDiscribe(), mContext);
                                }
                            } else {
                                if (whereType == 0) {
                                    EventBus.getDefault().post(new IsUpdateBus(0));
                                }
                            }

                        } catch (Exception e) {
                            if (whereType == 0) {
                                EventBus.getDefault().post(new IsUpdateBus(0));
                            }
                        }

                    }
                });
    }

    /**
     * 显示软件更新对话框
     */
    private void showNoticeDialog(boolean mustUpdate, String updateUrl, String describe, final Activity mContext) {
        // The description uses = as a line separator, so "a=b" becomes "a\nb\n". A description
        // without = becomes one line plus a newline.
        String[] lines = describe.split("=");
        String content = "";
        for (int i = 0; i < lines.length; i++) {
            content = content + lines[i] + "\n";
        }
        noticeDialog = new GeneralDialog(mContext, android.R.style.Theme_InputMethod);
        // Not cancelable, so back presses and outside touches cannot close it. For a forced
        // update, the confirm button is then the only visible choice.
        noticeDialog.setCancelable(false);
        noticeDialog.setTitleTxt("软件版本更新");
        noticeDialog.setContentTxt(content);
        noticeDialog.setYesTxt("立即更新");
        //不是强制更新时，才可以以后更新或不再提醒
        if (!mustUpdate) {
            noticeDialog.setCenter(View.VISIBLE);
            noticeDialog.setCenterTxt("以后更新");

            if (whereType == 0) {
                noticeDialog.setCureTxt("不再提醒");
                noticeDialog.setCure(View.VISIBLE);
            } else {
                noticeDialog.setCure(View.GONE);
            }

        } else {
            noticeDialog.setCenter(View.GONE);
            noticeDialog.setCure(View.GONE);
        }


        noticeDialog.setOnSureButtonClickListener(new GeneralDialog.OnSureButtonClickListener() {
            @Override
            public void OnSureButtonClickListener(GeneralDialog dialog) {
                getPermission(mContext, updateUrl);
                try {
                    // Uses reflection to reach the field mShowing declared on the dialog's direct
                    // superclass and sets it to false. getPermission sets it back to true right
                    // before calling noticeDialog.dismiss() once all permissions are granted. A
                    // lookup failure is only printed.
                    Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                    field.setAccessible(true);
                    field.set(dialog, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clears the version stored by the no-reminder button as soon as the user agrees
                // to update.
                SPUtils.remove(mContext, "updateType");
            }
        });

        noticeDialog.setOnCenterButtonClickListener(new GeneralDialog.OnCenterButtonClickListener() {
            @Override
            public void OnCenterButtonClickListener(GeneralDialog dialog) {
                dialog.dismiss();
                if (whereType == 0) {
                    EventBus.getDefault().post(new IsUpdateBus(0));
                }
            }
        });
        noticeDialog.setOnCureButtonClickListener(new GeneralDialog.OnCureButtonClickListener() {
            @Override
            public void OnCureButtonClickListener(GeneralDialog dialog) {
                dialog.dismiss();
                // Stores the currently installed version name under the key updateType.
                SPUtils.put(mContext, "updateType", PackageUtils.getVersionName(mContext)); //不再提示
                if (whereType == 0) {
                    EventBus.getDefault().post(new IsUpdateBus(0));
                }
            }
        });

        noticeDialog.show();
    }

    private void getPermission(final Activity mContext, final String updateUrl) {

        // All three permissions must be granted before anything downloads; a partial grant only
        // shows a toast.
        Permissions.with(mContext)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.REQUEST_INSTALL_PACKAGES", "android.permission.READ_EXTERNAL_STORAGE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all) {
                            try {
                                // Restores mShowing, which the confirm click set to false, before
                                // dismiss() runs; a reflection failure is ignored.
                                Field field = noticeDialog.getClass().getSuperclass().getDeclaredField("mShowing");
                                field.setAccessible(true);
                                field.set(noticeDialog, true);
                            } catch (Exception e) {

                            }
                            noticeDialog.dismiss();
                            // 显示下载对话框
                            showDownloadDialog(mContext); //显示百分比
                            //下载
                            InstallUtils.with(mContext)
                                    //必须-下载地址
                                    .setApkUrl(updateUrl)
                                    //非必须-apk的保存路径
                                    .setApkPath(APK_URL)
                                    //非必须-下载回调
                                    .setCallBack(new InstallUtils.DownloadCallBack() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onComplete(final String path) {
                                            InstallUtils.checkInstallPermission(mContext, new InstallUtils.InstallPermissionCallBack() {
                                                @Override
                                                public void onGranted() {
                                                    // Installs from APK_URL, which is also the save path
                                                    // given to the download, rather than from the path
                                                    // handed to onComplete.
                                                    installApk(mContext, APK_URL);

                                                }

                                                @Override
                                                public void onDenied() {
                                                    //弹出弹框提醒用户手动打开
                                                    AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                                                            .setTitle("温馨提示")
                                                            .setMessage("必须授权才能安装APK，请设置允许安装")
                                                            .setNegativeButton("取消", null)

                                                            .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    InstallUtils.openInstallPermissionSetting(mContext, new InstallUtils.InstallPermissionCallBack() {
                                                                        @Override
                                                                        public void onGranted() {
                                                                            installApk(mContext, APK_URL);
                                                                        }

                                                                        @Override
                                                                        public void onDenied() {
                                                                            Toast.makeText(mContext, "不允许安装和搞？强制更新就退出应用程序吧！", Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    });
                                                                }
                                                            })
                                                            .create();
                                                    alertDialog.show();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onLoading(long total, long current) {
                                            // The percentage comes from a float ratio; for
                                            // example, 512 of 2048 bytes gives 0.25 * 100 = 25.
                                            // Because the division is in float, a total of 0 does
                                            // not throw.
                                            mProgress.setProgress((int) (((float) current / (float) total) * 100));
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            Log.e("TTTTTTTT", "onFail");
                                        }

                                        @Override
                                        public void cancle() {
                                            Log.e("TTTTTTTT", "cancle");
                                        }
                                    })

                                    //开始下载
                                    .startDownload();

                        } else {
                            ToastUtil.showShort(mContext, "部分权限获取失败");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        if (never) {
                            Permissions.gotoPermissionSettings(mContext);
                        } else {
                            ToastUtil.showShort(mContext, "获取权限失败");
                        }
                    }
                });
    }


    /**
     * 安装应用
     */
    private void installApk(Activity activity, String apkPath) {
        // The success callback only shows a toast, and a failure is ignored.
        InstallUtils.installAPK(activity, apkPath, new InstallUtils.InstallCallBack() {

            @Override
            public void onSuccess() {
                Toast.makeText(activity, "正在安装程序", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    /**
     * 显示百分比弹出框
     */
    private void showDownloadDialog(final Activity activity) {
        //构造软件下载对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("软件版本更新");
        // Not cancelable, so the Cancel button is the only way to close it. With whereType 0 that
        // button ends the whole process through System.exit(0); otherwise it only closes the
        // dialog.
        builder.setCancelable(false);
        // 给下载对话框增加进度条
        final LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.progress, null);
        // Replaces any earlier reference, so loading callbacks always update the progress bar of
        // the dialog shown most recently.
        mProgress = (HorizontalProgressBarWithNumber) v
                .findViewById(R.id.progress);
        builder.setView(v);
        // 取消更新
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (whereType == 0) {
                    System.exit(0);
                }
            }
        });
        downloadDialog = builder.create();
        downloadDialog.show();
    }
}
