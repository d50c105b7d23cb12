/*
 * Builds a WeChat web-page message with a title, description and compressed thumbnail and sends it
 * either to a chat session or to the timeline. Both share methods create an IWXAPI for the given
 * app id, stop with a toast if WeChat is not installed, and send the request through sendReq.
 * bmpToByteArray produces the thumbnail bytes under a size limit.
 */
package com.example.zxwzl.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.radish.framelibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享
 */
public class WxShareUtils {

    public static void shareWXSceneSessionWeb(Context context, String pID, String url, String title, String content, Bitmap bmp) {

        IWXAPI api = WXAPIFactory.createWXAPI(context, pID);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showMakeTextShort(context, "您还没有安装微信");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        // thumbData is assigned after setThumbImage, so the bytes from bmpToByteArray are what
        // this field holds when the message is sent.
        msg.setThumbImage(bmp);
        msg.thumbData = bmpToByteArray(bmp, 32);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        api.sendReq(req);
    }


    public static void shareWXSceneTimelineWeb(Context context, String pID, String url, String title, String content, Bitmap bmp) {

        IWXAPI api = WXAPIFactory.createWXAPI(context, pID);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showMakeTextShort(context, "您还没有安装微信");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        // This builds the same message as the session share, but without setThumbImage and with
        // the timeline scene.
        msg.thumbData = bmpToByteArray(bmp, 32);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        api.sendReq(req);
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final int maxSizeKb) {

        ByteArrayOutputStream output = new ByteArrayOutputStream();

        // Encoding starts with lossless PNG; a null bmp throws NullPointerException here.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);

        int options = 100;

        // 超过大小（maxSizeKb，单位KB）时逐步降低JPEG质量，最低到20
        while (output.toByteArray().length > maxSizeKb * 1024) {

            // With maxSizeKb 32 the limit is 32768 bytes. A 50000-byte PNG is retried as JPEG at
            // quality 100, then 90, and so on; once options reaches 10 the loop ends and returns
            // the quality-20 bytes even if they are still over the limit.
            if (options != 10) {

                // reset discards the previous attempt, so each size check measures only the newest
                // encoding.
                output.reset();
                bmp.compress(Bitmap.CompressFormat.JPEG, options, output);
                options -= 10;

            } else {
                break;
            }
        }

        return output.toByteArray();
    }
}
