/*
 * Edits an existing circle post. The activity opens with a CircleDetailsBean extra and prefills
 * the text, the picture grid and the video thumbnail from it. The user can add pictures through a
 * media picker, edit the list in a preview screen, and replace or clear the single video. On
 * release, the text is read and checked, a wait dialog is shown, and a chain of callbacks runs in
 * a fixed order: uploadVideo, uploadVideoImage, uploadPictures, mLoadData. Each step writes the
 * URL it gets into shared fields (videoUrl, videoPic, thumbImgUrlS), which the final form post to
 * /circle/update reads.
 */
package com.example.zxwzl.ui.activity.circle;

import android.Manifest;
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
import com.example.zxwzl.entity.circle.CircleDetailsBean;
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
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.VideoUtlis;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.utils.permissions.OnPermission;
import com.radish.framelibrary.utils.permissions.Permissions;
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
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its own click listener for the title bar's back image and as the grid's item listener.
 * In onItemClick, IMAGE_ITEM_ADD means the add cell and any other position opens the preview.
 */
public class CircleModificationActivity extends MyBaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    private int maxImgCount = 3;

    /**
     * Position value that onItemClick compares the tapped grid position against to recognise the
     * add cell.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    //集合数据：图片
    private ArrayList<String> mPicList = new ArrayList<>();
    //集合数据：原始图片
    ArrayList<String> originalPicture = new ArrayList<>();
    //集合数据：需要删除的图片
    ArrayList<String> deletePicture = new ArrayList<>();
    //文件对象集合：文件图片
    private ArrayList<File> fileList;
    //图片地址，逗号分隔
    private StringBuffer thumbImgUrlS = new StringBuffer();
    /**
     * Request code handed to the media picker's forResult and matched again in onActivityResult.
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;
    private static final int UPDATE_TIME = 5000;
    /**
     * Built in initData around the mPicList instance itself. After each change to mPicList,
     * setImages is called so the grid redraws.
     */
    private ImagePickerAdapter adapter;
    //内容数据：输入内容
    private String content;
    //数据：圈子ID
    private String circleId;
    //数据：圈子详情
    private CircleDetailsBean circleDetailsBean;
    @BindView(R.id.circle_release_content_et)
    CusNumEditText mContentEt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Wait dialog for the release chain. It is created only when a release passes mJudgeData, and
     * the step that ends the chain dismisses it, whether that step fails or posts the form.
     */
    private RadishDialog radishDialog;

    //视频地址
    String videoUrl = "";
    //视频图片地址
    String videoPic = "";
    //选择的视频文件
    private File videoFile;
    //选择的视频缩略图
    private File videoImageFile;
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_modification;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("圈子发布").setLeftTextOrImageListener(this);
    }

    @Override
    protected void initView() {
        // The extra is read without a null check, and setCircleView dereferences it at once, so
        // the activity has to be started with this extra present.
        circleDetailsBean = (CircleDetailsBean) getIntent().getSerializableExtra("circleDetailsBean");
        setCircleView();
    }

    private void setCircleView() {
        // Caps the text at 300 characters before the existing title is written into it.
        mContentEt.setMaxLength(300);
        mContentEt.getmEdText().setText(circleDetailsBean.getData().getTitle());

        // These hold the post's current video URLs until modifyVideo clears them or a new upload
        // overwrites them. mLoadData sends whatever they hold at that point.
        videoUrl = circleDetailsBean.getData().getVideoUrl();
        videoPic = circleDetailsBean.getData().getVideoPic();

        if(StringUtils.isNotEmpty(videoUrl)){
            ImageLoaderManager.loadImage(mActivity,circleDetailsBean.getData().getVideoUrl(),mIvVideoUrl);
        }

        circleId = circleDetailsBean.getData().getId();
        // Stored pictures arrive as one comma-separated string, and blank pieces are skipped, so
        // "a.jpg,,b.jpg" gives two grid entries. Entries containing "http" are later sent again as
        // they are, not uploaded.
        String picture = circleDetailsBean.getData().getPic();
        if (StringUtils.isNotEmpty(picture)) {
            String[] split = picture.split(",");
            try {
                originalPicture.clear();
                for (String string : split) {
                    if (StringUtils.isNotEmpty(string)) {
                        mPicList.add(string);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void initData() {
        // The grid uses three columns and shares the activity's list, so both always show the same
        // entries.
        adapter = new ImagePickerAdapter(this, mPicList, 2);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onItemClick(View view, int position) {
        // With camera and storage permission already held, the picker opens directly. Otherwise a
        // PermissionDialog asks first and, on confirm, requests all three permissions. The picker
        // opens only if all are granted; a denial reported with quick set sends the user to the
        // settings screen instead of showing a toast.
        if (position == IMAGE_ITEM_ADD) {
            if (Permissions.isHasPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                selectPic(mPicList.size());
            } else {
                new PermissionDialog(mActivity).setOnPermissionClickListener(() ->
                        Permissions.with(mActivity)
                                .permission(Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .request(new OnPermission() {
                                    @Override
                                    public void hasPermission(List<String> granted, boolean isAll) {
                                        if (isAll) {
                                            selectPic(mPicList.size());
                                        } else {
                                            ToastUtil.showShort(mActivity, "部分权限获取失败");
                                        }
                                    }

                                    @Override
                                    public void noPermission(List<String> denied, boolean quick) {
                                        if (quick) {
                                            Permissions.gotoPermissionSettings(mActivity);
                                        } else {
                                            ToastUtil.showShort(mActivity, "获取权限失败");
                                        }
                                    }
                                })
                ).show();
            }
        } else {
            // Any position other than the add cell is treated as a picture index and opens the
            // preview at that index.
            viewPluImg(position);
        }

    }

    /**
     * 预览图片
     */
    private void viewPluImg(int position) {
        // The full list and the tapped index go to the preview. Request code 10 pairs with the
        // check in onActivityResult, where result code 11 brings back the edited list.
        Intent pIntent = new Intent(mActivity, PlusImageActivity.class);
        pIntent.putStringArrayListExtra("img_list", mPicList);
        pIntent.putExtra("position", position);
        startActivityForResult(pIntent, 10);
    }

    /**
     * Picker configuration from the last selectPhotos call, kept so onDestroy can release it. It
     * stays null if the picker was never opened.
     */
    GlobalSetting mGlobalSetting;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGlobalSetting != null) {
            mGlobalSetting.onDestroy();
        }
    }

    /**
     * 选择图片
     */
    private void selectPic(int size) {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.CAMERA);
        // A second runtime request through PermissionX. Its callback calls selectPhotos whatever
        // the outcome, because allGranted is not read.
        PermissionX.init(this)
                .permissions(permissionList)
                .request((allGranted, grantedList, deniedList) -> {
                    selectPhotos(size);
                });
    }

    private void selectPhotos(int max) {
        // The max value is passed unchanged into one slot of maxSelectablePerMediaType below, and
        // the picker applies it there.
        LogUtils.i("maxTotal=" + max);
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofAll());
        // The album accepts images and videos, numbers each selection, runs GIFs through
        // GifSizeFilter with 320, 320 and 5 * 1024 * 1024 bytes, and allows originals with
        // maxOriginalSize 10.
        AlbumSetting albumSetting = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofAll())
                .countable(true)
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                //添加过滤器，不想要过滤功能可以不添加
                .originalEnable(true)
                .maxOriginalSize(10);
        mGlobalSetting = MultiMediaSetting.from(mActivity)
                //参数是要选择的资源
                //选择图片image、视频video或两者all
                .choose(MimeType.ofAll());
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);
        // Captured files are saved through the app's file provider authority. The picker returns
        // its selection to onActivityResult under REQUEST_CODE_CHOOSE.
        mGlobalSetting.allStrategy(new SaveStrategy(true, "com.example.zxwzl.fileprovider", "aabb"))
                .imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(null, 2, 0, 0, max, 0, 0)
                .forResult(REQUEST_CODE_CHOOSE);

    }

    /**
     * 获取返回信息
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 预览界面图片变化返回显示
         */
        if (requestCode == 10 && resultCode == 11) {
            // The preview returned an edited list, so the shared list is replaced in place.
            // Removals and reordering made there then reach both the grid and the later upload.
            ArrayList<String> images = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(images);
            adapter.setImages(mPicList);
        } else
            /**
             * 选择图片界面返回的信息
             */
            try {
                // A preview closed with a result code other than 11 also lands in this branch and
                // is ignored, because its request code is 10. The picker's result is used only
                // when the extra_result_apply flag is false. Any exception here, such as a null
                // data, is caught and printed, and the list stays as it was.
                if (requestCode == REQUEST_CODE_CHOOSE && !data.getBooleanExtra("extra_result_apply", false)) {
                    // 调用MultiMediaSetting中的静态方法返回选择的结果
                    List<LocalFile> localFiles = MultiMediaSetting.obtainLocalFileResult(data);
                    // 判断是否有视频，如果有视频，需要补全视频的宽高、时长等信息
                    for (LocalFile localFile : localFiles) {
                        // 宽度未知时补全信息
                        if (localFile.getWidth() == 0) {
                            // 如果是视频
                            if (localFile.isVideo()) {
                                // Only videos whose width is still 0 get their width, height and
                                // duration read from the file. Images pass through unchanged.
                                MediaExtraInfo mediaExtraInfo = MediaUtils.getVideoSize(getApplication(), localFile.getPath());
                                localFile.setWidth(mediaExtraInfo.getWidth());
                                localFile.setHeight(mediaExtraInfo.getHeight());
                                localFile.setDuration(mediaExtraInfo.getDuration());
                            }
                        }
                    }
                    // 将路径显示到列表中
                    for (LocalFile localFile : localFiles) {
                        // Every selected path, image or video, is appended after the existing
                        // entries. These local paths lack "http", so uploadPictures uploads them
                        // as files.
                        mPicList.add(localFile.getPath());
                    }
                    //刷新图片列表
                    adapter.setImages(mPicList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onClick(View v) {
        // The back image closes the screen without saving anything.
        if (v.getId() == R.id.title_left_imageview) {
            finish();
        }
    }

    private void getVideo() {
        // Opens a single-item video picker that can also shoot, with shooting capped at 30
        // seconds. setSelectMode(0) and setMediaType(2) are passed as they are.
        MediaSelector.get()
                .showCamera(true)
                .setSelectMode(0)
                .setMaxCount(1)
                //拍摄的最长时间（秒）
                .setShootingTime(30)
                .setMediaType(2)
                //设置监听
                .setListener(new MediaSelector.MediaSelectorListener() {
                    @Override
                    public void onMediaResult(List<String> paths) {
                        LogUtils.i(paths.toString());
                        // Only the first path is used. The clip is accepted only if getVideoTime
                        // returns less than 31 * 1000, so 30500 passes and 31000 is rejected with
                        // a toast. On acceptance, the file and a saved thumbnail become the
                        // pending uploads for uploadVideo and uploadVideoImage, and the thumbnail
                        // replaces the cell image.
                        String videoPath = paths.get(0);
                        if (StringUtils.isNotEmpty(videoPath)) {
                            if (VideoUtlis.getVideoTime(videoPath) < (31 * 1000)) {
                                videoFile = new File(videoPath);
                                Bitmap videoBitmap = VideoUtlis.getVideoThumbnail(videoPath);
                                String path = BitmapUtil.saveBitmap(mActivity, videoBitmap);
                                videoImageFile = new File(path);
                                mIvVideoUrl.setImageBitmap(videoBitmap);
                            } else {
                                ToastUtil.showShort("视频时长太长，请选择小于30秒");
                            }

                        }
                    }
                })
                .jump(this);
    }

    /**
     * 视频设置
     */
    private void modifyVideo() {
        // When there is a video, either newly picked or from the server, a bottom sheet offers
        // delete (index 0) or upload (index 1). With no video, the picker opens directly.
        if (videoFile != null || StringUtils.isNotEmpty(videoUrl)) {
            ArrayList<String> list = new ArrayList<>();
            list.add("删除视频");
            list.add("上传视频");
            ListBottomDialog bottomDialog = new ListBottomDialog(mActivity);
            bottomDialog.setList(list);
            bottomDialog.setCallback(position -> {
                switch (position) {
                    case 0:
                        // Clearing both pending files and both URLs makes uploadVideo and
                        // uploadVideoImage skip their uploads. mLoadData then sends empty videoUrl
                        // and videoPic.
                        videoFile = null;
                        videoImageFile = null;
                        videoPic = "";
                        videoUrl = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1:
                        getVideo();
                        break;

                }
            });
            bottomDialog.show();
        } else {
            getVideo();
        }
    }

    @OnClick({R.id.id_btn_release, R.id.id_iv_video_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_btn_release:
                // A tap that NoDoubleClickUtils reports as a double click is dropped, so the chain
                // does not start twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The text must be captured before mJudgeData, which checks the content field
                // rather than the view.
                getInputContent();
                if (mJudgeData()) {
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布圈子");
                    // This starts the upload chain. An upload that returns no bean or a code
                    // other than 1 never starts the next step, so nothing is submitted: it
                    // dismisses the wait dialog and shows a failure toast.
                    uploadVideo();
                }
                break;
            case R.id.id_iv_video_url:
                // Uses the same permission flow as the grid's add cell, but it leads to
                // modifyVideo.
                if (Permissions.isHasPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    modifyVideo();
                } else {
                    new PermissionDialog(mActivity).setOnPermissionClickListener(() ->
                            Permissions.with(mActivity)
                                    .permission(Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .request(new OnPermission() {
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
                                                Permissions.gotoPermissionSettings(mActivity);
                                            } else {
                                                ToastUtil.showShort(mActivity, "获取权限失败");
                                            }
                                        }
                                    })
                    ).show();
                }
                break;

        }
    }

    /**
     * 上传视频
     */
    private void uploadVideo() {
        // Only a newly picked video is uploaded; otherwise the existing videoUrl is kept and the
        // chain moves on. On success, the first https URL in the response replaces videoUrl.
        if (videoFile != null) {
            SavePhotoUtils.saveFile(videoFile, "video/pppe/supply", baseBean -> {
                if (baseBean != null && 1 == baseBean.getCode()) {
                    videoUrl = baseBean.getUrl().getHttps().get(0);
                    uploadVideoImage();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "圈子修改失败");
                }
            });
        } else {
            uploadVideoImage();
        }
    }

    /**
     * 上传视频缩略图数据
     */
    private void uploadVideoImage() {
        // Mirrors uploadVideo for the thumbnail. It uploads with savePhoto only when a new
        // thumbnail exists and takes the first https URL as videoPic.
        if(videoImageFile!=null){
            SavePhotoUtils.savePhoto(videoImageFile, "video/pppe/supply", savePhotoBean -> {
                if (savePhotoBean != null && 1 == savePhotoBean.getCode()) {
                    videoPic = savePhotoBean.getUrl().getHttps().get(0);
                    uploadPictures();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "圈子修改失败");
                }
            });
        }else{
            uploadPictures();
        }

    }

    /**
     * 上传图片
     */
    private void uploadPictures() {
        // These are reset on every release tap, so a repeated submit does not duplicate URLs or
        // upload files the user has since removed.
        thumbImgUrlS.setLength(0);
        fileList = new ArrayList<>();
        if (mPicList != null && mPicList.size() > 0) {
            for (String s : mPicList) {
                if (s.indexOf("http") == -1) {
                    fileList.add(new File(s));
                } else {
                    thumbImgUrlS.append(s).append(",");
                }
            }
        }

        if (fileList != null && fileList.size() > 0) {
            // Returned URLs are appended after the kept ones. Remote pictures therefore come first
            // in the sent list, whatever their order in the grid.
            SavePhotoUtils.savePhotoMore(mActivity, "pppe/circle", fileList, savePhotoBean -> {
                // As in the video steps, a code other than 1 stops the release, so the post is
                // never submitted without the newly picked images.
                if (1 == savePhotoBean.getCode()) {
                    SavePhotoBean.UrlBean urlBean = savePhotoBean.getUrl();
                    for (int i = 0; i < urlBean.getHttps().size(); i++) {
                        thumbImgUrlS.append(urlBean.getHttps().get(i) + ",");
                    }
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "圈子修改失败");
                    return;
                }
                // Reached only after a successful upload, so the buffer then holds every picture
                // URL.
                mLoadData();
            });
        } else {
            mLoadData();
        }
    }

    /**
     * 提交数据
     */
    private void mLoadData() {
        // Apart from title, pic and the two video fields, each value is copied unchanged from the
        // bean the activity was opened with.
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("circleId", circleDetailsBean.getData().getId());
        mapParam.put("district", circleDetailsBean.getData().getDistrict());
        // The trailing comma is cut, so "a,b," becomes "a,b". When no pictures remain, the pic key
        // is left out of the request.
        if (thumbImgUrlS.length() > 0) {
            mapParam.put("pic", thumbImgUrlS.substring(0, thumbImgUrlS.length() - 1));
        }
        mapParam.put("shareContent", circleDetailsBean.getData().getShareContent());
        mapParam.put("shareTitle", circleDetailsBean.getData().getShareTitle());
        mapParam.put("title", content);
        mapParam.put("videoUrl", videoUrl);
        mapParam.put("videoPic", videoPic);
        mapParam.put("userId", circleDetailsBean.getData().getUserId());
        mapParam.put("userName", circleDetailsBean.getData().getUserName());
        mapParam.put("userPhone", circleDetailsBean.getData().getUserPhone());
        LogUtils.i(mapParam.toString());
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/update"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(mapParam)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure ends the chain with a toast. The dialog is dismissed
                        // and the screen stays open.
                        ToastUtil.showLong(mActivity, "圈子修改失败");
                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is dismissed before parsing. Only code "000" counts as
                        // success: it shows the server message, closes the screen and posts
                        // CircleRefreshBus with 3 and this circleId for subscribers. Any other
                        // code leaves the screen open without a message.
                        radishDialog.dismiss();
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            finish();
                            EventBus.getDefault().post(new CircleRefreshBus(3, circleId));
                            if (deletePicture.size() > 0) {
                                for (String string : deletePicture) {
                                    SavePhotoUtils.delectPhoto(string);
                                }
                            }
                        }
                    }
                });
    }


    private void getInputContent() {
        content = mContentEt.getmEdText().getText().toString();
    }

    /**
     * Only emptiness is checked. Text made only of spaces passes, since TextUtils.isEmpty tests
     * length alone.
     */
    private boolean mJudgeData() {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(mActivity, "内容不能为空！");
            return false;
        }
        return true;
    }
}
