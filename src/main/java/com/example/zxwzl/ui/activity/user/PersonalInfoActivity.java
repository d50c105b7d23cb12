/*
 * Shows and edits the signed-in user's profile: name, identity type, company, main business,
 * supply and demand text, a province/city/district address and a round avatar. Setup loads the
 * profile and the list of identity types over HTTP in parallel, then copies the profile into
 * fields and views. Clicks drive the avatar flow (permission check, picker, crop screen), identity
 * and area pickers and the save action. Saving reads the inputs back, uploads a new avatar file
 * first when one is pending, posts every field to the update endpoint, mirrors key values into
 * SPUtils, posts a LoginInBus event and closes the page.
 */
package com.example.zxwzl.ui.activity.user;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.bus.LoginInBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.entity.user.UserDetailsBean;
import com.example.zxwzl.entity.user.UserType;
import com.example.zxwzl.entity.user.UserTypeBean;
import com.example.zxwzl.ui.activity.other.ClippingViewActivity;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.utlis.FileUtil;
import com.example.zxwzl.utlis.GlideUtils;
import com.example.zxwzl.utlis.SavePhotoUtils;
import com.example.zxwzl.utlis.configuration.GifSizeFilter;
import com.example.zxwzl.utlis.configuration.Glide4Engine;
import com.example.zxwzl.view.ClearWriteEditText;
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
import com.zhy.http.okhttp.callback.StringCallback;
import com.zxw.arealibrary.until.AreaUntil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息页面
 */
public class PersonalInfoActivity extends MyBaseActivity implements AreaUntil.OnAreaClickListener {
    /**
     * View bindings filled by ButterKnife; the edit texts hold the editable values, and
     * getInputContent reads them back just before saving.
     */
    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_et_member_name)
    ClearWriteEditText mEtMemberName;
    @BindView(R.id.id_tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.etMainBusiness)
    ClearWriteEditText etMainBusiness;
    @BindView(R.id.id_et_corporate_name)
    ClearWriteEditText mEtCorporateName;
    @BindView(R.id.id_tv_province)
    TextView mTvProvince;
    @BindView(R.id.id_tv_city)
    TextView mTvCity;
    @BindView(R.id.id_tv_district)
    TextView mTvDistrict;
    @BindView(R.id.id_et_supply_information)
    ClearWriteEditText mEtSupplyInformation;
    @BindView(R.id.id_et_demand_information)
    ClearWriteEditText mEtDemandInformation;
    /**
     * Area names picked or loaded for the address; saveInfo joins only their non-empty leading
     * parts, so clearing one level also drops the levels below it.
     */
    private String mCityName = "", mProviceName = "", mDistrictName = "";
    /**
     * Snapshot of profile values: loaded from the server, shown in the views, then overwritten
     * from the views by getInputContent right before a save.
     */
    private String mStrSeekInfo = "", mStrSupplyInfo = "", mStrCompanyName = "", mStrIdentity = "", mStrName = "";
    /**
     * Identity types from the type-list request; null until that request succeeds, which keeps
     * setIdentity from opening an empty picker.
     */
    private List<UserType> userTyList;
    /**
     * Names of userTyList in the same order, so a picker position indexes both lists.
     */
    private List<String> identitList;
    private AreaUntil areaUntil;
    String title;
    /**
     * Saved address as one slash-separated string, e.g. "A/B/C" for province A, city B, district
     * C.
     */
    private String mDistrictStr;
    private RadishDialog radishDialog;
    /**
     * Local avatar image waiting to be uploaded; while non-null, preservation uploads it before
     * sending the profile.
     */
    private File HeadFile;
    /**
     * Request code for the crop screen; its result is only taken when the result code is 666.
     */
    public static final int PICTURE_CROPPING_CODE = 200;
    /**
     * Avatar URL sent as avatarUrl; set to empty when the avatar is removed or replaced, so a save
     * without a new file sends an empty avatar.
     */
    private String imgUrl = "";//保存头像方法用的参数
    private String oldHead="";


    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        // Title passed by the caller in the "title" extra.
        title = getIntent().getStringExtra("title");
        // Area picker helper; its selection callbacks come back through the OnAreaClickListener
        // methods below once initListener registers them.
        areaUntil = new AreaUntil(this);
    }

    @Override
    protected void initData() {
        // Created before loadData so the type-list callback always has a list to clear and fill.
        identitList = new ArrayList<>();
        loadData();
    }

    /**
     * Loaded profile, null until the get request returns code "000"; saving is blocked while it is
     * null because saveInfo copies many of its fields unchanged.
     */
    private UserDetailsBean.DataBean data;

    /**
     * Sends two independent async requests, profile and identity types, whose callbacks may arrive
     * in either order; on error each only logs.
     */
    private void loadData() {
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        UserDetailsBean userDetailsBean = JSON.parseObject(response, UserDetailsBean.class);
                        // Only a "000" code is used; the profile is stored in JGApplication and
                        // its values are copied into fields before the views are filled.
                        if ("000".equals(userDetailsBean.getCode())) {
                            JGApplication.setUserTypeBean(userDetailsBean);
                            data = userDetailsBean.getData();
                            mStrName = data.getName();
                            mDistrictStr = data.getDistrict();
                            mStrCompanyName = data.getCompanyName();
                            mStrSeekInfo = data.getDemandInfo();
                            mStrSupplyInfo = data.getSupplyInfo();
                            imgUrl = data.getAvatarUrl();
                            mStrIdentity = data.getUserType();
                            // Main business is written straight into its view instead of a field,
                            // and saveInfo reads it back from the view.
                            etMainBusiness.setText(data.getMainBusiness());
                            setUserInformation();
                        }
                    }
                });
        HashMap<String, String> map = new HashMap<>();
        // Page 0 with size Integer.MAX_VALUE asks for every user type in a single page.
        map.put("page", "0");
        map.put("size", "2147483647");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/user/userType/getList"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        UserTypeBean userTypeBean = JSON.parseObject(response, UserTypeBean.class);
                        if ("000".equals(userTypeBean.getCode())) {
                            userTyList = userTypeBean.getData().getContent();
                            // Cleared before refilling so a repeated load never duplicates names.
                            identitList.clear();
                            for (UserType tyList : userTyList) {
                                identitList.add(tyList.getName());
                            }
                        }
                    }
                });
    }

    /**
     * Pushes the loaded values into the views; the address is split on "/" into province, city and
     * district.
     */
    private void setUserInformation() {
        GlideUtils.loadCircularImg(mActivity, imgUrl, mIvHeadPortrait);
        mEtMemberName.setText(mStrName);
        mEtCorporateName.setText(mStrCompanyName);
        mEtDemandInformation.setText(mStrSeekInfo);
        mEtSupplyInformation.setText(mStrSupplyInfo);
        mTvIdentity.setText(mStrIdentity);
        if (StringUtils.isNotEmpty(mDistrictStr)) {
            String[] split = mDistrictStr.split("/");
            // Parts are assigned in order, so a short value such as "A/B" sets province and city,
            // then split[2] throws and the catch leaves the district fields as they were.
            try {
                mTvProvince.setText(split[0]);
                mProviceName = split[0];
                mTvCity.setText(split[1]);
                mCityName = split[1];
                mTvDistrict.setText(split[2]);
                mDistrictName = split[2];
            } catch (Exception e) {

            }
        }

    }



    @Override
    protected void initListener() {
        // Registers this activity for the area picker's province, city and district callbacks.
        areaUntil.setOnAreaClickListener(this);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_personal_info1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The picker setting exists only after selectPhotos has run, hence the null check before
        // releasing it.
        if (mGlobalSetting != null) {
            mGlobalSetting.onDestroy();
        }
    }

    protected static final int REQUEST_CODE_CHOOSE = 236;

    GlobalSetting mGlobalSetting;

    /**
     * 申请权限后打开选择图片面板
     */
    private void getPermission() {
        // Asks for storage and camera permissions through PermissionX; the result callback then
        // opens the picker.
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.CAMERA);
        PermissionX.init(this)
                .permissions(permissions)
                .request((allGranted, grantedList, deniedList) -> {
                    selectPhotos();
                });
    }

    /**
     * 打开选择图片面板
     */
    private void selectPhotos() {
        // Camera and album are both limited to images; the chosen file comes back in
        // onActivityResult under REQUEST_CODE_CHOOSE.
        CameraSetting setting = new CameraSetting().mimeTypeSet(MimeType.ofImage());
        AlbumSetting albumSetting = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofImage())
                .countable(true)
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .originalEnable(true)
                .maxOriginalSize(10);
        //        打开选择器
        mGlobalSetting = MultiMediaSetting.from(this)
                .choose(MimeType.ofImage());
        // 相册
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.isImageEdit(true);
        // The save strategy names the app's file provider authority for files the camera writes;
        // at most the first selected file is used later.
        mGlobalSetting
                .allStrategy(new SaveStrategy(true, "com.example.zxwzl.fileprovider", "aabb"))
                .imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(null, 1, 0, 0, 0, 0, 0)
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10 with result 11 carries an "img_list" extra; an empty list clears both avatar
        // sources and shows the app logo.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> realImgList = data.getStringArrayListExtra("img_list");
            if (realImgList.size() == 0) {
                HeadFile = null;
                // The current URL is kept in oldHead before imgUrl is cleared.
                oldHead=imgUrl;
                imgUrl="";
                ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_logo, mIvHeadPortrait, 250);
            }

        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            try {
                // Picker files are handled only when the "extra_result_apply" extra is false or
                // missing.
                if (!data.getBooleanExtra("extra_result_apply", false)) {
                    // 赋值新的url集合
                    List<LocalFile> localMedia = MultiMediaSetting.obtainLocalFileResult(data);
                    // Any video without a width gets its width, height and duration filled from
                    // MediaUtils.
                    for (LocalFile lc : localMedia) {
                        // 如果宽高为空，并且是视频，就初始化宽高
                        if (lc.getWidth() == 0 && lc.isVideo()) {
                            MediaExtraInfo videoSize = MediaUtils.getVideoSize(this.getApplication(), lc.getPath());
                            lc.setWidth(videoSize.getWidth());
                            lc.setHeight(videoSize.getHeight());
                            // 赋予时长
                            lc.setDuration(videoSize.getDuration());
                        }
                    }
                    // The first file is previewed and kept as HeadFile right away, so a save is
                    // possible even if the crop screen returns nothing.
                    ImageLoaderManager.loadRoundImage(mActivity, localMedia.get(0).getPath(), mIvHeadPortrait, 250);
                    this.HeadFile = new File(localMedia.get(0).getPath());
                    // Output path for the crop: the source's directory, "/", its name without
                    // extension, "_new", "." and its extension, as returned by FileUtil.
                    String filePath = FileUtil.getFileNamePath(localMedia.get(0).getPath()) +
                            "/" +
                            FileUtil.getFileNameNoEx(FileUtil.getFileNameFromPath(localMedia.get(0).getPath())) +
                            "_new" +
                            "." +
                            FileUtil.getExtensionName(localMedia.get(0).getPath());
                    LogUtils.i("文件名" + filePath);
                    Intent intent = new Intent(mActivity, ClippingViewActivity.class);
                    intent.putExtra("fileNews", HeadFile);
                    intent.putExtra("news", filePath);
                    // The crop screen gets the source file in "fileNews" and the target path in
                    // "news" and reports back under PICTURE_CROPPING_CODE.
                    startActivityForResult(intent, PICTURE_CROPPING_CODE);
                    oldHead=imgUrl;
                    // Clearing imgUrl makes the avatar count as changed, so the old URL is not
                    // sent again.
                    imgUrl = "";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == PICTURE_CROPPING_CODE && resultCode == 666) {
            // The cropped file path returned in "news" replaces the picked file as the pending
            // upload.
            String path = data.getStringExtra("news");
            HeadFile = new File(path);
            LogUtils.i(path);
            ImageLoaderManager.loadRoundImage(mActivity, HeadFile, mIvHeadPortrait, 250);

        }
    }


    @OnClick({R.id.id_iv_head_portrait, R.id.id_ll_head_portrait,R.id.tvSave, R.id.id_tv_identity, R.id.id_tv_province, R.id.id_tv_city, R.id.id_tv_district, R.id.rlBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_head_portrait:
            case R.id.id_ll_head_portrait:
                // Double-click guard stops the permission flow from opening twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // With all three permissions already granted the avatar menu opens at once;
                // otherwise an explanatory dialog first asks for them.
                if (Permissions.isHasPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    modifyHeadPortrait();
                } else {
                    new PermissionDialog(mActivity)
                            .setOnPermissionClickListener(() -> Permissions.with(mActivity)
                                    .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .request(new OnPermission() {
                                        @Override
                                        public void hasPermission(List<String> granted, boolean isAll) {
                                            // Proceeds only when every requested permission was
                                            // granted; a partial grant only shows a toast.
                                            if (isAll) {
                                                modifyHeadPortrait();
                                            } else {
                                                ToastUtil.showShort(mActivity, "部分权限获取失败");
                                            }

                                        }

                                        @Override
                                        public void noPermission(List<String> denied, boolean quick) {
                                            // When quick is true the user is sent to the app's
                                            // permission settings instead of being shown a toast.
                                            if (quick) {
                                                Permissions.gotoPermissionSettings(mActivity);
                                            } else {
                                                ToastUtil.showShort(mActivity, "获取权限失败");
                                            }
                                        }
                                    }))
                            .show();
                }
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvSave:
                // Blocked until the profile has loaded, because saveInfo reads data.
                if (data == null) {
                    return;
                }
                preservation();
                break;
            case R.id.id_tv_identity:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                setIdentity();
                break;
            case R.id.id_tv_province:
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city:
                // A city list needs a province name; empty and the "请选择" placeholder both count as
                // not chosen.
                if (TextUtils.isEmpty(mProviceName) || "请选择".equals(mProviceName) || "".equals(mProviceName)) {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                    return;
                }
                areaUntil.getCityDatasName(mProviceName);
                break;
            case R.id.id_tv_district:
                // A district list needs both province and city, so the same placeholder check is
                // applied to the city.
                if (TextUtils.isEmpty(mCityName) || "请选择".equals(mCityName) || "".equals(mCityName)) {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                    return;
                }
                areaUntil.getDistrictDatasName(mProviceName, mCityName);
                break;
            default:
                break;

        }
    }


    /**
     * 修改头像
     */
    private void modifyHeadPortrait() {
        // With an avatar present, as URL or pending file, a menu offers delete (position 0) or
        // update (position 1); with none it goes straight to the picker.
        if (StringUtils.isNotEmpty(imgUrl) || HeadFile != null) {
            List<String> dataAll = new ArrayList<>();
            dataAll.add("删除头像");
            dataAll.add("更新头像");
            ListBottomDialog multifunctionalBottomDialog = new ListBottomDialog(mActivity);
            multifunctionalBottomDialog.setList(dataAll);
            multifunctionalBottomDialog.setCallback(position -> {
                switch (position) {
                    case 0:
                        // Deleting clears both sources, so the next save sends an empty avatarUrl
                        // and uploads nothing.
                        HeadFile = null;
                        imgUrl="";
                        ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_default_head, mIvHeadPortrait, 250);
                        break;
                    case 1:
                        getPermission();
                        break;
                    default:
                        break;
                }
            });
            multifunctionalBottomDialog.show();
        } else {
            getPermission();
        }

    }

    /**
     * 选择身份
     */
    private void setIdentity() {
        // Returns until the type list has loaded; identitList is filled in the same callback, so
        // the two stay in step.
        if (userTyList == null) {
            return;
        }
        ListBottomDialog multifunctionalBottomDialog = new ListBottomDialog(this);
        multifunctionalBottomDialog.setList(identitList);
        // Only the label changes here; getInputContent copies it into mStrIdentity when saving.
        multifunctionalBottomDialog.setCallback(position -> mTvIdentity.setText(identitList.get(position)));
        multifunctionalBottomDialog.show();

    }


    @Override
    public void OnProvinceClickListener(String proviceItem, String title) {
        mTvCity.setText("");
        mTvDistrict.setText("");
        mCityName = "";
        mDistrictName = "";
        mTvProvince.setText(proviceItem);
        mProviceName = proviceItem;
    }

    @Override
    public void OnCityClickListener(String cityItem, String title) {
        mTvDistrict.setText("");
        mDistrictName = "";
        mCityName = cityItem;
        mTvCity.setText(cityItem);
    }

    @Override
    public void OnCountyClickListener(String countyItem, String title) {
        mDistrictName = countyItem;
        mTvDistrict.setText(countyItem);
    }

    /**
     * Flow: guard, login check, read inputs, wait dialog, then upload the avatar file if any and
     * finally saveInfo; each failure path dismisses the dialog.
     */
    private void preservation() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (!CheckLoginDialog.againJudgeLogin(this)) {
            return;
        }
        // Inputs are read before the upload so saveInfo sends what was on screen when Save was
        // tapped.
        getInputContent();
        radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "修改资料");
        if (HeadFile!=null){
            SavePhotoUtils.savePhoto(HeadFile, "pppe/avater", savePhotoBean -> {
                if (savePhotoBean != null) {
                    // Upload success is code 1; the first https URL becomes imgUrl before the
                    // profile is sent.
                    if (1 == savePhotoBean.getCode()) {
                        imgUrl = savePhotoBean.getUrl().getHttps().get(0);
                        saveInfo();
                    } else {
                        radishDialog.dismiss();
                        ToastUtil.showLong(PersonalInfoActivity.this, savePhotoBean.getCode());
                    }
                } else {
                    radishDialog.dismiss();
                }
            });

        }else {
            saveInfo();
        }

    }
    /**
     * Builds the full update form from the current fields, the stored login values and the loaded
     * profile, then posts it with the bearer token.
     */
    private void saveInfo(){
        HashMap<String, String> map = new HashMap<>();
        map.put("addCard","true");
        map.put("companyName",mStrCompanyName);
        map.put("mainBusiness",etMainBusiness.getText().toString());
        // The district key is sent only when a province is set; e.g. province "A", city "",
        // district "C" sends just "A", because the district is used only under a non-empty city.
        if (StringUtils.isNotEmpty(mProviceName)){
            if (StringUtils.isNotEmpty(mCityName)){
                if (StringUtils.isNotEmpty(mDistrictName)){
                    map.put("district",StringUtils.appand(mProviceName,"/",mCityName,"/",mDistrictName));
                }else {
                    map.put("district",StringUtils.appand(mProviceName,"/",mCityName));
                }
            }else {
                map.put("district",StringUtils.appand(mProviceName));
            }
        }
        map.put("name",mStrName);
        // Password and phone come from SPUtils under "password" and "username", with empty strings
        // as defaults.
        map.put("password",(String)SPUtils.get(mActivity,"password",""));
        map.put("phone",(String)SPUtils.get(mActivity,"username",""));
        map.put("userType",mStrIdentity);
        map.put("avatarUrl",imgUrl);
        map.put("demandInfo",mStrSeekInfo);
        map.put("supplyInfo",mStrSupplyInfo);
        // These profile fields are not edited on this page and are sent back as loaded so the
        // update keeps them.
        map.put("photoAlbum",data.getPhotoAlbum());
        map.put("companyDetails",data.getCompanyDetails());
        map.put("companyPic",data.getCompanyPic());
        map.put("factoryLogo",data.getFactoryLogo());
        map.put("productPic",data.getProductPic());
        map.put("productPicIntroduce",data.getProductPicIntroduce());
        map.put("enterpriseAlbum",data.getEnterpriseAlbum());
        map.put("enterpriseAlbumIntroduce",data.getEnterpriseAlbumIntroduce());
        map.put("factoryPic",data.getFactoryPic());
        // A copy without the password is logged so the password never reaches the log.
        HashMap<String, String> logMap = new HashMap<>(map);
        logMap.remove("password");
        LogUtils.i(logMap.toString());
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/user/userInfo/update"));
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/user/userInfo/update"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShort(mActivity, "修改失败");
                        radishDialog.dismiss();
                        LogUtils.i("修改失败" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is dismissed on every response; a code other than "000"
                        // leaves the page open with no message.
                        radishDialog.dismiss();
                        LogUtils.i("修改成功" + response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            // On success the saved values are mirrored into SPUtils, with the
                            // district built by the same rule as the request.
                            SPUtils.put(mActivity, "name", mStrName);
                            SPUtils.put(mActivity, "avatarUrl", imgUrl);
                            SPUtils.put(mActivity, "userType", mStrIdentity);
                            if (StringUtils.isNotEmpty(mProviceName)){
                                if (StringUtils.isNotEmpty(mCityName)){
                                    if (StringUtils.isNotEmpty(mDistrictName)){
                                        SPUtils.put(mActivity, "district", StringUtils.appand(mProviceName,"/",mCityName,"/",mDistrictName));
                                    }else {
                                        SPUtils.put(mActivity, "district", StringUtils.appand(mProviceName,"/",mCityName));
                                    }
                                }else {
                                    SPUtils.put(mActivity, "district", StringUtils.appand(mProviceName));
                                }
                            }
                            SPUtils.put(mActivity, "phone", (String) SPUtils.get(mActivity, "username", ""));
                            // LoginInBus(3) tells subscribers the profile changed before this page
                            // closes.
                            EventBus.getDefault().post(new LoginInBus(3));
                            finish();
                        }
                    }
                });
    }

    /**
     * 获取输入的内容
     */
    private void getInputContent() {
        mStrName = mEtMemberName.getText().toString().trim();
        mStrIdentity = mTvIdentity.getText().toString().trim();
        mStrCompanyName = mEtCorporateName.getText().toString().trim();
        mStrSupplyInfo = mEtSupplyInformation.getText().toString().trim();
        mStrSeekInfo = mEtDemandInformation.getText().toString().trim();
    }


}
