/*
 * Lets a signed-in user edit a company profile and submit it as an enterprise application. On
 * start it sends two requests without waiting for either: one loads the profile, the other loads
 * the user types. It then fills the form and splits the stored image URLs into six groups held in
 * pics. Groups 0 to 2 each show one image in an ImageView, and groups 3 to 5 show grids through
 * adapters built on the same lists. Picking or previewing sets which to the active group, and
 * onActivityResult writes into that group. Saving uploads each group's local files in order, swaps
 * in the returned URLs, then posts the whole form.
 */
package com.example.zxwzl.ui.activity.businesscard;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.ImagePickerAdapter;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.bus.LoginInBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.entity.user.UserDetailsBean;
import com.example.zxwzl.entity.user.UserType;
import com.example.zxwzl.entity.user.UserTypeBean;
import com.example.zxwzl.ui.activity.other.PlusImageActivity;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.utlis.GlideUtils;
import com.example.zxwzl.utlis.SavePhotoUtils;
import com.example.zxwzl.utlis.configuration.GifSizeFilter;
import com.example.zxwzl.utlis.configuration.Glide4Engine;
import com.example.zxwzl.view.ClearWriteEditText;
import com.example.zxwzl.view.TitleBuilderView;
import com.example.zxwzl.view.dialog.BaseShowDialog;
import com.example.zxwzl.view.dialog.ListBottomDialog;
import com.permissionx.guolindev.PermissionX;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhongjh.albumcamerarecorder.settings.AlbumSetting;
import com.zhongjh.albumcamerarecorder.settings.CameraSetting;
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;
import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zxw.arealibrary.until.AreaUntil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑企业信息（实力企业申请）：资料从 /user/userInfo/get 读入，图片先上传，再提交 /user/powerfulEnterpriseApply
 */
public class EditEnterpriseInformationActivity extends MyBaseActivity implements AreaUntil.OnAreaClickListener {
    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_ll_head_portrait)
    LinearLayout mLlHeadPortrait;
    @BindView(R.id.id_et_member_name)
    ClearWriteEditText mEtMemberName;
    @BindView(R.id.id_tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.id_ll_identity)
    LinearLayout mLlIdentity;
    @BindView(R.id.id_et_corporate_name)
    ClearWriteEditText mEtCorporateName;
    @BindView(R.id.id_tv_province)
    TextView mTvProvince;
    @BindView(R.id.id_tv_city)
    TextView mTvCity;
    @BindView(R.id.id_tv_district)
    TextView mTvDistrict;
    @BindView(R.id.id_et_demand_information)
    ClearWriteEditText mEtDemandInformation;
    @BindView(R.id.id_et_supply_information)
    ClearWriteEditText mEtSupplyInformation;
    @BindView(R.id.id_et_raw_material)
    ClearWriteEditText mEtRawMaterial;
    @BindView(R.id.id_et_enterprise_introduction)
    ClearWriteEditText mEtEnterpriseIntroduction;
    @BindView(R.id.id_et_main_business)
    ClearWriteEditText mEtMainBusiness;
    @BindView(R.id.id_et_product_pic_introduce)
    ClearWriteEditText mEtProductPicIntroduce;
    @BindView(R.id.id_iv_company_map)
    ImageView mIvCompanyMap;
    @BindView(R.id.id_iv_top_poster)
    ImageView mIvTopPoster;
    @BindView(R.id.recyclerView_main_publicity_map)
    RecyclerView mRecyclerViewMainPublicityMap;
    @BindView(R.id.recyclerView_company_product_diagram)
    RecyclerView mRecyclerViewCompanyProductDiagram;
    @BindView(R.id.recyclerView_raw_material)
    RecyclerView mRecyclerViewRawMaterial;

    /**
     * Passed to the picker; onActivityResult uses it to tell picker results apart from preview
     * results, which use code 10.
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;
    /**
     * Upper bound for each grid group; single-image groups pass 1 to pick instead.
     */
    private static final int MAX = 6;
    /**
     * 六组图片及提交时的字段：0 企业标志，1 公司图，2 顶部海报（各一张），3 主宣传图，4 产品图，5 原材料图（各至多 MAX 张）
     */
    private static final String[] KEYS = {"factoryLogo", "factoryPic", "companyPic", "photoAlbum", "productPic", "enterpriseAlbum"};
    /**
     * One list per KEYS entry, in the same order. Entries are local file paths until upload
     * replaces them with http URLs. Groups 3 to 5 are also handed to the grid adapters.
     */
    private final List<ArrayList<String>> pics = new ArrayList<>();
    /**
     * adapters[i] drives the grid for group i + 3.
     */
    private final ImagePickerAdapter[] adapters = new ImagePickerAdapter[3];
    /**
     * ImageViews for groups 0 to 2 in KEYS order, filled in initView.
     */
    private ImageView[] singles;
    /**
     * 正在选图的那一组
     */
    private int which;
    /**
     * Stays null until the profile load succeeds; saving is skipped while it is null, and save
     * reads avatarUrl from it.
     */
    private UserDetailsBean.DataBean data;
    /**
     * Filled asynchronously from the user-type list; the identity dialog shows whatever has
     * arrived by the time it opens.
     */
    private final List<String> identityList = new ArrayList<>();
    private AreaUntil areaUntil;
    /**
     * An empty value means not chosen. That blocks picking the next level and drops the segment
     * from the saved district.
     */
    private String province = "", city = "", district = "";
    /**
     * Kept so onDestroy can release the picker settings.
     */
    private GlobalSetting mGlobalSetting;
    /**
     * Shown while saving; each outcome that upload and save handle dismisses it.
     */
    private RadishDialog radishDialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_edit_enterprise_information;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish())
                .setMiddleTitleText("企业信息");
    }

    @Override
    protected void initView() {
        areaUntil = new AreaUntil(this);
        singles = new ImageView[]{mIvHeadPortrait, mIvCompanyMap, mIvTopPoster};
        RecyclerView[] recyclerViews = {mRecyclerViewMainPublicityMap, mRecyclerViewCompanyProductDiagram, mRecyclerViewRawMaterial};
        // Creates one empty list per key, so pics.get(i) is valid for i from 0 to 5 before any
        // data arrives.
        for (String ignored : KEYS) {
            pics.add(new ArrayList<>());
        }
        for (int i = 0; i < 3; i++) {
            // Copied into an effectively final local so each listener keeps its own group; the
            // loop variable i cannot be captured by a lambda.
            int slot = i + 3;
            adapters[i] = new ImagePickerAdapter(this, pics.get(slot), MAX);
            adapters[i].setOnItemClickListener((view, position) -> {
                which = slot;
                // The add tile opens the picker with MAX; any other position opens the preview,
                // which can hand back an edited list.
                if (position == JGApplication.IMAGE_ITEM_ADD) {
                    pick(MAX);
                } else {
                    // 预览，可删除
                    Intent intent = new Intent(mActivity, PlusImageActivity.class);
                    intent.putStringArrayListExtra("img_list", pics.get(slot));
                    intent.putExtra("position", position);
                    // The preview answers request code 10 with result code 11, and
                    // onActivityResult then replaces the group's list.
                    startActivityForResult(intent, 10);
                }
            });
            // Each grid lays out three columns.
            recyclerViews[i].setLayoutManager(new GridLayoutManager(this, 3));
            recyclerViews[i].setAdapter(adapters[i]);
        }
    }

    @Override
    protected void initListener() {
        areaUntil.setOnAreaClickListener(this);
    }

    @Override
    protected void initData() {
        // Loads the profile with the bearer token; on code "000" it stores data and fills the
        // form. A failure is only logged, so data stays null and saving stays disabled.
        OkHttpUtils.post()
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
                        UserDetailsBean bean = JSON.parseObject(response, UserDetailsBean.class);
                        if ("000".equals(bean.getCode())) {
                            data = bean.getData();
                            setInformation();
                        }
                    }
                });
        // Page 0 with size Integer.MAX_VALUE requests every user type in a single page.
        Map<String, String> map = new HashMap<>();
        map.put("page", "0");
        map.put("size", "2147483647");
        OkHttpUtils.get()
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
                        UserTypeBean bean = JSON.parseObject(response, UserTypeBean.class);
                        if ("000".equals(bean.getCode())) {
                            // Names are appended in server order, and the identity dialog's
                            // callback position indexes this list.
                            for (UserType type : bean.getData().getContent()) {
                                identityList.add(type.getName());
                            }
                        }
                    }
                });
    }

    private void setInformation() {
        mEtMemberName.setText(data.getName());
        mTvIdentity.setText(data.getUserType());
        mEtCorporateName.setText(data.getCompanyName());
        mEtDemandInformation.setText(data.getDemandInfo());
        mEtSupplyInformation.setText(data.getSupplyInfo());
        mEtMainBusiness.setText(data.getMainBusiness());
        mEtEnterpriseIntroduction.setText(data.getCompanyDetails());
        mEtProductPicIntroduce.setText(data.getProductPicIntroduce());
        mEtRawMaterial.setText(data.getEnterpriseAlbumIntroduce());
        // 地区为“省/市/区”
        if (!TextUtils.isEmpty(data.getDistrict())) {
            // Example: "A/B/C" sets province A, city B and district C. "A" alone sets only the
            // province, and the listener chain clears city and district.
            String[] split = data.getDistrict().split("/");
            OnProvinceClickListener(split[0], null);
            if (split.length > 1) {
                OnCityClickListener(split[1], null);
            }
            if (split.length > 2) {
                OnCountyClickListener(split[2], null);
            }
        }
        // Same order as KEYS, so values[i] fills group i.
        String[] values = {data.getFactoryLogo(), data.getFactoryPic(), data.getCompanyPic(), data.getPhotoAlbum(), data.getProductPic(), data.getEnterpriseAlbum()};
        for (int i = 0; i < KEYS.length; i++) {
            if (!TextUtils.isEmpty(values[i])) {
                // Empty pieces are skipped, so "u1,,u2" yields two entries.
                for (String url : values[i].split(",")) {
                    if (!url.isEmpty()) {
                        pics.get(i).add(url);
                    }
                }
            }
        }
        showPictures();
    }

    /**
     * Redraws every group. Grids get their list again; each single slot shows its first URL, or
     * the add placeholder when its group is empty.
     */
    private void showPictures() {
        for (int i = 0; i < KEYS.length; i++) {
            if (i >= 3) {
                adapters[i - 3].setImages(pics.get(i));
            } else if (pics.get(i).isEmpty()) {
                singles[i].setImageResource(R.drawable.selector_image_add);
            } else {
                GlideUtils.loadImg(mActivity, pics.get(i).get(0), singles[i]);
            }
        }
    }

    @OnClick({R.id.id_iv_head_portrait, R.id.id_ll_head_portrait, R.id.id_tv_identity, R.id.id_ll_identity, R.id.id_tv_province, R.id.id_tv_city, R.id.id_tv_district, R.id.id_iv_company_map, R.id.id_iv_top_poster, R.id.id_btn_preservation})
    public void onViewClicked(View view) {
        // Returns early when NoDoubleClickUtils reports a repeat click; this applies to every
        // button here, including save.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_iv_head_portrait:
            case R.id.id_ll_head_portrait:
                // Single-image slots pick one picture; which is set first so onActivityResult
                // knows the target group.
                which = 0;
                pick(1);
                break;
            case R.id.id_iv_company_map:
                which = 1;
                pick(1);
                break;
            case R.id.id_iv_top_poster:
                which = 2;
                pick(1);
                break;
            case R.id.id_tv_identity:
            case R.id.id_ll_identity:
                ListBottomDialog dialog = new ListBottomDialog(this);
                dialog.setList(identityList);
                // The chosen name is only shown in the text view; save reads it back from there.
                dialog.setCallback(position -> mTvIdentity.setText(identityList.get(position)));
                dialog.show();
                break;
            case R.id.id_tv_province:
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city:
                // City needs a province, and district needs a city; the area helper is asked for
                // the next level using the names chosen so far.
                if (TextUtils.isEmpty(province)) {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                } else {
                    areaUntil.getCityDatasName(province);
                }
                break;
            case R.id.id_tv_district:
                if (TextUtils.isEmpty(city)) {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                } else {
                    areaUntil.getDistrictDatasName(province, city);
                }
                break;
            case R.id.id_btn_preservation:
                // Requires a loaded profile and a passing login check; the upload chain starts at
                // group 0 and calls save after group 5.
                if (data != null && CheckLoginDialog.againJudgeLogin(mActivity)) {
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "保存中");
                    upload(0);
                }
                break;
        }
    }

    /**
     * 申请权限后打开选图面板，这一组最多 max 张
     */
    private void pick(int max) {
        // Passed to the picker along with max. Single slots report 0 because their new pick
        // replaces the old image. Example: a grid holding 4 pictures passes max 6 and have 4.
        int have = max == 1 ? 0 : pics.get(which).size();
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .request((allGranted, grantedList, deniedList) -> {
                    // Settings are rebuilt on every pick and kept in mGlobalSetting for onDestroy.
                    mGlobalSetting = MultiMediaSetting.from(this).choose(MimeType.ofImage());
                    mGlobalSetting.albumSetting(new AlbumSetting(false)
                            .mimeTypeSet(MimeType.ofImage())
                            .countable(true)
                            .addFilter(new GifSizeFilter(320, 320, 5242880))
                            .originalEnable(true)
                            .maxOriginalSize(10));
                    mGlobalSetting.cameraSetting(new CameraSetting().mimeTypeSet(MimeType.ofImage()));
                    mGlobalSetting
                            .allStrategy(new SaveStrategy(true, "com.example.zxwzl.fileprovider", "aabb"))
                            .imageEngine(new Glide4Engine())
                            .maxSelectablePerMediaType(null, max, 0, 0, have, 0, 0)
                            .forResult(REQUEST_CODE_CHOOSE);
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both kinds of result go to the group in which, so which must still name the group chosen
        // before the other screen opened.
        ArrayList<String> list = pics.get(which);
        // The preview returns its whole list, possibly shortened, which replaces the group's
        // contents.
        if (requestCode == 10 && resultCode == 11) {
            list.clear();
            list.addAll(intent.getStringArrayListExtra("img_list"));
        } else if (requestCode == REQUEST_CODE_CHOOSE && intent != null && !intent.getBooleanExtra("extra_result_apply", false)) {
            List<LocalFile> files = MultiMediaSetting.obtainLocalFileResult(intent);
            // 单张的一组换成新选的图
            if (which < 3 && !files.isEmpty()) {
                list.clear();
            }
            for (LocalFile file : files) {
                list.add(file.getPath());
            }
        }
        // Redraws for every request code, including unrelated ones.
        showPictures();
    }

    /**
     * 依次上传第 i 组起的本地图片，换成返回的地址，全部完成后保存
     */
    private void upload(int i) {
        // KEYS.length is 6, so the chain ends after group 5 by calling save.
        if (i == KEYS.length) {
            save();
            return;
        }
        ArrayList<String> list = pics.get(i);
        List<File> files = new ArrayList<>();
        for (String path : list) {
            // Anything that does not start with http counts as a local path to upload; server URLs
            // are kept as they are.
            if (!path.startsWith("http")) {
                files.add(new File(path));
            }
        }
        // A group with nothing local moves on without a network call.
        if (files.isEmpty()) {
            upload(i + 1);
            return;
        }
        SavePhotoUtils.savePhotoMore(mActivity, "pppe/enterprise", files, bean -> {
            // A code other than 1 stops the chain: later groups are not uploaded and nothing is
            // saved.
            if (bean.getCode() != 1) {
                radishDialog.dismiss();
                ToastUtil.showShort(mActivity, "图片上传失败");
                return;
            }
            List<String> urls = bean.getUrl().getHttps();
            // Returned URLs are matched to local entries in order, and u advances only on a
            // replaced entry. Example: [url0, /a.jpg, /b.jpg] with urls [U1, U2] becomes [url0,
            // U1, U2].
            for (int k = 0, u = 0; k < list.size(); k++) {
                if (!list.get(k).startsWith("http")) {
                    list.set(k, urls.get(u++));
                }
            }
            // Called from the upload callback, so groups upload one after another, never at the
            // same time.
            upload(i + 1);
        });
    }

    private void save() {
        Map<String, String> map = new HashMap<>();
        map.put("name", mEtMemberName.getText().toString().trim());
        map.put("userType", mTvIdentity.getText().toString());
        map.put("companyName", mEtCorporateName.getText().toString().trim());
        // Rebuilds the slash form and leaves out empty levels: province A, city B and no district
        // gives "A/B".
        map.put("district", province + (city.isEmpty() ? "" : "/" + city) + (district.isEmpty() ? "" : "/" + district));
        map.put("demandInfo", mEtDemandInformation.getText().toString().trim());
        map.put("supplyInfo", mEtSupplyInformation.getText().toString().trim());
        map.put("mainBusiness", mEtMainBusiness.getText().toString().trim());
        map.put("companyDetails", mEtEnterpriseIntroduction.getText().toString().trim());
        map.put("productPicIntroduce", mEtProductPicIntroduce.getText().toString().trim());
        map.put("enterpriseAlbumIntroduce", mEtRawMaterial.getText().toString().trim());
        // Not editable on this screen, so the loaded value is sent back.
        map.put("avatarUrl", data.getAvatarUrl());
        for (int i = 0; i < KEYS.length; i++) {
            // Joined with commas, the format setInformation splits; an empty group sends an empty
            // string.
            map.put(KEYS[i], TextUtils.join(",", pics.get(i)));
        }
        LogUtils.i(map.toString());
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/user/powerfulEnterpriseApply"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "保存失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        radishDialog.dismiss();
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // The server message is shown whether or not the code is "000".
                        ToastUtil.showShort(mActivity, bean.getMessage());
                        if ("000".equals(bean.getCode())) {
                            // “我的”页重新读取资料
                            EventBus.getDefault().post(new LoginInBus(3));
                            finish();
                        }
                    }
                });
    }

    @Override
    public void OnProvinceClickListener(String provinceItem, String title) {
        province = provinceItem;
        mTvProvince.setText(provinceItem);
        // Clears the city, which in turn clears the district, so old lower levels never pair with
        // a new province.
        OnCityClickListener("", title);
    }

    @Override
    public void OnCityClickListener(String cityItem, String title) {
        city = cityItem;
        mTvCity.setText(cityItem);
        // Clears the district, so it never pairs with a new city.
        OnCountyClickListener("", title);
    }

    @Override
    public void OnCountyClickListener(String countyItem, String title) {
        district = countyItem;
        mTvDistrict.setText(countyItem);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mGlobalSetting is set only once a pick has been opened, hence the null check.
        if (mGlobalSetting != null) {
            mGlobalSetting.onDestroy();
        }
    }
}
