/*
 * Lets the user pick or record one short video, compress it into the app's storage folder, write a
 * description of up to 300 characters, and publish both. A picked clip must pass a length check
 * before compression starts; only a successful compression sets videoFile, which the release
 * button requires. Release first uploads the compressed file as a multipart form; only an upload
 * answered with code 1 stores the returned address in videoUrl and then posts it with the
 * description to the video add endpoint. A success code there shows a notice whose confirm button
 * closes the screen.
 */
package com.example.zxwzl.ui.activity.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cmcy.medialib.utils.MediaSelector;
import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.entity.mine.SavePhotoBean;
import com.example.zxwzl.utlis.FileUtil;
import com.example.zxwzl.view.HorizontalProgressBarWithNumber;
import com.example.zxwzl.view.TitleBuilderView;
import com.example.zxwzl.view.dialog.BaseShowDialog;
import com.example.zxwzl.view.dialog.ListBottomDialog;
import com.iceteck.silicompressorr.VideoCompress;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.VideoUtlis;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import wang.jiuqianjiu.file.FileSigner;

public class VideoReleaseActivity extends MyBaseActivity {


    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    @BindView(R.id.circle_release_content_et)
    EditText mEditText;
    /**
     * Server address of the uploaded clip; empty until an upload answers with code 1, and emptied
     * again by the delete choice in modifyVideo.
     */
    String videoUrl = "";
    @BindView(R.id.circle_release_input_num_tv)
    TextView mControlInputTv;
    RadishDialog radishDialog;
    /**
     * Compressed clip ready for upload; set only in the compression success callback and set back
     * to null on delete or compression failure, so release stays blocked while compression runs.
     */
    private File videoFile;

    @Override
    protected int initLayout() {
        return R.layout.activity_video_release;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

        new TitleBuilderView(this)
                .setMiddleTitleText("发布视频")
                .setLeftTextOrImageListener(view -> finish());


    }

    /**
     * Non-cancelable compression dialog; it closes only through the success or failure callback of
     * the compression.
     */
    private Dialog downloadDialog;
    private HorizontalProgressBarWithNumber mProgress;

    /**
     * Builds a new dialog on each call and keeps its progress bar in mProgress for onProgress;
     * videoOk calls it before starting compression so both fields exist when the callbacks run.
     */
    private void showDownloadDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("视频压缩中");
        builder.setCancelable(false);
        final LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.progress, null);
        mProgress = (HorizontalProgressBarWithNumber) v.findViewById(R.id.progress);
        builder.setView(v);
        downloadDialog = builder.create();
        downloadDialog.show();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initListener() {
        // Keeps the counter under the field at 300 minus the current length: onTextChanged
        // recomputes Rest_Length and afterTextChanged prints it, e.g. 288 after 12 characters;
        // beforeTextChanged prints the value left by the previous change.
        mEditText.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;
            int MAX_LENGTH = 300;

            int Rest_Length = MAX_LENGTH;

            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                mControlInputTv.setText(Html.fromHtml("您还可以输入:<font color=\"red\">" + Rest_Length + "</font>字"));
                temp = s;

            }


            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Rest_Length = MAX_LENGTH - mEditText.getText().length();

            }


            @Override

            public void afterTextChanged(Editable s) {
                mControlInputTv.setText(Html.fromHtml("您还可以输入:<font color=\"red\">" + Rest_Length + "</font>字"));

                editStart = mEditText.getSelectionStart();

                editEnd = mEditText.getSelectionEnd();


                // Past the 300 limit, the text from one character before the selection start
                // through the selection end is deleted, the text is set again and the cursor is
                // put back at the old selection start.
                if (temp.length() > MAX_LENGTH) {

                    ToastUtil.showShort(mActivity, "您输入的字数已经超过了限制！");

                    s.delete(editStart - 1, editEnd);

                    int tempSelection = editStart;

                    mEditText.setText(s);

                    mEditText.setSelection(tempSelection);

                }

            }

        });

    }




    @OnClick({R.id.id_btn_release, R.id.id_iv_video_url})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.id_btn_release) {
            // Release checks in order: a repeated tap is ignored, then an empty description and
            // then a missing compressed file each show a toast and stop before any upload.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (StringUtils.isEmpty(mEditText.getText().toString())){
                ToastUtil.showShort(mActivity,"请添加描述");
                return;
            }
            if (videoFile==null||StringUtils.isEmpty(videoFile.getPath())) {
                ToastUtil.showShort(mActivity,"请上传视频");
                return;
            }
            uploadVideo();
        } else if (id == R.id.id_iv_video_url) {
            modifyVideo();

        }
    }

    /**
     * 修改视频
     */
    private void modifyVideo() {
        // A clip counts as chosen if a compressed file or an uploaded address exists; then a
        // bottom list offers delete (position 0) or choose again (position 1), otherwise the
        // picker opens directly.
        if (videoFile != null || StringUtils.isNotEmpty(videoUrl)) {
            ArrayList<String> list = new ArrayList<>();
            list.add("删除视频");
            list.add("上传视频");
            ListBottomDialog dialog = new ListBottomDialog(mActivity);
            dialog.setList(list);
            dialog.setCallback(position -> {
                switch (position) {
                    case 0:
                        //删除
                        videoFile=null;
                        videoUrl="";
                        // Deleting puts back the add placeholder image, so the next tap goes
                        // straight to the picker.
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1:
                        getVideo();
                        break;
                }
            });
            dialog.show();
        } else {
            getVideo();
        }
    }

    private void getVideo() {
        // Opens the media picker for a single video with the camera enabled and a shooting limit
        // of 30; only the first returned path is used.
        MediaSelector.get()
                .showCamera(true)
                .setSelectMode(0)
                .setMaxCount(1)
                .setShootingTime(30)
                .setMediaType(2)
                .setListener(list -> {
                    LogUtils.i(list.toString());
                    String url = list.get(0);
                    if (StringUtils.isNotEmpty(url)) {
                        // The length is compared with 31000 (1000 * 31): a value of 30500 passes
                        // and goes to compression, 31200 shows the too-long toast.
                        if (VideoUtlis.getVideoTime(url) < 1000 * 31) {
                            if (StringUtils.isNotEmpty(url)) {
                                if (VideoUtlis.getVideoTime(url) < 1000 * 31) {
                                    videoOk(url);
                                } else {
                                    ToastUtil.showShort("视频时长太长，请选择小于30秒");
                                }
                            }
                            // The picked clip is shown at once; when compression succeeds, the
                            // thumbnail set in onSuccess replaces it.
                            ImageLoaderManager.loadImage(mActivity, url, mIvVideoUrl);
                        } else {
                            ToastUtil.showShort("视频时长太长，请选择小于30秒");
                        }
                    }

                })
                .jump(this);
    }

    /**
     * Used only for logging; bytes divided twice by 1024 as a float, e.g. 5242880 bytes gives
     * "5.0MB", and a missing file gives "0 MB".
     */
    private String getFileSize(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return "0 MB";
        }
        return file.length() / 1024f / 1024f + "MB";
    }

    private void videoOk(String url) {
        showDownloadDialog(mActivity);
        LogUtils.i("压缩前大小 = " + getFileSize(url));


        // Output name is "VID_" plus a timestamp to the second plus ".mp4" in the app's storage
        // folder, so two compressions started in the same second write the same path.
        String destPath = JGApplication.getInstance().SDPATH()
                + File.separator
                + "VID_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss", VideoUtil.getLocale(mActivity)).format(new Date())
                + ".mp4";
        VideoCompress.compressVideoLow(url, destPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                //Start Compress
            }

            @Override
            public void onSuccess() {
                //Finish successfully
                LogUtils.i("压缩后大小 = " + getFileSize(destPath));
                // This is the only place a clip becomes publishable; the preview is taken from the
                // compressed output, not the picked file.
                videoFile = new File(destPath);
                Bitmap videoThumbnail = VideoUtlis.getVideoThumbnail(destPath);
                mIvVideoUrl.setImageBitmap(videoThumbnail);
                downloadDialog.dismiss();
            }

            @Override
            public void onFail() {
                //Failed: close the non-cancelable progress dialog. A clip chosen before is dropped
                // too, so it is not published in place of the one shown.
                downloadDialog.dismiss();
                videoFile = null;
                ToastUtil.showShort(mActivity, "视频压缩失败，请重新选择");
            }

            @Override
            public void onProgress(float percent) {
                //Progress
                mProgress.setProgress((int) percent);
                LogUtils.i(percent + "%");
            }
        });
    }

    /**
     * 上传视频
     */
    private void uploadVideo() {
        // Release already checks videoFile, so this branch mostly covers a clip deleted while the
        // tap was being handled.
        if (videoFile != null) {
            radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布视频");
            Map<String, String> params = new HashMap<>();
            // The form carries a key from FileSigner and a fixed project folder name next to the
            // file part called "file".
            params.put("key", FileSigner.getAuthKey());
            params.put("projectName", "video/rubber/circle");
            PostFormBuilder post = OkHttpUtils.post();
            // Read, write and connect timeouts are each 80000 ms (80 s) for the large video body.
            post.url(InterfaceUrl.backend("https://api.upload-host.example/FileHandle/uploadFile"))
                    .params(params)
                    .addFile("file", FileUtil.getFileNameFromPath(videoFile.getPath()), videoFile)
                    .build()
                    .readTimeOut(80000L)
                    .writeTimeOut(80000L)
                    .connTimeOut(80000L)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.e("上传文件失败");
                            // On a failed upload only the wait dialog closes; no toast is shown
                            // and videoUrl keeps its old value.
                            radishDialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("上传文件" + response);
                            radishDialog.dismiss();
                            SavePhotoBean objectResult = JSON.parseObject(response, SavePhotoBean.class);
                            if (objectResult != null) {
                                // Only code 1 takes the first https address and starts publishing;
                                // any other code is shown as a toast and nothing is published.
                                if (1 == objectResult.getCode()) {
                                    videoUrl = objectResult.getUrl().getHttps().get(0);
                                    mLoadData();
                                } else {
                                    ToastUtil.showLong(mActivity, objectResult.getCode());
                                }
                            }
                        }
                    });
        } else {
            ToastUtil.showShort(mActivity,"请上传视频");
        }
    }

    private void mLoadData() {
        Map<String, String> params = new HashMap<>();
        // The description text goes out twice, as describe and as shareContent; the share title
        // comes from the system config held by the application.
        params.put("videoAddress", videoUrl);
        params.put("describe", mEditText.getText().toString());
        params.put("shareContent", mEditText.getText().toString());
        params.put("shareTitle", JGApplication.getConfigSystem().getData().getShareTitle());

        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/video/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // Only code "000" shows the review notice; its cancel button is hidden,
                        // and confirming closes the dialog and finishes the activity.
                        if ("000".equals(baseBean.getCode())) {
                            //显示正在审核的对话框
                            GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                            generalDialog.setTitleTxt("提示");
                            generalDialog.setContentTxt("您的视频已提交，请等待管理员审核。");
                            generalDialog.setCure(View.GONE);
                            generalDialog.setYesTxt("确定");
                            generalDialog.setOnSureButtonClickListener(dialog -> {
                                dialog.dismiss();
                                finish();
                            });
                            generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
                            generalDialog.show();
                        }
                    }
                });
    }

}
