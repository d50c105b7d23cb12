/*
 * Receives WeChat SDK callbacks in an activity: onCreate and onNewIntent hand the launching Intent
 * to the shared JGApplication.WX_API, which calls back onReq or onResp. Each response is passed to
 * wechatShare, which shows a toast for the result code and closes the activity.
 */
package com.example.zxwzl.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.example.zxwzl.config.JGApplication;
import com.radish.framelibrary.utils.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    protected void onCreate(Bundle savedInstanceState) {
        // Replaces the application-wide WX_API with a new instance each time this activity is
        // created; WXPayEntryActivity does the same.
        JGApplication.WX_API = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        JGApplication.WX_API.handleIntent(getIntent(), this);
        super.onCreate(savedInstanceState);
        LogUtils.e("====微信分享====");
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.e("====onReq====");
    }


    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery when an existing instance is
        // reused, and the handler then dispatches it as in onCreate.
        setIntent(intent);
        JGApplication.WX_API.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.i(baseResp.toString());
        LogUtils.e(baseResp.getType() + "" + "====onResp====");
        // Every response goes to the share handler, whatever its type.
        wechatShare(baseResp);
    }


    private void wxLogin(BaseResp baseResp) {
    }

    /**
     * 微信分享
     *
     * @param response
     */
    private void wechatShare(BaseResp response) {
        // A code not listed below matches no case, so no toast is shown and the activity stays
        // open.
        switch (response.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "分享被取消", Toast.LENGTH_LONG).show();
                finish();
                break;

            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_COMM:
            case BaseResp.ErrCode.ERR_SENT_FAILED:
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_BAN:
                Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
                finish();
                break;
        }
    }
}
