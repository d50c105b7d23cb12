/*
 * Edits an existing supply listing: the screen reads a serialized details bean from the launching
 * Intent, fills the form from it, and loads the unit and purpose choices from the server. The user
 * can change the pictures in a three-column grid, pick or remove one short video, and pick a
 * category, purpose and unit. On release the input is captured and validated, then a chain of
 * callbacks runs in order: video upload, thumbnail upload, picture upload and finally the update
 * post. Each step skips its upload when there is nothing new to send. mPicList is shared by the
 * grid adapter, the preview screen and the picture upload; the video fields and thumbImgUrlS carry
 * results from one step to the next.
 */
package com.example.zxwzl.ui.activity.supply;

import android.Manifest;
import android.app.AlertDialog;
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
import com.example.zxwzl.bus.SupplyDemandRefreshBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.entity.mine.SavePhotoBean;
import com.example.zxwzl.entity.supply.SupplyDemandDetailsBean;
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
 * Receives grid taps through ImagePickerAdapter.OnRecyclerViewItemClickListener, so each tap on
 * the add tile or on a picture arrives in onItemClick.
 */
public class SupplyModificationActivity extends MyBaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * 添加图片按钮
     */
    public static final int IMAGE_ITEM_ADD = -1;

    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_et_title)
    EditText mEtTitle;
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    @BindView(R.id.id_tv_purpose)
    TextView mTvPurpose;
    @BindView(R.id.id_switch_box_tax)
    Switch mCheckBoxTax;
    @BindView(R.id.id_et_price)
    EditText mEtPrice;
    @BindView(R.id.id_et_stock)
    EditText mEtStock;
    @BindView(R.id.id_et_supply_details)
    EditText mEtSupplyDetails;
    @BindView(R.id.id_tv_release_number_unit)
    TextView mNumUnitTv;
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    /**
     * Local picture files to upload; uploadPictures rebuilds it on every submit from the entries
     * of mPicList that are not remote.
     */
    private List<File> fileList;
    ArrayList<String> originalPicture = new ArrayList<>();
    /**
     * After a successful update, each URL in this list is passed to SavePhotoUtils.delectPhoto.
     */
    ArrayList<String> deletePicture = new ArrayList<>();
    /**
     * Raw comma-separated picture string from the listing; setSupplyDetailsView splits it into
     * mPicList.
     */
    private String pic;
    private ImagePickerAdapter adapter;
    /**
     * Category id and label start from the bean and are replaced together by the category dialog;
     * mJudgeData blanks the id when the label is "全部".
     */
    private String mClassifyId;
    private String mClassifyStr;
    String mStrTitle;
    String mStrSupplyDetails;
    /**
     * Both values are copied into the update form unchanged; supplyType comes from the bean and
     * memberType is a fixed value.
     */
    String supplyType;
    String memberType;
    String purpose;
    /**
     * Kept as the text "true" or "false", both to set the switch and to send as the "tax"
     * parameter.
     */
    String tax;
    String totalPrice;
    String count;
    /**
     * Locally chosen video and its saved first frame; a non-null value tells uploadVideo and
     * uploadVideoImage that an upload is needed.
     */
    File videoFile;
    File videoImageFile;
    /**
     * Remote video and thumbnail URLs. They start from the bean, are replaced by upload results,
     * are cleared to "" on delete, and are always sent with the update.
     */
    String videoUrl = "";
    String videoPic = "";
    /**
     * Purpose choices for the purpose dialog, filled by getPurposeList from a "000" response.
     */
    private String[] purposeArray;
    /**
     * Wait dialog opened on release; the failure branches of the upload steps and both callbacks
     * of the update request dismiss it.
     */
    private RadishDialog radishDialog;
    /**
     * Default unit list, used until getUnit replaces it with the server list.
     */
    private String[] numUnit = {"吨"};
    /**
     * Chosen unit, sent as the "unit" parameter.
     */
    private String mNumUnit = "";
    /**
     * Listing being edited. It is read by setSupplyDetailsView, by getUnit's response and by
     * mLoadData for the supply id.
     */
    private SupplyDemandDetailsBean.DataBean supplyDetailsBeanData;

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_modification;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Picture entries shown in the grid, mixing remote URLs from the listing with local paths from
     * the picker. This same instance is handed to the adapter, and uploadPictures tells the two
     * kinds apart by the text "http".
     */
    private ArrayList<String> mPicList = new ArrayList<>();

    @Override
    protected void initView() {
        // Created here so that the first clear() in uploadPictures has a list to work on.
        fileList = new ArrayList<>();
        // Everything the form shows and sends back about the listing comes from this serialized
        // extra.
        supplyDetailsBeanData = (SupplyDemandDetailsBean.DataBean) getIntent().getSerializableExtra("supplyDetailsBean");

        // The bean is already set when the two requests start, which matters because getUnit's
        // response reads its unit.
        setSupplyDetailsView();
        getUnit();
        getPurposeList();
    }

    /**
     * Requests /supply/getUnit with module "1" and splits the comma-separated data into numUnit.
     * The listing's own unit wins over the first list entry; for example, data "a,b" with an empty
     * listing unit gives numUnit {"a","b"} and mNumUnit "a".
     */
    private void getUnit() {
        Map<String, String> map = new HashMap<>();
        map.put("module", "1");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getUnit"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // Only code "000" is applied; any other response leaves the default unit
                        // list and the label as they were.
                        if ("000".equals(baseBean.getCode())) {
                            String data = baseBean.getData();
                            numUnit = data.split(",");

                            if (StringUtils.isNotEmpty(supplyDetailsBeanData.getUnit())) {
                                mNumUnit = supplyDetailsBeanData.getUnit();
                                mNumUnitTv.setText(mNumUnit);
                            } else {
                                if (numUnit.length != 0) {
                                    mNumUnit = numUnit[0];
                                    mNumUnitTv.setText(numUnit[0]);
                                }
                            }

                        }

                    }
                });
    }

    /**
     * Same endpoint as getUnit but with module "6"; the split data becomes purposeArray for the
     * purpose dialog.
     */
    private void getPurposeList() {
        Map<String, String> map = new HashMap<>();
        map.put("module", "6");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getUnit"))
                .params(map)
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
                            purposeArray = data.split(",");
                        }

                    }
                });
    }

    /**
     * Copies the listing into the widgets and into the fields that mLoadData later sends, so that
     * fields the user leaves untouched go back unchanged.
     */
    private void setSupplyDetailsView() {
        mEtTitle.setText(supplyDetailsBeanData.getTitle());
        mClassifyId = String.valueOf(supplyDetailsBeanData.getCategory());
        mClassifyStr = supplyDetailsBeanData.getCategoryDesc();
        mTvClassification.setText(supplyDetailsBeanData.getCategoryDesc());
        mEtPrice.setText(supplyDetailsBeanData.getTotalPrice());
        //获取图片地址
        pic = supplyDetailsBeanData.getPic();
        if (StringUtils.isNotEmpty(pic)) {
            // Empty pieces are skipped. For example, "u1,,u2," splits into ["u1","","u2"] because
            // Java drops trailing empties, and mPicList gets [u1,u2].
            String picSplit[] = pic.split(",");
            try {
                originalPicture.clear();
                for (String s : picSplit) {
                    if (StringUtils.isNotEmpty(s)) {
                        mPicList.add(s);
                    }
                }
            } catch (Exception e) {

            }
        }
        purpose = supplyDetailsBeanData.getPurpose();
        mTvPurpose.setText(purpose);
        tax = supplyDetailsBeanData.getTax();
        // The switch is checked only when tax is exactly "true"; null or any other text leaves it
        // unchecked.
        if ("true".equals(tax)) {
            mCheckBoxTax.setChecked(true);
        } else {
            mCheckBoxTax.setChecked(false);
        }
        supplyType = String.valueOf(supplyDetailsBeanData.getSupplyType());
        memberType = "616";
        videoUrl = supplyDetailsBeanData.getVideoUrl();
        videoPic = supplyDetailsBeanData.getVideoPic();
        // The preview is loaded from the video URL only when one exists; otherwise the layout's
        // default image stays.
        if (StringUtils.isNotEmpty(videoUrl)) {
            ImageLoaderManager.loadImage(mActivity, supplyDetailsBeanData.getVideoUrl(), mIvVideoUrl);
        }
        count = supplyDetailsBeanData.getCount();
        mEtStock.setText(count);
        mStrSupplyDetails = supplyDetailsBeanData.getRemark();
        mEtSupplyDetails.setText(mStrSupplyDetails);
    }

    @Override
    protected void initData() {
        // The adapter wraps mPicList itself, so later changes to that list followed by setImages
        // appear in the grid.
        adapter = new ImagePickerAdapter(this, mPicList, 6);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // IMAGE_ITEM_ADD opens the picker behind a permission check; any other position opens the
        // full-size preview.
        switch (position) {
            case IMAGE_ITEM_ADD:
                //动态申请权限
                boolean hasPermission = Permissions.isHasPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                if (hasPermission) {
                    // The current picture count is passed on as selectPic's maxTotal argument.
                    selectPic(mPicList.size());
                } else {
                    new PermissionDialog(mActivity).setOnPermissionClickListener(() -> Permissions.with(mActivity).permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            // Only a full grant opens the picker; a partial grant just shows a
                            // toast.
                            if (all) {
                                selectPic(mPicList.size());
                            } else {
                                ToastUtil.showShort(mActivity, "部分权限获取失败");
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean never) {
                            // A permanent denial sends the user to the system settings; an
                            // ordinary denial only shows a toast.
                            if (never) {
                                Permissions.gotoPermissionSettings(mActivity);
                            } else {
                                ToastUtil.showShort(mActivity, "获取权限失败");
                            }
                        }
                    })).show();

                }
                break;
            default:
                viewPluImg(position);
                break;
        }
    }

    /**
     * Sends the whole list and the tapped index to PlusImageActivity under request code 10.
     * onActivityResult takes result code 11 from it as the new picture list.
     */
    private void viewPluImg(int position) {
        Intent intentPlusImage = new Intent(mActivity, PlusImageActivity.class);
        intentPlusImage.putStringArrayListExtra("img_list", mPicList);
        intentPlusImage.putExtra("position", position);
        startActivityForResult(intentPlusImage, 10);
    }


    /**
     * Kept as a field so onDestroy can release the picker configuration; it stays null until the
     * picker is opened for the first time.
     */
    GlobalSetting mGlobalSetting;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen that is closed without the picker ever having been
        // opened.
        if (mGlobalSetting != null) {
            mGlobalSetting.onDestroy();
        }
    }

    /**
     * Requests the same three permissions through PermissionX and opens the picker from the
     * request callback.
     */
    private void selectPic(int maxTotal) {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.CAMERA);

        PermissionX.init(this).permissions(permissions)
                .request((allGranted, grantedList, deniedList) -> selectPhotos(maxTotal));
    }

    /**
     * Builds the camera, album and global picker settings for all MIME types. The album counts
     * selections, allows originals and filters GIFs with GifSizeFilter(320, 320, 5242880); files
     * are saved through the app's file provider.
     */
    private void selectPhotos(int maxTotal) {
        LogUtils.i("maxTotal=" + maxTotal);
        // 相机
        CameraSetting cameraSetting = new CameraSetting()
                .mimeTypeSet(MimeType.ofAll());
        // 相册
        AlbumSetting albumSetting = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofAll())
                .countable(true)
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .originalEnable(true)
                .maxOriginalSize(10);
        // 总配置
        mGlobalSetting = MultiMediaSetting.from(mActivity)
                .choose(MimeType.ofAll())
                .albumSetting(albumSetting)
                .cameraSetting(cameraSetting)
                .allStrategy(new SaveStrategy(true, "com.example.zxwzl.fileprovider", "aabb"))
                .imageEngine(new Glide4Engine());
        // The selection comes back to onActivityResult under REQUEST_CODE_CHOOSE.
        mGlobalSetting.maxSelectablePerMediaType(null, 6, 0, 0, maxTotal, 0, 0).forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * Request code that onActivityResult matches for the picker result.
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //查看大图
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> imgList = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(imgList);
            adapter.setImages(mPicList);
            return;
        }
        // Any exception in the picker branch is printed and swallowed, so the screen stays open
        // with the list as it was at that point.
        try {
            // Picker results are used only when the "extra_result_apply" extra is false or absent.
            if (requestCode == REQUEST_CODE_CHOOSE && !data.getBooleanExtra("extra_result_apply", false)) {
                // 获取全部的选择对象文件
                List<LocalFile> localFiles = MultiMediaSetting.obtainLocalFileResult(data);
                for (LocalFile localFile : localFiles) {
                    // Entries with width 0 that are videos get their width, height and duration
                    // from MediaUtils; other entries are left unchanged.
                    if (localFile.getWidth() == 0) {
                        // 如果是视频
                        if (localFile.isVideo()) {
                            MediaExtraInfo mediaExtraInfo = MediaUtils.getVideoSize(getApplication(), localFile.getPath());
                            localFile.setWidth(mediaExtraInfo.getWidth());
                            localFile.setHeight(mediaExtraInfo.getHeight());
                            localFile.setDuration(mediaExtraInfo.getDuration());
                        }
                    }
                }

                // Each returned path is appended after the existing entries; for example, 2
                // existing pictures plus 3 picked give 5 entries.
                for (LocalFile entity : localFiles) {
                    mPicList.add(entity.getPath());
                }
                adapter.setImages(mPicList);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Opens MediaSelector for a single video with the camera allowed and a shooting time of 30.
     * The chosen file is accepted only when its length is below 31 * 1000 ms, so 30500 ms passes
     * and 31000 ms is rejected with a toast.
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
                        // Only the first returned path is used.
                        String url = list.get(0);
                        //截取视频第一帧
                        if (StringUtils.isNotEmpty(url)) {
                            long videoTime = VideoUtlis.getVideoTime(url);
                            if (videoTime < (31 * 1000)) {
                                // An accepted video sets both files so the upload chain sends
                                // them; the old videoUrl stays in place until an upload replaces
                                // it.
                                videoFile = new File(url);
                                Bitmap videoThumbnail = VideoUtlis.getVideoThumbnail(url);
                                String path = BitmapUtil.saveBitmap(mActivity, videoThumbnail);
                                videoImageFile = new File(path);
                                mIvVideoUrl.setImageBitmap(videoThumbnail);
                            } else {
                                ToastUtil.showShort("视频时长太长，请选择小于30秒");
                            }
                        }
                    }
                }).jump(this);

    }

    /**
     * With no local file and no remote URL, the video picker opens directly. Otherwise a two-item
     * sheet offers delete (position 0) or choose again (position 1).
     */
    private void modifyVideo() {
        if (null == videoFile && !StringUtils.isNotEmpty(videoUrl)) {
            getVideo();
        } else {
            ArrayList<String> list = new ArrayList<>();
            list.add("删除视频");
            list.add("上传视频");

            ListBottomDialog listBottomDialog = new ListBottomDialog(mActivity);
            listBottomDialog.setList(list);
            listBottomDialog.setCallback(pos -> {
                switch (pos) {
                    case 0:
                        // Clearing all four video fields makes the upload chain skip both video
                        // steps and send "" for videoUrl and videoPic.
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
            listBottomDialog.show();
        }
    }

    /**
     * Routes taps on back, the video tile, category, purpose, unit and the release button.
     */
    @OnClick({R.id.rlBack, R.id.id_iv_video_url, R.id.id_tv_classification, R.id.id_tv_purpose, R.id.id_tv_release_number_unit, R.id.id_btn_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.id_iv_video_url:
                // The video tile uses the same permission gate as the add-picture tile, but ends
                // in modifyVideo.
                boolean hasPermission = Permissions.isHasPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                if (hasPermission) {
                    modifyVideo();
                } else {
                    new PermissionDialog(mActivity).setOnPermissionClickListener(() -> Permissions.with(mActivity).permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            if (all) {
                                modifyVideo();
                            } else {
                                ToastUtil.showShort(mActivity, "部分权限获取失败");
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean never) {
                            if (never) {
                                Permissions.gotoPermissionSettings(mActivity);
                            } else {
                                ToastUtil.showShort(mActivity, "获取权限失败");
                            }
                        }
                    })).show();
                }
                break;
            case R.id.id_tv_classification:
                SupplyDemandClassDialog offerClassDialog = new SupplyDemandClassDialog(mActivity);
                // The category dialog's callback stores the id and label together and shows the
                // label.
                offerClassDialog.setOfferClassDialogClickListener((classifyId, classifyStr) -> {
                    mClassifyId = classifyId;
                    mClassifyStr = classifyStr;
                    mTvClassification.setText(classifyStr);
                });
                offerClassDialog.show();
                break;
            case R.id.id_tv_purpose:
                AlertDialog.Builder purposeBuilder = new AlertDialog.Builder(mActivity);
                purposeBuilder.setTitle("用途");
                // -1 preselects no item; a tap stores the chosen purpose, shows it and closes the
                // dialog.
                purposeBuilder.setSingleChoiceItems(purposeArray, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        purpose = purposeArray[i];
                        mTvPurpose.setText(purpose);
                        dialogInterface.dismiss();
                    }
                });
                purposeBuilder.show();
                break;
            case R.id.id_tv_release_number_unit:
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("单位");
                // Works like the purpose dialog but over numUnit, storing the choice in mNumUnit.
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
            case R.id.id_btn_release:
                // Repeated taps within NoDoubleClickUtils' window are ignored, so one tap starts
                // only one upload chain.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // When the login check fails, nothing is captured or sent.
                boolean isLogin = CheckLoginDialog.againJudgeLogin(mActivity);
                if (!isLogin) {
                    return;
                }
                // The form must be captured before mJudgeData, because validation reads the fields
                // that getInputContent fills.
                getInputContent();
                //进行数据检查
                boolean judgeData = mJudgeData();
                if (judgeData) {
                    //loading
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "修改供应");
                    // Starts the chain video → thumbnail → pictures → mLoadData; each step calls
                    // the next one itself.
                    uploadVideo();
                }
                break;
        }
    }

    /**
     * Uploads a newly chosen video; with no local video, the existing videoUrl is kept and the
     * chain moves on.
     */
    private void uploadVideo() {
        if (null != videoFile) {
            // A failed video upload (or a null bean) closes the wait dialog, says so and ends the
            // chain here, so the update is never posted.
            SavePhotoUtils.saveFile(videoFile, "video/pppe/supply", bean -> {
                if (null != bean && 1 == bean.getCode()) {
                    // The first https URL from the upload result replaces videoUrl.
                    videoUrl = bean.getUrl().getHttps().get(0);
                    uploadVideoImage();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "供应修改失败");
                }
            });
        } else {
            uploadVideoImage();
        }
    }

    /**
     * Uploads the saved first frame when there is one; otherwise the existing videoPic is kept.
     */
    private void uploadVideoImage() {
        if (null != videoImageFile) {
            SavePhotoUtils.savePhoto(videoImageFile, "video/pppe/supply", bean -> {
                // Only a successful thumbnail upload continues the chain; any other result closes
                // the wait dialog and stops before the pictures are uploaded.
                if (null != bean && 1 == bean.getCode()) {
                    // The first https URL of the thumbnail upload becomes videoPic.
                    videoPic = bean.getUrl().getHttps().get(0);
                    uploadPictures();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "供应修改失败");
                }
            });
        } else {
            uploadPictures();
        }
    }

    /**
     * Comma-separated picture URLs sent as "pic": remote entries first, then the newly uploaded
     * ones.
     */
    private StringBuffer thumbImgUrlS = new StringBuffer();
    private int maxImgCount = 3;

    /**
     * Splits mPicList into remote entries, which are kept as URLs, and local files to upload. For
     * example, [R1, L2] where R1 contains "http" gives thumbImgUrlS "R1," and fileList [L2]; if
     * the upload returns U2, "pic" becomes "R1,U2".
     */
    private void uploadPictures() {
        // Each submit starts from the pictures shown now, so a retry after a failure sends each
        // picture once.
        thumbImgUrlS.setLength(0);
        fileList.clear();
        if (mPicList != null && mPicList.size() > 0) {
            fileList = new ArrayList<>();
            for (String url : mPicList) {
                // An entry counts as remote when "http" appears anywhere in it.
                if (url.indexOf("http") == -1) {
                    fileList.add(new File(url));
                } else {
                    // Remote entries are appended with a trailing comma, so when nothing needs
                    // uploading, "pic" ends in a comma, as in "R1,R2,".
                    thumbImgUrlS.append(url).append(",");
                }
            }
        }

        if (fileList != null && fileList.size() > 0) {
            // Only a successful upload goes on to mLoadData. Any other code closes the wait dialog
            // and says so, so the update is never posted without the new pictures.
            SavePhotoUtils.savePhotoMore(mActivity, "pppe/supply", fileList, bean -> {
                if (1 == bean.getCode()) {
                    SavePhotoBean.UrlBean url = bean.getUrl();
                    // Returned URLs are joined with commas and no comma after the last one,
                    // continuing the string that the remote entries started.
                    for (int i = 0; i < url.getHttps().size(); i++) {
                        if (url.getHttps().size() - 1 != i) {
                            thumbImgUrlS.append(url.getHttps().get(i) + ",");
                        } else {
                            thumbImgUrlS.append(url.getHttps().get(i));
                        }
                    }
                    mLoadData();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "供应修改失败");
                }
            });
        } else {
            // With no local files, the update goes out with the remote URLs only.
            mLoadData();
        }
    }

    //获取输入的内容
    private void getInputContent() {
        //标题
        mStrTitle = mEtTitle.getText().toString();
        totalPrice = mEtPrice.getText().toString();
        tax = mCheckBoxTax.isChecked() ? "true" : "false";
        //库存量
        count = mEtStock.getText().toString();
        //详细描述
        mStrSupplyDetails = mEtSupplyDetails.getText().toString();

    }

    /**
     * Checks title, category, purpose, details and stock in that order. The first failure shows a
     * toast and returns false; price and unit are not checked.
     */
    private boolean mJudgeData() {
        //标题
        if (StringUtils.isEmpty(mStrTitle)) {
            ToastUtil.showShort(mActivity, "请输入标题！");
            return false;
        }
        //分类,全部就传个空字符串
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
        //供应详情
        if (StringUtils.isEmpty(mStrSupplyDetails)) {
            ToastUtil.showShort(mActivity, "请输入产品要求！");
            return false;
        }
        //库存量
        if (StringUtils.isEmpty(count)) {
            ToastUtil.showShort(mActivity, "请输入库存量！");
            return false;
        }

        return true;
    }

    /**
     * Builds the update form and posts it to /supply/update with an Authorization header made from
     * the stored access token.
     */
    private void mLoadData() {
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", mClassifyId);
        params.put("memberType", memberType);
        // The listing's id selects which supply the server updates.
        params.put("supplyId", supplyDetailsBeanData.getId() + "");
        params.put("modelId", "1");
        params.put("supplyType", supplyType);
        params.put("shareTitle", mStrTitle);
        params.put("unit", mNumUnit);
        // shareContent falls back to a fixed text when the details are empty.
        if (StringUtils.isNotEmpty(mStrSupplyDetails)) {
            params.put("shareContent", mStrSupplyDetails);
        } else {
            params.put("shareContent", "有意合作的老板请在PPPE圈App与我联系");
        }
        // "pic" is sent only when at least one picture URL was collected, so a listing with no
        // pictures sends no pic key.
        if (thumbImgUrlS.length() > 0) {
            params.put("pic", thumbImgUrlS.toString());
        }

        // Both video values are always sent; after a delete they are "".
        params.put("videoUrl", videoUrl);
        params.put("videoPic", videoPic);
        params.put("remark", mStrSupplyDetails);
        params.put("title", mStrTitle);
        //是否含税
        params.put("tax", tax);
        //库存量
        params.put("count", count);
        //用途
        params.put("purpose", purpose);
        //售价
        params.put("totalPrice", totalPrice);
        // User fields are read from SPUtils, with "" when a value is not stored.
        params.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        params.put("userName", (String) SPUtils.get(JGApplication.context, "name", ""));
        params.put("userPhone", (String) SPUtils.get(JGApplication.context, "phone", ""));
        params.put("district", (String) SPUtils.get(JGApplication.context, "district", ""));
        LogUtils.i(params.toString());

        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/update"))
                .addHeader("Authorization", "bearer" + SPUtils.get(JGApplication.context, "access_token", ""));

        builder
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showLong(mActivity, "供应修改");
                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is closed before parsing. On "000" the screen shows the
                        // server message, finishes, posts SupplyDemandRefreshBus for listeners to
                        // refresh and deletes any URLs in deletePicture. On other codes the screen
                        // stays open with no message.
                        radishDialog.dismiss();
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            finish();
                            EventBus.getDefault().post(new SupplyDemandRefreshBus());
                            if (deletePicture.size() > 0) {
                                for (String url : deletePicture) {
                                    SavePhotoUtils.delectPhoto(url);
                                }
                            }
                        }
                    }
                });
    }


}
