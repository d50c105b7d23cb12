/*
 * Builds and sends a circle post made of text, an optional video with its cover image, and
 * pictures. Picked pictures go into mPicList, which the grid adapter shows, and the preview screen
 * can hand back an edited list that replaces it. A release click reads and checks the text, shows
 * a wait dialog and starts a chain of upload callbacks: uploadVideo, then uploadVideoImage, then
 * uploadPictures, then mLoadData. Each step starts only when the one before it succeeds or has
 * nothing to upload. The steps share videoUrl, videoPic and thumbImgUrlS, which must be reset
 * before the chain starts, and mLoadData sends them in one form post.
 */
package com.example.zxwzl.ui.activity.circle;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cmcy.medialib.utils.MediaSelector;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.ImagePickerAdapter;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.bus.CircleRefreshBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.entity.ConfigSystem;
import com.example.zxwzl.entity.mine.SavePhotoBean;
import com.example.zxwzl.ui.activity.other.PlusImageActivity;
import com.example.zxwzl.utlis.BitmapUtil;
import com.example.zxwzl.utlis.SavePhotoUtils;
import com.example.zxwzl.utlis.configuration.GifSizeFilter;
import com.example.zxwzl.utlis.configuration.Glide4Engine;
import com.example.zxwzl.view.CusNumEditText;
import com.example.zxwzl.view.TitleBuilderView;
import com.example.zxwzl.view.dialog.BaseShowDialog;
import com.example.zxwzl.view.dialog.ListBottomDialog;
import com.example.zxwzl.view.dialog.PermissionDialog;
import com.permissionx.guolindev.PermissionX;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.VideoUtlis;
import com.radish.framelibrary.utils.permissions.OnPermission;
import com.radish.framelibrary.utils.permissions.Permissions;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhongjh.albumcamerarecorder.settings.AlbumSetting;
import com.zhongjh.albumcamerarecorder.settings.CameraSetting;
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;
import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.entity.MediaExtraInfo;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;
import com.zhongjh.common.utils.MediaUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 圈子发布
 */
public class CircleReleaseActivity extends MyBaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Position value that onItemClick treats as the add tile; any other position opens the preview
     * screen at that index.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    @BindView(R.id.circle_release_content_et)
    CusNumEditText mContentEt;
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    //视频地址
    String videoUrl = "";
    //视频封面
    String videoPic = "";
    /**
     * Shows mPicList in the grid; onActivityResult passes the changed list back through setImages
     * to redraw it.
     */
    private ImagePickerAdapter adapter;
    private int maxImgCount = 3;         //允许选择图片最大数
    private String content;
    private RadishDialog radishDialog;
    private File videoFile; //视频文件
    private File videoImageFile; //视频第一帧图片文件
    /**
     * Local picture files waiting for upload; uploadPictures replaces it with a new list on every
     * release.
     */
    private ArrayList<File> fileList;
    /**
     * Comma-joined remote picture URLs. A fresh buffer is created on each release click,
     * uploadPictures appends to it, and mLoadData sends it as "pic".
     */
    private StringBuffer thumbImgUrlS;
    private static final int UPDATE_TIME = 5000;
    //存储所有图片
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Request code passed to the picker's forResult and matched in onActivityResult to tell picker
     * results from preview results.
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;
    /**
     * Kept so onDestroy can release the picker settings; it stays null until selectPhotos has run
     * at least once.
     */
    GlobalSetting mGlobalSetting;
    @Override
    protected int initLayout() {
        return R.layout.activity_circle_release;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initView() {
        fileList = new ArrayList<>();
        // Caps the post text at 300 characters.
        mContentEt.setMaxLength(300);
        mContentEt.getmEdText().setText("");
    }
    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("圈子发布")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        adapter = new ImagePickerAdapter(this, mPicList,2);
        adapter.setOnItemClickListener(this);
        // Three columns, so pictures and the add tile wrap every three items.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            // 如果当前没有权限，则申请，如果有权限直接操作
            if (Permissions.isHasPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                // The current picture count is passed on as maxTotal, which selectPhotos gives to
                // the picker's selection limit.
                selectPic(mPicList.size());
            } else {
                PermissionDialog permissionDialog = new PermissionDialog(mActivity);
                permissionDialog.setOnPermissionClickListener(() -> {
                    Permissions.with(mActivity).permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE).request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            // The picker opens only if every requested permission was granted; a
                            // partial grant just shows a toast.
                            if (isAll) {
                                selectPic(mPicList.size());
                            } else {
                                ToastUtil.showShort(mActivity, "部分权限获取失败");
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            if (quick) {
                                //如果是被永久拒绝就跳转到应用权限系统设置页面
                                Permissions.gotoPermissionSettings(mActivity);
                            } else {
                                ToastUtil.showShort(mActivity, "获取权限失败");
                            }
                        }
                    });
                });
                permissionDialog.show();
            }
        } else {
            viewPluImg(position);
        }
    }
    /**
     * Sends the whole list and the tapped index with request code 10. The preview screen answers
     * with result code 11 and the edited list, which onActivityResult copies into mPicList.
     */
    private void viewPluImg(int position) {
        Intent intentPreview = new Intent(mActivity, PlusImageActivity.class);
        intentPreview.putStringArrayListExtra("img_list", mPicList);
        intentPreview.putExtra("position", position);
        startActivityForResult(intentPreview, 10);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGlobalSetting != null) {
            mGlobalSetting.onDestroy();
        }
    }

    /**
     * Runs a second permission request through PermissionX. The lambda calls selectPhotos whatever
     * allGranted holds, so the picker opens even after a denial.
     */
    private void selectPic(int maxTotal) {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        list.add(Manifest.permission.CAMERA);
        PermissionX.init(this)
                .permissions(list)
                .request((allGranted, grantedList, deniedList) -> selectPhotos(maxTotal));
    }

    /**
     * Both the camera and the album accept every media type. The album allows counted
     * multi-selection, filters items through GifSizeFilter with 320 by 320 and 5 MB limits, and
     * allows originals up to 10. The picker answers in onActivityResult under REQUEST_CODE_CHOOSE.
     */
    private void selectPhotos(int maxTotal) {
        //已选择的图片数量
        LogUtils.i("maxTotal=" + maxTotal);
        //创建一个照相机配置类
        CameraSetting cameraSetting = new CameraSetting();
        //需要什么资源类型
        cameraSetting.mimeTypeSet(MimeType.ofAll());

        AlbumSetting albumSetting = new AlbumSetting(false)
                // 需要什么资源类型
                .mimeTypeSet(MimeType.ofAll())
                // 是否可以多选
                .countable(true)
                // 添加过滤器 这里设置最大分辨率和最大内存
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                // 开启原图
                .originalEnable(true)
                // 如果开启原图功能 定义最大可以选择多少M
                .maxOriginalSize(10);

        // 创建子配置类 GlobalSetting
        mGlobalSetting = MultiMediaSetting
                .from(mActivity)
                .choose(MimeType.ofAll());
        mGlobalSetting.albumSetting(albumSetting);

        mGlobalSetting.cameraSetting(cameraSetting);

        // 设置 所有情况通用的配置 即各个情况通用配置后，又有独立配置信息
        mGlobalSetting.allStrategy(new SaveStrategy(true, "com.example.zxwzl.fileprovider", "aabb"))
                // 自定义的图片加载引擎 这里使用Glide实现
                .imageEngine(new Glide4Engine())
                // 最多添加图片的数量
                .maxSelectablePerMediaType(null, 2, 0, 0, maxTotal, 0, 0)
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview result replaces the list rather than adding to it, so pictures removed in
        // the preview disappear here too.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> list = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(list);
            adapter.setImages(mPicList);
        } else {
            // Any exception in the picker branch, including one raised by a null intent, is
            // printed and otherwise ignored.
            try {
                // Picker results that carry extra_result_apply set to true are skipped.
                if (requestCode == REQUEST_CODE_CHOOSE && !data.getBooleanExtra("extra_result_apply", false)) {
                    // 通过intent获取选择的图片
                    List<LocalFile> localFiles = MultiMediaSetting.obtainLocalFileResult(data);
                    //视频需要处理时长、宽度和高度
                    for (LocalFile localFile : localFiles) {
                        // A video that reports zero width gets its width, height and duration read
                        // from the file. Only the path is kept afterwards.
                        if (localFile.getWidth() == 0 && localFile.isVideo()) {
                            MediaExtraInfo mediaExtraInfo = MediaUtils.getVideoSize(getApplication(), localFile.getPath());
                            localFile.setWidth(mediaExtraInfo.getWidth());
                            localFile.setHeight(mediaExtraInfo.getHeight());
                            localFile.setDuration(mediaExtraInfo.getDuration());
                        }
                    }
                    // Picked paths are added after the existing entries. A new pick never replaces
                    // earlier ones.
                    for (LocalFile localFile : localFiles) {
                        mPicList.add(localFile.getPath());
                    }
                    adapter.setImages(mPicList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.id_iv_video_url, R.id.id_btn_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_btn_release:
                // A second guard against quick repeat taps, so a release cannot start two upload
                // chains at once.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                getInputContent();
                // An empty text stops the release before any dialog or upload starts.
                if (!mJudgeData()) {
                    return;
                }
                radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布圈子");
                // Starts a fresh URL buffer so URLs from an earlier failed attempt are not sent
                // twice.
                thumbImgUrlS = new StringBuffer();
                uploadVideo();   //  上传视频
                break;
            case R.id.id_iv_video_url:   //视频
                // Uses the same permission check and explanation dialog as the add tile, but ends
                // in modifyVideo.
                if (Permissions.isHasPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    modifyVideo();
                } else {
                    PermissionDialog permissionDialog = new PermissionDialog(mActivity);
                    permissionDialog.setOnPermissionClickListener(() -> {
                        Permissions.with(mActivity).permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE).request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                if (isAll) {
                                    modifyVideo();
                                } else {
                                    ToastUtil.showShort(mActivity, "部分权限获取失败");
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                if (quick) {
                                    //如果是被永久拒绝就跳转到应用权限系统设置页面
                                    Permissions.gotoPermissionSettings(mActivity);
                                } else {
                                    ToastUtil.showShort(mActivity, "获取权限失败");
                                }
                            }
                        });
                    });

                    permissionDialog.show();
                }
                break;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
        }
    }

    //获取视频
    private void getVideo() {
        // Opens a selector limited to one item, with the camera enabled and a shooting time of 30.
        MediaSelector.get().showCamera(true).setSelectMode(0)
                .setMaxCount(1).setShootingTime(30).setMediaType(2)
                .setListener(new MediaSelector.MediaSelectorListener() {
                    @Override
                    public void onMediaResult(List<String> paths) {
                        LogUtils.i(paths.toString());
                        // Only the first returned path is used.
                        String videoPath = paths.get(0);
                        if (StringUtils.isNotEmpty(videoPath)) {
                            // The clip is kept only if getVideoTime returns less than 31000.
                            // Otherwise a toast asks for a shorter clip and any earlier video
                            // stays selected.
                            if (VideoUtlis.getVideoTime(videoPath) < 31000) {
                                videoFile = new File(videoPath);
                                // The thumbnail bitmap is saved to a file so it can be uploaded as
                                // the cover. The same bitmap is shown in the video tile.
                                Bitmap videoBitmap = VideoUtlis.getVideoThumbnail(videoPath);
                                String coverPath = BitmapUtil.saveBitmap(mActivity, videoBitmap);
                                videoImageFile = new File(coverPath);
                                mIvVideoUrl.setImageBitmap(videoBitmap);
                            } else {
                                ToastUtil.showShort("视频时长太长，请选择小于30秒");
                            }
                        }
                    }
                }).jump(this);
    }

    //编辑视频
    private void modifyVideo() {
        // When a local or already uploaded video exists, a menu offers delete or re-pick; with
        // none, the selector opens directly.
        if (videoFile != null || StringUtils.isNotEmpty(videoUrl)) {
            ArrayList<String> list = new ArrayList<>();
            list.add("删除视频");
            list.add("上传视频");
            ListBottomDialog listBottomDialog = new ListBottomDialog(mActivity);
            listBottomDialog.setList(list);
            listBottomDialog.setCallback(position -> {
                switch (position) {
                    case 0:
                        // Clears both files and both URLs, so the release chain skips both video
                        // uploads and sends empty video fields. The tile goes back to the add
                        // image.
                        videoFile = null;
                        videoImageFile = null;
                        videoPic = "";
                        videoUrl = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1:
                        // Re-picking replaces the video only if the new clip passes the length
                        // check in getVideo.
                        getVideo();
                        break;
                }
            });
            listBottomDialog.show();
        } else {
            getVideo();
        }
    }

    //上传视频
    private void uploadVideo() {
        // First step of the release chain. With no local video it goes straight to the cover step.
        if (videoFile != null) {
            SavePhotoUtils.saveFile(videoFile, "video/pppe/supply", bean -> {
                // The cover upload starts only when the video upload returns code 1. With any
                // other result the release stops with a failure toast.
                if (bean != null && 1 == bean.getCode()) {
                    // The first returned https URL becomes videoUrl, which mLoadData sends.
                    videoUrl = bean.getUrl().getHttps().get(0);
                    uploadVideoImage();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "圈子发布失败");
                }
            });
        } else {
            uploadVideoImage();
        }
    }

    //视频封面
    private void uploadVideoImage() {
        // Second step. With no cover file it goes straight to the pictures step.
        if (videoImageFile != null) {
            SavePhotoUtils.savePhoto(videoImageFile, "video/pppe/supply", bean -> {
                // The pictures step starts only when the cover upload returns code 1; else the
                // release stops with a failure toast.
                if (bean != null && 1 == bean.getCode()) {
                    // The first returned https URL becomes videoPic, which mLoadData sends.
                    videoPic = bean.getUrl().getHttps().get(0);
                    uploadPictures();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "圈子发布失败");
                }
            });
        } else {
            uploadPictures();
        }
    }

    //圈子图片
    private void uploadPictures() {
        // Splits the list in two. Entries that are already remote go straight into the comma list.
        // Local entries are collected as files to upload.
        // Rebuilt from the current list on every release, so files from an earlier attempt are
        // not uploaded twice.
        fileList = new ArrayList<>();
        if (mPicList != null && mPicList.size() > 0) {
            for (String url : mPicList) {
                if (url.indexOf("http") == -1) {
                    fileList.add(new File(url));
                } else {
                    thumbImgUrlS.append(url + ",");
                }
            }
        }
        if (fileList != null && fileList.size() > 0) {
            // All local files go up in one batch, and the post is sent from inside the callback
            // once their URLs are appended.
            SavePhotoUtils.savePhotoMore(mActivity, "pppe/circle", fileList, bean -> {
                if (1 == bean.getCode()) {
                    SavePhotoBean.UrlBean saveBean = bean.getUrl();
                    for (int j = 0; j < saveBean.getHttps().size(); j++) {
                        // Only the last uploaded URL gets no comma. With one remote entry r1 and
                        // uploads u1 and u2, the buffer ends as "r1,u1,u2".
                        if (saveBean.getHttps().size() - 1 != j) {
                            thumbImgUrlS.append(saveBean.getHttps().get(j) + ",");
                        } else {
                            thumbImgUrlS.append(saveBean.getHttps().get(j));
                        }
                    }
                } else {
                    // A batch upload that does not return code 1 stops the release, so the post is
                    // never sent without the chosen pictures.
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "圈子发布失败");
                    return;
                }
                mLoadData();
            });
        } else {
            // With no local files the post is sent at once, carrying only the remote entries
            // collected above.
            mLoadData();
        }
    }

    //圈子发布
    private void mLoadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("categoryId", "1");
        params.put("modelId", "1");
        params.put("memberType", "516");
        // The "pic" field is left out entirely when no picture URLs were collected.
        if (thumbImgUrlS.length() > 0) {
            params.put("pic", thumbImgUrlS.toString());
        }
        params.put("title", content);
        ConfigSystem configSystem = JGApplication.getConfigSystem();
        // The share title comes from the app-wide config when it is loaded, and from a string
        // resource otherwise.
        if (configSystem != null) {
            params.put("shareTitle", configSystem.getData().getShareTitle());
        } else {
            params.put("shareTitle", getString(R.string.txt_shareTitle));
        }
        params.put("shareContent", content);
        params.put("videoUrl", videoUrl);
        params.put("videoPic", videoPic);
        // User fields are read from SharedPreferences through SPUtils and fall back to empty
        // strings.
        params.put("district", (String) SPUtils.get(JGApplication.context, "district", ""));
        params.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        params.put("userName", (String) SPUtils.get(JGApplication.context, "name", ""));
        params.put("userPhone", (String) SPUtils.get(JGApplication.context, "phone", ""));
        LogUtils.i(params.toString());
        PostFormBuilder builder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        builder.params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(mActivity, "圈子发布失败");
                radishDialog.dismiss();
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                // The wait dialog closes before parsing. Only response code "000" leads to further
                // action; any other code leaves the screen open with no message.
                radishDialog.dismiss();
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    // When data is "32", a dialog is shown and the screen stays open until it is
                    // confirmed. Any other data shows the server message and closes the screen at
                    // once. Both paths post a refresh event for the circle list.
                    if ("32".equals(baseBean.getData())) {
                        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                        generalDialog.setTitleTxt("发布成功");
                        generalDialog.setContentTxt("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！");
                        generalDialog.setCure(View.GONE);
                        generalDialog.setYesTxt("确定");
                        // Confirming closes both the dialog and the screen.
                        generalDialog.setOnSureButtonClickListener(dialog -> {
                            dialog.dismiss();
                            finish();
                        });
                        generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
                        generalDialog.show();
                        EventBus.getDefault().post(new CircleRefreshBus(1, ""));  //圈子页面刷新
                    } else {
                        ToastUtil.showShort(mActivity, baseBean.getMessage());
                        finish();
                        EventBus.getDefault().post(new CircleRefreshBus(1, ""));  //圈子页面刷新
                    }
                }
            }
        });
    }


    //获取输入的内容
    private void getInputContent() {
        // Copies the edit text into content, which mJudgeData checks and mLoadData sends as both
        // title and shareContent.
        content = mContentEt.getmEdText().getText().toString();
    }

    //判断输入的数据
    private boolean mJudgeData() {
        // TextUtils.isEmpty is true for null and "". Whitespace-only text still passes.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(mActivity, "内容不能为空！");
            return false;
        }
        return true;
    }

}
