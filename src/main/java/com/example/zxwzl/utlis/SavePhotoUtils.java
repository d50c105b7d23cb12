/*
 * Uploads files to a remote file service as multipart POSTs and reports each result to a caller's
 * callback as a SavePhotoBean. Every upload builds the same form params: a key from
 * FileSigner.getAuthKey(), the project name, and a fixed "w" value for image uploads. It attaches
 * one or more files under the field name "file" and runs asynchronously. A transport error never
 * reaches the caller as an exception; it becomes a bean with code 0, while a response body is
 * parsed by fastjson into the bean. Deletion uses the same request pattern but only logs its
 * outcome.
 */
package com.example.zxwzl.utlis;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.entity.mine.SavePhotoBean;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import wang.jiuqianjiu.file.FileSigner;

public class SavePhotoUtils {
    /**
     * Uploads one file to uploadImage, with read, write and connect timeouts of 80 s (80 * 1000
     * ms). On error the callback gets a bean whose code is 0, as savePhotoMore does.
     */
    public static void savePhoto(File file, String projectName, SavePhotoCallBack callBack) {
        // The key is read from FileSigner at call time, once per request.
        Map<String, String> params = new HashMap<>();
        params.put("key", FileSigner.getAuthKey());
        params.put("w", "PPPE");
        params.put("projectName", projectName);
        // The part's file name comes from FileUtil.getFileNameFromPath on the path. file must be
        // non-null, since getPath() is called while the request is built.
        OkHttpUtils.post()
                .url(InterfaceUrl.backend("https://api.fileservice.example/FileHandle/uploadImage"))
                .params(params)
                .addFile("file", FileUtil.getFileNameFromPath(file.getPath()), file)
                .build()
                .readTimeOut(80 * 1000L)
                .writeTimeOut(80 * 1000L)
                .connTimeOut(80 * 1000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        SavePhotoBean bean = new SavePhotoBean();
                        bean.setCode(0);
                        LogUtils.e("图片上传失败");
                        callBack.CallBack(bean);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.e("图片上传" + s);
                        // The body is parsed as is, so the caller must inspect the bean's code to
                        // tell success from failure. callBack is invoked without a check and must
                        // be non-null.
                        SavePhotoBean bean = JSON.parseObject(s, SavePhotoBean.class);
                        callBack.CallBack(bean);
                    }
                });
    }

    /**
     * Uploads several files in one multipart request and reports a single bean for the whole
     * batch, not one per file. No timeouts are set here, so the OkHttpUtils defaults apply instead
     * of savePhoto's 80 s.
     */
    public static void savePhotoMore(Context mActivity, String projectName, List<File> fileList, SavePhotoListCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("key", FileSigner.getAuthKey());
        params.put("w", "PPPE");
        params.put("projectName", projectName);
        PostFormBuilder builder = OkHttpUtils.post()
                .url(InterfaceUrl.backend("https://api.fileservice.example/FileHandle/uploadImage"));
        // Null entries are skipped, so [a, null, b] sends two parts in list order. An empty or
        // all-null list still posts the params with no file. A null list throws at size().
        for (int i = 0; i < fileList.size(); i++) {
            File file = fileList.get(i);
            if (fileList.get(i) != null) {
                String path = file.getAbsolutePath();
                LogUtils.i("file=" + FileUtil.getFileNameFromPath(path) + fileList.get(i));
                builder.addFile("file", FileUtil.getFileNameFromPath(path), fileList.get(i));
            }
        }
        // The id 100 comes back as the int argument of both callbacks, and the context is attached
        // as the request tag.
        builder.params(params)
                .id(100)
                .tag(mActivity)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        SavePhotoBean bean= new SavePhotoBean();
                        bean.setCode(0);
                        LogUtils.e("图片上传失败"+e.toString());
                        callBack.CallBack(bean);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.e("图片上传" + s);
                        SavePhotoBean bean = JSON.parseObject(s, SavePhotoBean.class);
                        callBack.CallBack(bean);
                    }
                });
    }
    /**
     * Same batch upload as the overload above, plus a RadishDialog owned by the caller, which
     * onError dismisses.
     */
    public static void savePhotoMore(Context mActivity, String projectName, List<File> fileList, RadishDialog radishDialog, SavePhotoListCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("key", FileSigner.getAuthKey());
        params.put("w", "PPPE");
        params.put("projectName", projectName);
        PostFormBuilder builder = OkHttpUtils.post()
                .url(InterfaceUrl.backend("https://api.fileservice.example/FileHandle/uploadImage"));
        for (int i = 0; i < fileList.size(); i++) {
            File file = fileList.get(i);
            if (fileList.get(i) != null) {
                String path = file.getAbsolutePath();
                LogUtils.i("file=" + FileUtil.getFileNameFromPath(path) + fileList.get(i));
                builder.addFile("file", FileUtil.getFileNameFromPath(path), fileList.get(i));
            }
        }
        builder.params(params)
                .id(100)
                .tag(mActivity)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        SavePhotoBean bean= new SavePhotoBean();
                        bean.setCode(0);
                        LogUtils.e("图片上传失败"+e.toString());
                        callBack.CallBack(bean);
                        // Dismissal comes after the callback, so the caller's error handling runs
                        // while the dialog is still showing.
                        radishDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.e("图片上传" + s);
                        SavePhotoBean bean = JSON.parseObject(s, SavePhotoBean.class);
                        callBack.CallBack(bean);
                    }
                });
    }

    /**
     * Like savePhoto, but posts to uploadFile and sends no "w" param. On error the callback again
     * gets a bean whose code is 0.
     */
    public static void saveFile(File file, String projectName, SavePhotoCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("key", FileSigner.getAuthKey());
        params.put("projectName", projectName);
        OkHttpUtils.post()
                .url(InterfaceUrl.backend("https://api.fileservice.example/FileHandle/uploadFile"))
                .params(params)
                .addFile("file", FileUtil.getFileNameFromPath(file.getPath()), file)
                .build()
                .readTimeOut(80 * 1000L)
                .writeTimeOut(80 * 1000L)
                .connTimeOut(80 * 1000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        SavePhotoBean bean = new SavePhotoBean();
                        bean.setCode(0);
                        LogUtils.e("上传文件失败");
                        callBack.CallBack(bean);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.e("上传文件" + s);
                        SavePhotoBean bean = JSON.parseObject(s, SavePhotoBean.class);
                        callBack.CallBack(bean);
                    }
                });
    }

    /**
     * Deletes a previously uploaded resource identified by its url, with the same 80 s timeouts as
     * the single uploads. There is no callback, so the outcome is visible only in the log.
     */
    public static void delectPhoto(String url) {
        Map<String, String> params = new HashMap<>();
        String key = FileSigner.getAuthKey();
        params.put("key", key);
        params.put("url", url);
        OkHttpUtils.post()
                .url(InterfaceUrl.backend("https://api.fileservice.example/FileHandle/deleteFile"))
                .params(params)
                .build()
                .readTimeOut(80 * 1000L)
                .writeTimeOut(80 * 1000L)
                .connTimeOut(80 * 1000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.e("图片删除失败");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.e("图片删除成功" + s);
                    }
                });
    }

    /**
     * Used by savePhoto and saveFile. It receives either the parsed response or, on transport
     * failure, a bean with code 0.
     */
    public interface SavePhotoCallBack {
        void CallBack(SavePhotoBean bean);
    }
    /**
     * Used by both savePhotoMore overloads, with the same contract and one call per batch.
     */
    public interface SavePhotoListCallBack {
        void CallBack(SavePhotoBean bean);
    }
}
