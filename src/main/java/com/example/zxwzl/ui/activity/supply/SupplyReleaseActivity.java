/*
 * Lets a signed-in user build and publish a supply listing with a title, class, unit, price, tax
 * flag, stock, purpose, details, a grid of pictures and one short video. On start it fetches the
 * unit and purpose choice lists from the same endpoint, using a different module value for each.
 * Pictures come from a media picker or are edited in a preview screen, and both return through
 * onActivityResult into mPicList, which the grid adapter shows. Publishing reads and checks the
 * form, then runs the callback chain uploadVideo, uploadVideoImage, uploadPictures, mLoadData.
 * Each step fills shared fields (videoUrl, videoPic, thumbImgUrlS) that the final POST sends. A
 * wait dialog covers the chain, and a successful POST posts a refresh event and ends the screen,
 * either at once or after a confirm dialog.
 */
package com.example.zxwzl.ui.activity.supply;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cmcy.medialib.utils.MediaSelector;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.ImagePickerAdapter;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.bus.SupplyRefreshBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.entity.mine.SavePhotoBean;
import com.example.zxwzl.ui.activity.other.PlusImageActivity;
import com.example.zxwzl.utlis.BitmapUtil;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.utlis.SavePhotoUtils;
import com.example.zxwzl.utlis.configuration.GifSizeFilter;
import com.example.zxwzl.utlis.configuration.Glide4Engine;
import com.example.zxwzl.view.dialog.BaseShowDialog;
import com.example.zxwzl.view.dialog.ListBottomDialog;
import com.example.zxwzl.view.dialog.PermissionDialog;
import com.example.zxwzl.view.dialog.SupplyDemandClassDialog;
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen is also the click listener of its own picture grid: onItemClick gets IMAGE_ITEM_ADD
 * for the add tile and a real index for a picture.
 */
public class SupplyReleaseActivity extends MyBaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Position value that onItemClick treats as the add tile; any other position opens the preview
     * at that index.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    @BindView(R.id.id_et_title)
    EditText mEtTitle;
    @BindView(R.id.id_tv_release_number_unit)
    TextView mNumUnitTv;
    @BindView(R.id.id_et_price)
    EditText mEtPrice;
    @BindView(R.id.id_switch_box_tax)
    Switch mSwitchBoxTax;
    @BindView(R.id.id_et_stock)
    EditText mEtStock;
    @BindView(R.id.id_tv_purpose)
    TextView mTvPurpose;
    @BindView(R.id.id_et_supply_details)
    EditText mEtSupplyDetails;

    /**
     * Request code given to forResult in selectPhotos and matched in onActivityResult to take the
     * picker result.
     */
    protected static final int REQUEST_CODE_CHOOSE = 0xec;
    /**
     * Built anew on each selectPhotos call and released in onDestroy only when it has been set.
     */
    GlobalSetting mGlobalSetting ;
    private ImagePickerAdapter adapter;
    /**
     * Local picture files that uploadPictures gathers for one batch upload; rebuilt on every
     * publish.
     */
    private List<File> fileList;
    private int maxImgCount = 3;
    private String mClassifyId, mClassifyStr;
    /**
     * Comma-joined remote picture URLs sent as "pic". It holds the already-remote grid entries
     * first, then the URLs returned by the batch upload.
     */
    private StringBuffer thumbImgUrlS = new StringBuffer();
    /**
     * Unit choices for the unit dialog; getUnit replaces them with the server list, and the single
     * entry shown here is used until that reply arrives.
     */
    private String[] numUnit = {"吨"};
    /**
     * Unit sent as "unit"; set to the first server unit on load and later by the unit dialog.
     */
    private String mNumUnit = "";
    /**
     * Wait dialog opened by the release click; every failure path and every POST reply dismisses
     * it.
     */
    private RadishDialog radishDialog;
    /**
     * Fixed values set by setTabLayoutView and sent unchanged by mLoadData.
     */
    String supplyType;//供应类型
    String memberType;
    /**
     * Remote URLs of the uploaded video and its thumbnail; an empty value means no video goes out.
     * The delete choice in modifyVideo clears both.
     */
    String videoUrl = "";
    String videoPic = "";
    /**
     * Local video and thumbnail files picked in getVideo that are waiting for upload; null means
     * there is nothing new to upload.
     */
    File videoFile;
    File videoImageFile;

    /**
     * Form snapshot that getInputContent fills just before validation, so mJudgeData and mLoadData
     * both see the same values.
     */
    String mStrTitle = "";//标题
    String tax = "";//是否含税
    String count = "";//库存量
    String totalPrice = "";//价格
    /**
     * Set only from the purpose dialog, never from a text field.
     */
    String purpose = "";//用途
    /**
     * Purpose choices from getPurposeList; null until that request succeeds.
     */
    private String[] purposeArray;
    String mStrSupplyDetails = "";//产品要求
    /**
     * Picture paths shown in the grid and handed to the adapter again through setImages after each
     * change. An entry containing "http" is treated as an already-remote URL; any other entry is a
     * local file.
     */
    private ArrayList<String> mPicList = new ArrayList<>();

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_release;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        // fileList has to exist before uploadPictures clears it.
        fileList = new ArrayList<>();
        // Sets the fixed type values, then starts both list requests. Their callbacks fill numUnit
        // and purposeArray later, so the unit label keeps its default until the reply arrives.
        setTabLayoutView();
        getUnit();
        getPurposeList();
    }

    /**
     * 获取供应发布数量单位
     */
    private void getUnit() {
        // Asks /supply/getUnit with module "1" for units. The reply data is a single
        // comma-separated string, and an error is ignored, which keeps the default unit.
        Map<String, String> params = new HashMap<>();
        params.put("module", "1");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getUnit"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // Only code "000" counts as success; any other code leaves the defaults
                        // untouched.
                        if ("000".equals(baseBean.getCode())) {
                            String data = baseBean.getData();
                            // Splits on commas and preselects the first unit: data "a,b" gives
                            // numUnit {"a","b"}, and "a" is both shown and sent. The length check
                            // covers data made only of commas, which split turns into an empty
                            // array.
                            numUnit=data.split(",");
                            if (numUnit.length!=0){
                                mNumUnit=numUnit[0];
                                mNumUnitTv.setText(numUnit[0]);
                            }
                        }
                    }
                });
    }
    /**
     * Same endpoint with module "6" returns the purpose list, which is split on commas into
     * purposeArray for the purpose dialog.
     */
    private void getPurposeList() {
        Map<String, String> params = new HashMap<>();
        params.put("module", "6");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getUnit"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            String data = baseBean.getData();
                            purposeArray=data.split(",");
                        }
                    }
                });
    }

    private void setTabLayoutView() {
        // Constant member and supply type values that mLoadData sends as memberType and
        // supplyType.
        memberType = "616";
        supplyType = "2";
    }

    @Override
    protected void initData() {
        // The grid lays mPicList out three to a row, and the adapter reports taps back to
        // onItemClick with the tapped position.
        adapter = new ImagePickerAdapter(this, mPicList, 6);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    /**
     * For the add tile, first checks storage and camera permissions. With all of them held it
     * opens the picker; otherwise PermissionDialog explains why and requests them when its button
     * is pressed. A partial grant shows a toast, and a denial flagged quick opens the app settings
     * page.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {        //打开相册
            boolean mHasPermission =  Permissions.isHasPermission(mActivity,"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE","android.permission.CAMERA");
            if (mHasPermission){
                // The current picture count is passed as selectPic's maxTotal, which selectPhotos
                // passes on to the picker limits.
                selectPic(mPicList.size());
            }else {
                new PermissionDialog(mActivity).setOnPermissionClickListener(() ->
                        Permissions.with(mActivity)
                                .permission("android.permission.CAMERA","android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE")
                                .request(new OnPermission() {
                                    @Override
                                    public void hasPermission(List<String> granted, boolean isAll) {
                                        if (isAll){//获取权限成功
                                            selectPic(mPicList.size());
                                        }else {//获取权限失败
                                            ToastUtil.showShort(mActivity, "部分权限获取失败");
                                        }
                                    }

                                    @Override
                                    public void noPermission(List<String> denied, boolean quick) {
                                        if (quick) {
                                            Permissions.gotoPermissionSettings(mActivity);
                                        }else {
                                            ToastUtil.showShort(mActivity, "获取权限失败");
                                        }
                                    }
                                }
                            )).show();
            }

        } else {        //打开预览
            // Any picture index opens the full-screen preview at that picture.
            viewPluImg(position);
        }
    }
    /**
     * Sends the current list and index to PlusImageActivity under request code 10;
     * onActivityResult takes the edited list back when it returns result code 11.
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(mActivity, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }
    @Override
    protected void onDestroy() {
        // mGlobalSetting exists only after the picker has been opened at least once.
        super.onDestroy();
        if (mGlobalSetting!=null){
            mGlobalSetting.onDestroy();
        }
    }
    /**
     * Requests the same three permissions through PermissionX and then opens the picker from its
     * callback.
     */
    private void selectPic(int maxTotal) {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.CAMERA);
        PermissionX.init(this)
                .permissions(permissionList)
                .request((allGranted, grantedList, deniedList) -> {
                    selectPhotos(maxTotal);
                });
    }
    private void selectPhotos(int maxTotal) {
        LogUtils.i("maxTotal=" + maxTotal);

        // Camera and album both accept every MIME type; the album numbers the selected items and
        // offers original-size pictures.
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofAll());
        AlbumSetting albumSetting =
                new AlbumSetting(false)
                        .mimeTypeSet(MimeType.ofAll()) // 可查看多种资源类型
                        .countable(true)    // 开启计数按钮
                        .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024)) // 过滤掉gif小于320*320和超过5M的
                        .originalEnable(true)   // 开启原图选择
                        .maxOriginalSize(10);   // 最大原图size,仅当originalEnable为true的时候才有效
        mGlobalSetting =
                MultiMediaSetting.from(mActivity)
                        .choose(MimeType.ofAll());    // 允许同时选择多种资源类型
        mGlobalSetting.albumSetting(albumSetting); // 可做一些album的配置
        mGlobalSetting.cameraSetting(cameraSetting); // 可做一些摄像头的配置
        // Saves captured media through the app's file provider authority and loads thumbnails with
        // Glide; the result comes back to onActivityResult under REQUEST_CODE_CHOOSE.
        mGlobalSetting
                        .allStrategy( // 分别配置各种资源混合时的保存策略
                                new SaveStrategy(true, "com.example.zxwzl.fileprovider", "aabb")
                        ) // 添加资源保存策略
                        .imageEngine(new Glide4Engine())
                        /*
                        maxSelectable 最大可选数。如果不设置，它将自动计算要使用的内容
                        maxImageSelectable 最大可选图像。如果不设置，它会自动计算要使用的内容。主要功能是当它可以同时选择图片和视频
                        maxVideoSelectable 最大可选视频数。如果不设置，它将自动计算要使用的内容
                        maxAudioSelectable 最大可选音频数。如果不设置，它将自动计算要使用的内容
                        maxAudioOrImageSelectable 最大可选图片或文件。如果不设置，它将自动计算要使用的内容
                         */
                        .maxSelectablePerMediaType(null, 6, 0, 0, maxTotal, 0, 0)
                        .forResult(REQUEST_CODE_CHOOSE);
    }
    /**
     * Handles two results. The preview screen (request 10, result 11) replaces mPicList with the
     * list it returns, and the picker (REQUEST_CODE_CHOOSE) appends the chosen paths. In both
     * cases the adapter gets mPicList again so it redraws; other request codes change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10 && resultCode == 11 ) {
            ArrayList<String> strings = intent.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(strings);
            adapter.setImages(mPicList);
        }else {
            try{
                // A result flagged extra_result_apply is skipped. The picker branch sits inside
                // try, so an exception here, such as from a null intent, is printed and the list
                // stays as it was.
                if (requestCode == REQUEST_CODE_CHOOSE&&!intent.getBooleanExtra("extra_result_apply",false)){//如果不是预览界面选择图片
                    List<LocalFile> localFiles= MultiMediaSetting.obtainLocalFileResult(intent);
                    for (LocalFile mediaBean : localFiles) {
                        // A zero width marks missing metadata, and for a video the width, height
                        // and duration are then read from the file itself. After that, the path of
                        // each chosen file, image or video, is appended.
                        if (mediaBean.getWidth() == 0) {//有些版本返回的宽高可能是0,所以如果是视频，通过这里获取
                            if (mediaBean.isVideo()) {
                                MediaExtraInfo mediaExtraInfo = MediaUtils.getVideoSize(this.getApplication(), mediaBean.getPath());
                                mediaBean.setWidth(mediaExtraInfo.getWidth());
                                mediaBean.setHeight(mediaExtraInfo.getHeight());
                                mediaBean.setDuration(mediaExtraInfo.getDuration());
                            }
                        }
                    }
                    for (LocalFile localFile : localFiles) {
                        mPicList.add(localFile.getPath());
                    }
                    adapter.setImages(mPicList);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Opens a single-item video selector with the camera on and a 30-second shooting limit. A
     * chosen path is kept only when VideoUtlis.getVideoTime gives less than 31*1000: 30500 passes,
     * while 31000 is refused with a toast.
     */
    private void getVideo() {
        MediaSelector.get()
                .showCamera(true)
                .setSelectMode(0)
                .setMaxCount(1)
                .setShootingTime(30)
                .setMediaType(2)
                .setListener(new MediaSelector.MediaSelectorListener() {
                    @Override
                    public void onMediaResult(List<String> list) {
                        LogUtils.i(list.toString());
                        String videoPath=list.get(0);
                        if (StringUtils.isNotEmpty(videoPath)){
                            if (VideoUtlis.getVideoTime(videoPath)<31*1000){
                                videoFile = new File(videoPath);
                                Bitmap bitmap=VideoUtlis.getVideoThumbnail(videoPath);
                                // The thumbnail bitmap is saved to a file that becomes
                                // videoImageFile for uploadVideoImage, and the same bitmap
                                // replaces the add image on screen.
                                String filePath=BitmapUtil.saveBitmap(mActivity,bitmap);
                                videoImageFile = new File(filePath);
                                mIvVideoUrl.setImageBitmap(bitmap);
                            }else {
                                ToastUtil.showShort("视频时长太长，请选择小于30秒");
                            }
                        }
                    }
                }).jump(this);
    }

    /**
     * With no local video and no uploaded URL, the selector opens at once. Otherwise a bottom list
     * offers delete (index 0) or replace (index 1).
     */
    private void modifyVideo() {
        if (videoFile == null && !StringUtils.isNotEmpty(videoUrl)) {
            getVideo();
        } else {
            ArrayList<String> list = new ArrayList<>();
            list.add("删除视频");
            list.add("上传视频");
            ListBottomDialog bottomDialog = new ListBottomDialog(mActivity);
            bottomDialog.setList(list);
            bottomDialog.setCallback(index->{
                switch (index) {
                    case 0://删除视频
                        // Delete clears both the local and remote video fields, so the next
                        // publish sends empty videoUrl and videoPic, and it puts the add drawable
                        // back.
                        videoFile = null;
                        videoImageFile = null;
                        videoPic = "";
                        videoUrl = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1://上传视频
                        getVideo();
                        break;
                }
            });
            bottomDialog.show();
        }
    }

    /**
     * Routes clicks on the back, release, video, class, unit and purpose views.
     */
    @OnClick({R.id.rlBack, R.id.id_btn_release, R.id.id_iv_video_url, R.id.id_tv_classification, R.id.id_tv_release_number_unit,R.id.id_tv_purpose })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack://返回
                finish();
                break;
            // The double-click guard stops a second publish chain from starting while one is
            // running. The form is read before it is validated, and the wait dialog opens before
            // the chain. Both mLoadData callbacks and each failed upload dismiss it.
            case R.id.id_btn_release://发布
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Publishing goes on only when CheckLoginDialog.againJudgeLogin returns true.
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    getInputContent();
                    if (mJudgeData()) {
                        radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布供应");
                        uploadVideo();
                    }
                }
                break;
            case R.id.id_iv_video_url://视频上传
                // Same permission flow as the picture add tile, ending in modifyVideo instead of
                // the picker.
                if (Permissions.isHasPermission(mActivity,"android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE","android.permission.CAMERA")){
                    modifyVideo();
                }else {
                    new PermissionDialog(mActivity).setOnPermissionClickListener(() ->
                            Permissions.with(mActivity)
                                    .permission("android.permission.CAMERA","android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE")
                                    .request(new OnPermission() {
                                        @Override
                                        public void hasPermission(List<String> granted, boolean isAll) {
                                            if (isAll){//获取权限成功
                                                modifyVideo();
                                            }else {//获取权限失败
                                                ToastUtil.showShort(mActivity, "部分权限获取失败");
                                            }
                                        }

                                        @Override
                                        public void noPermission(List<String> denied, boolean quick) {
                                            if (quick) {
                                                Permissions.gotoPermissionSettings(mActivity);
                                            }else {
                                                ToastUtil.showShort(mActivity, "获取权限失败");
                                            }
                                        }
                                    }
                            )).show();

                }

                break;
            case R.id.id_tv_classification://分类选择
                SupplyDemandClassDialog classDialog = new SupplyDemandClassDialog(mActivity);
                // The chosen class id and name are kept for mJudgeData and sent as categoryId.
                classDialog.setOfferClassDialogClickListener((classId, className) -> {
                    mClassifyId = classId;
                    mClassifyStr = className;
                    mTvClassification.setText(className);
                });
                classDialog.show();
                break;
            case R.id.id_tv_release_number_unit: // 计量单位
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("单位");
                // No item is preselected (-1). A tap stores the unit, shows it and closes the
                // dialog.
                builder.setSingleChoiceItems(numUnit, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mNumUnit = numUnit[i];
                        mNumUnitTv.setText(mNumUnit);
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
                break;
            case R.id.id_tv_purpose://用途
                AlertDialog.Builder purposeBuilder = new AlertDialog.Builder(mActivity);
                purposeBuilder.setTitle("用途");
                // The chosen index refers to purposeArray as loaded by getPurposeList.
                purposeBuilder.setSingleChoiceItems(purposeArray, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        purpose = purposeArray[i ];
                        mTvPurpose.setText(purpose);
                        dialogInterface.dismiss();
                    }
                });
                purposeBuilder.show();
                break;
        }
    }
    /**
     * First link of the publish chain: uploads the local video if there is one and stores the
     * first returned https URL as videoUrl before moving on. Without a local video it goes
     * straight on, keeping any earlier videoUrl.
     */
    private void uploadVideo() {
        if (videoFile != null) {
            SavePhotoUtils.saveFile(videoFile, "video/pppe/supply",
                    savePhotoBean -> {
                        // The chain goes on only when the save reports code 1. On any other result
                        // the wait dialog closes with a failure toast, and videoUrl keeps its
                        // previous value.
                        if (savePhotoBean != null && 1 == savePhotoBean.getCode()) {
                            videoUrl = savePhotoBean.getUrl().getHttps().get(0);
                            uploadVideoImage();
                        } else {
                            radishDialog.dismiss();
                            ToastUtil.showLong(mActivity, "供应发布失败");
                        }
                    });
        } else {
            uploadVideoImage();
        }
    }
    /**
     * Second link, same pattern for the thumbnail file into videoPic, followed by uploadPictures;
     * a failed save closes the dialog with the failure toast.
     */
    private void uploadVideoImage() {
        if (videoImageFile != null) {
            SavePhotoUtils.savePhoto(videoImageFile, "video/pppe/supply",
                    savePhotoBean -> {
                        if (savePhotoBean != null && 1 == savePhotoBean.getCode()) {
                            videoPic = savePhotoBean.getUrl().getHttps().get(0);
                            uploadPictures();
                        } else {
                            radishDialog.dismiss();
                            ToastUtil.showLong(mActivity, "供应发布失败");
                        }
                    });
        } else {
            uploadPictures();
        }
    }

    /**
     * 上传图片
     */
    private void uploadPictures() {
        // Each publish starts from the pictures shown now, so a retry after a failure sends each
        // picture once.
        thumbImgUrlS.setLength(0);
        fileList.clear();
        if (mPicList != null && mPicList.size() > 0) {
            fileList = new ArrayList<>();
            for (String path : mPicList) {
                // Splits mPicList on whether a path contains "http". Remote entries go straight
                // into thumbImgUrlS, each followed by a comma, and local ones go into fileList.
                // For example, ["httpA", "p2", "p3"] gives "httpA," and two files to upload.
                if (path.indexOf("http") == -1) {
                    fileList.add(new File(path));
                } else {
                    thumbImgUrlS.append(path+",");
                }
            }
        }
        // fileList is rebuilt only when mPicList is non-empty. Otherwise it stays emptied above,
        // and the upload is skipped.
        if (fileList != null && fileList.size() > 0) {
            SavePhotoUtils.savePhotoMore(mActivity, "pppe/supply",
                    fileList, savePhotoBean -> {

                        if (1 == savePhotoBean.getCode()) {
                            SavePhotoBean.UrlBean url = savePhotoBean.getUrl();
                            // Appends the returned URLs joined by commas, with no comma after the
                            // last one: a reply of [u2, u3] after "httpA," gives "httpA,u2,u3".
                            for (int s = 0; s < url.getHttps().size(); s++) {
                                if (url.getHttps().size() - 1 != s) {
                                    thumbImgUrlS.append(url.getHttps().get(s) + ",");
                                } else {
                                    thumbImgUrlS.append(url.getHttps().get(s));
                                }
                            }
                            mLoadData();
                        } else {
                            // The POST runs only when the batch upload reported code 1, so no
                            // listing is published without its pictures.
                            radishDialog.dismiss();
                            ToastUtil.showLong(mActivity, "供应发布失败");
                        }
                    });
        } else {
            // With no local pictures the POST runs at once with whatever remote URLs were
            // collected.
            mLoadData();
        }
    }

    /**
     * 获取发布内容
     */
    private void getInputContent() {
        // Takes every input as a string, and tax becomes "true" or "false" from the switch.
        mStrTitle = mEtTitle.getText().toString();
        totalPrice = mEtPrice.getText().toString();
        tax = mSwitchBoxTax.isChecked() ? "true" : "false";
        count = mEtStock.getText().toString();
        mStrSupplyDetails = mEtSupplyDetails.getText().toString();
    }

    /**
     * 校验发布内容
     */
    private boolean mJudgeData() {
        // Checks title, class, purpose, details and stock in that order; the first gap shows its
        // toast and returns false.
        if (StringUtils.isEmpty(mStrTitle)) {
            ToastUtil.showShort(mActivity, "请输入标题！");
            return false;
        }
        // A class named "全部" is accepted with an empty id, so categoryId goes out empty. Any other
        // class needs both a non-empty id and a non-empty name.
        if ("全部".equals(mClassifyStr)) {
            mClassifyId = "";
        } else if (TextUtils.isEmpty(mClassifyId) || "".equals(mClassifyId) || StringUtils.isEmpty(mClassifyStr)) {
            ToastUtil.showShort(mActivity, "请选择分类！");
            return false;
        }
        if (StringUtils.isEmpty(purpose)) {
            ToastUtil.showShort(mActivity, "请选择用途！");
            return false;
        }
        if (StringUtils.isEmpty(mStrSupplyDetails)) {
            ToastUtil.showShort(mActivity, "请输入产品要求！");
            return false;
        }
        if (StringUtils.isEmpty(count)) {
            ToastUtil.showShort(mActivity, "请输入库存量！");
            return false;
        }
        return true;
    }

    /**
     * 网络请求
     */
    private void mLoadData() {
        // Builds the form POST from the fixed modelId "1", the type values, the form fields, the
        // video URLs (empty when there is no video), and the user id, name, phone and district
        // read through SPUtils with empty defaults. The title goes out as both shareTitle and
        // title, and the details as both shareContent and remark.
        Map<String, String> params = new HashMap<>();
        params.put("modelId", "1");
        params.put("memberType",memberType);
        params.put("supplyType",supplyType);
        params.put("shareTitle",mStrTitle);
        params.put("unit",mNumUnit);
        if (StringUtils.isNotEmpty(mStrSupplyDetails)){
            params.put("shareContent",mStrSupplyDetails );
        }else {
            params.put("shareContent","有意合作的老板请在PPPE圈App与我联系" );
        }
        // "pic" is left out entirely when no picture URL was collected.
        if (thumbImgUrlS.length() > 0) {
            params.put("pic", thumbImgUrlS.toString());
        }
        params.put("videoUrl", videoUrl);
        params.put("videoPic", videoPic);
        params.put("remark",mStrSupplyDetails);
        params.put("title",mStrTitle);
        params.put("categoryId",mClassifyId);
        params.put("tax",tax);
        params.put("count",count );
        params.put("purpose",purpose );
        params.put("totalPrice",totalPrice );
        params.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        params.put("userName", (String) SPUtils.get(JGApplication.context, "name", ""));
        params.put("userPhone", (String) SPUtils.get(JGApplication.context, "phone", ""));
        params.put("district", (String) SPUtils.get(JGApplication.context, "district", ""));
        LogUtils.i(params.toString());
        // The stored access token goes into the Authorization header straight after the "bearer"
        // prefix.
        String token = (String) SPUtils.get(JGApplication.context, "access_token", "");
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/add"))
                .addHeader("Authorization", "bearer" + token)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    // A transport error shows the failure toast and closes the wait dialog; the
                    // screen stays open so the user can try again.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showLong(mActivity, "供应发布失败");
                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // Any server reply closes the wait dialog. Only code "000" counts as
                        // success, and any other code leaves the screen open with no message.
                        radishDialog.dismiss();
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            // Data "32" shows a review-pending notice whose confirm button ends
                            // the screen, while any other data shows the server message and ends
                            // the screen at once. In both cases SupplyRefreshBus is posted right
                            // away, while the notice may still be open.
                            if ("32".equals(baseBean.getData())) {
                                GeneralDialog generalDialog = new GeneralDialog(mActivity,android.R.style.Theme_InputMethod);
                                generalDialog.setTitleTxt("发布成功");
                                generalDialog.setContentTxt("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！");
                                generalDialog.setCure(View.GONE);
                                generalDialog.setYesTxt("确定");
                                generalDialog.setOnSureButtonClickListener(dialog -> {
                                    dialog.dismiss();
                                    finish();
                                });
                                generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
                                generalDialog.show();
                            } else {
                                ToastUtil.showShort(mActivity, baseBean.getMessage());
                                finish();
                            }
                            //刷新供应列表数据
                            EventBus.getDefault().post(new SupplyRefreshBus());
                        }
                    }
                });
    }
}
