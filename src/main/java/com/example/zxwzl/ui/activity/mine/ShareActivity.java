/*
 * Shares a link, made of a URL, a title and a description, to a WeChat friend, the WeChat
 * timeline, QQ or QQ Zone, and shows the same URL as a QR code. Intent extras provide the share
 * type, URL, title and description; initData fills a missing title from the app config and a
 * missing URL from one built with the user's name. Each target button sets WXCallBack.shareTarget
 * before sharing. WeChat shares are recorded through SaveShareResultUtil and the screen closes at
 * once, while QQ shares are recorded only when ShareListener.onComplete fires. onResume
 * regenerates the QR image on every resume.
 */
package com.example.zxwzl.ui.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.bus.RefreshBus;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.ConfigSystem;
import com.example.zxwzl.ui.activity.user.LoginActivity;
import com.example.zxwzl.utlis.share.SaveShareResultUtil;
import com.example.zxwzl.view.TitleBuilderView;
import com.example.zxwzl.wxapi.WXCallBack;
import com.example.zxwzl.wxapi.WxShareUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.radish.framelibrary.utils.StringUtil;
import com.radish.framelibrary.utils.ToastUtil;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Hashtable;

import org.greenrobot.eventbus.EventBus;

public class ShareActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Fixed image address sent as the preview image for both QQ targets; WeChat shares use the
     * bundled logo bitmap instead.
     */
    public static final String SHARE_IOCN = "https://manager.app.example/web/icon/logo.png";
    @BindView(R.id.share_wx_tv)
    TextView mWxTv;//微信
    @BindView(R.id.share_wxcircle_tv)
    TextView mWxCircleTv;//朋友圈
    @BindView(R.id.share_qq_tv)
    TextView mQQTv;//QQ
    @BindView(R.id.share_qzone_tv)
    TextView mQZoneTv;//QQ空间
    @BindView(R.id.share_hint_tv)
    TextView mHintTv;//提示
    @BindView(R.id.share_zxing_ll)
    LinearLayout mZXingLl;//二维码
    private Bitmap bitmap;
    /**
     * Size of the generated QR bitmap in pixels; 200 by 200 gives a 40,000-entry pixel array in
     * createQRImage.
     */
    private int QR_WIDTH = 200;
    private int QR_HEIGHT = 200;
    @BindView(R.id.share_zxing_iv)
    ImageView mZXingIv;//二维码Iv
    private String mShareType;//分享类型 0二维码分享 1链接分享
    private String shareUrl;//分享路径 如果传过来则用传过来，否则用本地的
    /**
     * initView overwrites these empty defaults with the extras, which are null when absent; later
     * checks use TextUtils.isEmpty, so null and "" behave the same.
     */
    private String shareTitle = "";//分享的题目
    private String shareDesc = "";//分享的内容
    /**
     * Created in initTitle; qqShare and qzoneShare both use it.
     */
    private Tencent mTencent;//QQ分享
private String memberID;
    @Override
    protected int initLayout() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        mShareType = getIntent().getStringExtra("shareType");
        shareUrl = getIntent().getStringExtra("shareUrl");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareDesc = getIntent().getStringExtra("shareDesc");
        TitleBuilderView titleBar = new TitleBuilderView(this);
        titleBar
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("分享")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        // Must exist before a QQ or QQ Zone button is pressed, since those paths call mTencent
        // directly.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);//QQ分享
    }

    @Override
    protected void initData() {
        //分享的题目
        ConfigSystem configSystem = JGApplication.getConfigSystem();
        // The config title is used only when no title came with the intent; if there is no config,
        // the title stays null or empty.
        if (null != configSystem &&
                TextUtils.isEmpty(shareTitle)) {
            shareTitle = configSystem.getData().getShareTitle();
        }
        //分享的路径
        if (TextUtils.isEmpty(shareUrl)) {
            // Any exception while reading the user's name, such as no user data loaded, falls back
            // to the same URL with an empty name.
            try {
                shareUrl = "https://api.app.example/shareapi/appShare.html?name=" +
                        JGApplication.getUserTypeBean().getData().getName();
            }catch (Exception e){
                e.printStackTrace();
                shareUrl = "https://api.app.example/shareapi/appShare.html?name=";
            }
        }
        // A missing share type becomes "0", so the QR section shows by default.
        if (TextUtils.isEmpty(mShareType)) {
            mShareType = "0";
        }
        // Values other than "0" and "1" leave the QR section at whatever the layout sets.
        switch (mShareType) {
            case "0":
                mZXingLl.setVisibility(View.VISIBLE);
                break;
            case "1":
                mZXingLl.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    //点击事件监听
    @OnClick({R.id.share_wx_tv, R.id.share_wxcircle_tv, R.id.share_qq_tv, R.id.share_qzone_tv, R.id.share_hint_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_wx_tv:
                // Set before wechatShare, which records the share with this target at once.
                WXCallBack.shareTarget = "微信好友";
                wechatShare(0);
                break;
            case R.id.share_wxcircle_tv:
                WXCallBack.shareTarget = "微信朋友圈";
                wechatShare(1);
                break;
            case R.id.share_qq_tv:
                WXCallBack.shareTarget = "QQ好友";
                qqShare();
                break;
            case R.id.share_qzone_tv:
                WXCallBack.shareTarget = "QQ空间";
                qzoneShare();
                break;
            case R.id.share_hint_tv:
                //去登录
                startActivity(new Intent(ShareActivity.this, LoginActivity.class));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
        }
    }

    /**
     * 微信分享
     */
    private void wechatShare(int flag) {
        // The app logo is decoded again on each call and passed as the WeChat thumbnail.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);
        switch (flag) {
            case 0:
                WxShareUtils.shareWXSceneSessionWeb(mActivity, "YOUR_WX_APP_ID", shareUrl, shareTitle, shareDesc,
                        bmp);
                break;
            case 1:
                WxShareUtils.shareWXSceneTimelineWeb(mActivity, "YOUR_WX_APP_ID", shareUrl, shareTitle, shareDesc,
                        bmp);
                break;
        }
        // The share is recorded as soon as it is handed to WeChat, and the activity closes without
        // waiting for a WeChat result.
        SaveShareResultUtil.share(this);
        finish();
    }

    /**
     * QQ分享
     */
    private void qqShare() {
        Bundle params = new Bundle();
        // The default QQ type sends the title, summary, target URL and image URL set below as one
        // link message.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        //分享的标题
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareTitle);
        //分享的消息摘要
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareDesc);
        //这条分享消息被好友点击后的跳转URL
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);
        //分享的图片URL
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, SHARE_IOCN);
        mTencent.shareToQQ(this, params, new ShareListener());
    }

    /**
     * QQ空间分享
     */
    private void qzoneShare() {
        // Builds the same title, summary, target URL and image as qqShare, but with literal key
        // names and an extra "cflag" of 1, and sends them through the same shareToQQ call and
        // listener.
        Bundle params = new Bundle();
        //分享额外选项
        params.putInt("cflag", 1);
        //分享的消息标题
        params.putString("title", shareTitle);
        //分享的消息摘要
        params.putString("summary", shareDesc);
        //点击后的跳转URL
        params.putString("targetUrl", shareUrl);
        //分享的图片URL
        params.putString("imageUrl", SHARE_IOCN);
        mTencent.shareToQQ(this, params, new ShareListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000002 posts RefreshBus(0) on EventBus and closes the screen; every other
        // result goes to the Tencent SDK so ShareListener gets the QQ outcome.
        if (requestCode == 1000002) {
            EventBus.getDefault().post(new RefreshBus(0));
            finish();
        } else {
            //将结果交给QQ分享回调
            Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener());
        }
    }

    //自定义监听器
    private class ShareListener implements IUiListener {

        /**
         * Only a completed QQ share is recorded; errors and cancels just show a toast.
         */
        @Override
        public void onComplete(Object response) {//完成
            ToastUtil.showShort(ShareActivity.this, "分享成功");
            SaveShareResultUtil.share(ShareActivity.this);
        }

        @Override
        public void onError(UiError uiError) {//错误
            ToastUtil.showShort(ShareActivity.this, "分享出错");
        }

        @Override
        public void onCancel() {//取消
            ToastUtil.showShort(ShareActivity.this, "分享被取消");
        }

        @Override
        public void onWarning(int i) {

        }
    }

    /**
     * 创建分享二维码
     */
    public void createQRImage(String url) {
        // A null or empty url returns with the image unchanged; an encoding failure is caught and
        // printed and also leaves the previous image.
        try {
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // UTF-8 encoding keeps non-ASCII characters in the URL, such as a Chinese user name,
            // intact in the code.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix bitMatrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            // One ARGB int per pixel in row-major order: pixel (x=3, y=2) goes to index 2*200+3 =
            // 403.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Set modules are drawn opaque black and unset ones opaque white, so the
                        // code has no transparent areas.
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            // ARGB_8888 matches the 32-bit ARGB values in pixels, so setPixels copies them without
            // conversion.
            bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            mZXingIv.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after each return to this screen, for example from QQ, so the image is rebuilt from
        // the current shareUrl; mZXingLl's visibility, set in initData, is not changed here.
        mHintTv.setText("扫一扫");
        mZXingIv.setVisibility(View.VISIBLE);
        // The URL goes through StringUtil.appand before it is encoded.
        createQRImage( StringUtil.appand( shareUrl));
    }
}
