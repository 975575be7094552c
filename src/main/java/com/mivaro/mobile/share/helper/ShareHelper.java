/*
 * Static helpers that build share requests for WeChat, QQ, Qzone and Weibo and hand them to each
 * SDK's client. Each share method fills the SDK's message object and tags the target link through
 * appendUtmParams with a channel-specific utm_source and utm_medium. It prepares the image with
 * compressBitmapToBytes, scaleBitmapToLimit or saveBitmapToFile, then sends through the client
 * passed in or the cached static wxApi. When the WeChat or QQ client is missing, a message is
 * posted to toastHandler, which shows the hint on the main thread. App ids, keys and the Weibo
 * redirect and scope live in static fields that are read when getWxApi first builds the client and
 * when each Weibo request is sent.
 */
package com.mivaro.mobile.share.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.mivaro.mobile.share.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ShareHelper {

    public interface ShareConfig {
    }

    public interface ShareListener {
    }

    private static ShareConfig shareConfig;

    /**
     * Cached WeChat client, created lazily by getWxApi and reused afterwards; shareWxWebpage sends
     * through this field directly, so getWxApi must have run before that method is called.
     */
    public static IWXAPI wxApi;

    /**
     * Empty until the caller sets it; getWxApi registers whatever value this holds at its first
     * call, and later changes don't reach the already cached client.
     */
    public static String wxAppId = "";
    public static String qqAppId = "";
    public static String weiboAppKey = "";
    public static String qqAppKey = "";
    public static String weiboRedirectUrl = "";
    public static String weiboScope = "";

    public static String defaultMode = "0";
    public static String defaultSubMode = "0";


    /**
     * Creates and registers the WeChat client only while wxApi is null; every later call returns
     * that same instance whatever context it is given.
     */
    public static IWXAPI getWxApi(Context context) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, wxAppId);
            wxApi.registerApp(wxAppId);
        }
        return wxApi;
    }

    /**
     * 微信小程序分享
     */
    public static void shareWxMiniProgram(Context context, String userName,
                                          String path, String webpageUrl,
                                          String title, String desc, Bitmap thumbBitmap, IWXAPI wxApi) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接
        miniProgramObj.userName = userName;     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = desc;                // 小程序消息desc

        // A missing or recycled thumbnail falls back to a bundled drawable, so the message always
        // has cover data to compress.
        if (thumbBitmap == null || thumbBitmap.isRecycled()) {
            thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.square_lion_icon);
        }
        // compressBitmapToBytes keeps the encoded cover at or under 128 KB.
        msg.thumbData = compressBitmapToBytes(thumbBitmap, true);      // 小程序消息封面图片，小于128k

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = generateTransaction("miniProgram");
        req.message = msg;
        // The scene is fixed to the timeline here, while the other WeChat methods choose it from a
        // parameter.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }


    /**
     * Returns quality-100 JPEG bytes no larger than 131072 bytes. If the first encoding is already
     * below that, it is returned unscaled. Otherwise width and height are scaled by sqrt(limit /
     * size), because encoded size grows roughly with pixel area, and the result is shrunk by 0.9
     * per side each round until it fits. Example: a 524288-byte encoding gives sqrt(131072 /
     * 524288) = 0.5, halving both sides.
     */
    public static byte[] compressBitmapToBytes(Bitmap image, boolean needRecycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        float kb = baos.toByteArray().length;
        if (kb < 128 * 1024) { // 小于128k直接返回
            return baos.toByteArray();
        }
        float ratio = (float) Math.sqrt(128 * 1024 / kb);
        Matrix matrix = new Matrix();
        matrix.setScale(ratio, ratio);
        Bitmap newBitmap = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
        baos.reset();
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Each pass rescales the previous pass's bitmap, so the factors compound: two passes leave
        // 0.81 of the first scaled width and height.
        while (baos.toByteArray().length > 128 * 1024) {
            // setScale replaces the matrix contents instead of multiplying, so every round applies
            // exactly 0.9 to the current bitmap.
            matrix.setScale(0.9f, 0.9f);
            newBitmap = Bitmap.createBitmap(newBitmap, 0, 0, newBitmap.getWidth(), newBitmap.getHeight(), matrix, true);
            baos.reset();
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        }
        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * Shares the whole bitmap as an image message. A null bitmap returns without any feedback, and
     * scene "1" sends to a chat while any other value sends to the timeline.
     */
    public static void shareWxImage(Context context, final Bitmap thumbBitmap, String scene, IWXAPI wxApi) {
        if (thumbBitmap == null) {
            return;
        }

        // If WeChat's package is absent, a message with what 100000 carrying the hint text is
        // posted to toastHandler instead of sending anything. Because that handler is bound to the
        // main looper, the toast appears on the UI thread whichever thread calls this.
        if (!isPackageInstalled(context, "com.tencent.mm") && toastHandler != null) {
            Message message = new Message();
            message.what = 100000; // 未安装微信
            message.obj = context;
            Bundle bundle = new Bundle();
            bundle.putString("errorhint", context.getString(R.string.app_share_no_weixin));
            message.setData(bundle);
            toastHandler.sendMessage(message);
        } else {
            WXImageObject imageObject = new WXImageObject(thumbBitmap);
            WXMediaMessage msg = new WXMediaMessage(imageObject);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = generateTransaction("img");
            req.message = msg;
            req.scene = scene.equals("1") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        }
    }

    /**
     * Sends a local image file to QQ as request type 5, with its path under imageLocalUrl. The
     * client check runs before the path check, so a missing QQ is reported even for an empty path;
     * an empty path with QQ present returns silently.
     */
    public static void shareQqImage(Activity context, Tencent tencent, String picPath, IUiListener listener) {
        if (!isPackageInstalled(context, "com.tencent.mobileqq") && toastHandler != null) {
            Message message = new Message();
            message.what = 100001; // 未安装QQ
            message.obj = context;
            Bundle bundle = new Bundle();
            bundle.putString("errorhint", context.getString(R.string.app_share_no_qq_client));
            message.setData(bundle);
            toastHandler.sendMessage(message);
            return;
        }

        if (TextUtils.isEmpty(picPath)) {
            return;
        }

        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", picPath);
        tencent.shareToQQ(context, params, listener);
    }

    /**
     * Reports a package as installed only when PackageManager returns its info; the not-found
     * exception, or any other exception, yields false.
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        boolean installed;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            installed = false;
            if (packageInfo != null) installed = true;
            return installed;
        } catch (Exception e) {
            installed = false;
        }
        return installed;
    }

    /**
     * 微信网页链接分享
     */
    public static void shareWxWebpage(Context context, String title, String description, Bitmap thumbBitmap, String url, String type) {

        // Type "1" selects a chat: utm type 1, the given title, and the chat scene. Any other type
        // selects the timeline: utm type 2, the description used as both title and description.
        // This variant sends through the static wxApi field rather than a client argument.
        WXWebpageObject webpage = new WXWebpageObject();

        webpage.webpageUrl = appendUtmParams(url, type.equals("1") ? 1 : 2);

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = type.equals("1") ? title : description;
        msg.description = description;
        // A null thumbnail falls back to a bundled drawable, and scaleBitmapToLimit then shrinks
        // it toward about 20 KB of JPEG before setThumbImage takes it.
        msg.setThumbImage(scaleBitmapToLimit(thumbBitmap == null ? BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.drawable.icon_dl) : thumbBitmap));

        SendMessageToWX.Req localReq = new SendMessageToWX.Req();
        localReq.transaction = generateTransaction("webpage");
        localReq.message = msg;
        localReq.scene = type.equals("1") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        wxApi.sendReq(localReq);
    }

    /**
     * 微信网页连接分享
     */
    public static void shareWxWebpageWithApi(Context context, String title,
                                             String description,
                                             Bitmap thumbBitmap,
                                             String url,
                                             String type, IWXAPI wxApi) {
        // Same steps as shareWxWebpage, but the request goes through the client passed in instead
        // of the static field.
        WXWebpageObject webpage = new WXWebpageObject();

        webpage.webpageUrl = appendUtmParams(url, type.equals("1") ? 1 : 2);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = type.equals("1") ? title : description;
        msg.description = description;
        msg.setThumbImage(scaleBitmapToLimit(thumbBitmap == null ? BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.drawable.icon_dl) : thumbBitmap));
        SendMessageToWX.Req localReq = new SendMessageToWX.Req();
        localReq.transaction = generateTransaction("webpage");
        localReq.message = msg;
        localReq.scene = type.equals("1") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        wxApi.sendReq(localReq);
    }

    public static void shareWeibo(final Context context, final String text, final Bitmap bitmap, final IWeiboShareAPI weiboShareApi, SsoHandler ssoHandler) {
        // A stored token that is still valid shares at once. Otherwise SSO authorization runs
        // first, and the share happens only if a valid token comes back and is saved. The text
        // itself gets the Weibo tags (type 6) as if it were a URL; for example "Buy now" becomes
        // "Buy now?utm_source=share-sinaweibo" followed by the medium parameter.
        Oauth2AccessToken oauth2AccessToken = AccessTokenKeeper.readAccessToken(context);
        if (oauth2AccessToken.isSessionValid()) {
            sendWeiboMessage(context, appendUtmParams(text, 6), bitmap, weiboShareApi);
        } else {

            ssoHandler.authorize(new WeiboAuthListener() {
                @Override
                public void onComplete(Bundle bundle) {
                    Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
                    // An invalid token ends the flow without sharing, and the error and cancel
                    // callbacks below do nothing either, so the caller gets no signal in those
                    // cases.
                    if (newToken.isSessionValid()) {
                        AccessTokenKeeper.writeAccessToken(context, newToken);
                        sendWeiboMessage(context, appendUtmParams(text, 6), bitmap, weiboShareApi);
                    }
                }

                @Override
                public void onWeiboException(WeiboException exception) {
                }

                @Override
                public void onCancel() {
                }
            });

        }

    }

    /**
     * Text and image parts are each added only when present, so either can be sent alone. The
     * request carries the stored token, or an empty string when none is stored, and the auth
     * callback saves any new token the SDK returns. context must be an Activity because of the
     * cast at send time.
     */
    private static void sendWeiboMessage(final Context context, final String text, final Bitmap bitmap, final IWeiboShareAPI weiboShareApi) {
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (!TextUtils.isEmpty(text)) {
            TextObject textObject = new TextObject();
            textObject.text = text;
            weiboMessage.textObject = textObject;
        }
        if (bitmap != null) {
            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(bitmap);
            weiboMessage.imageObject = imageObject;
        }

        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        AuthInfo authInfo = new AuthInfo(context, weiboAppKey, weiboRedirectUrl, weiboScope);
        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(context);
        String token = "";
        if (accessToken != null) {
            token = accessToken.getToken();
        }
        // Without a share API object nothing is sent, and no error is reported.
        if (weiboShareApi != null) {
            weiboShareApi.sendRequest((Activity) context, request, authInfo, token, new WeiboAuthListener() {

                @Override
                public void onWeiboException(WeiboException exception) {
                }

                @Override
                public void onComplete(Bundle bundle) {
                    Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
                    AccessTokenKeeper.writeAccessToken(context, newToken);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Builds a QQ link share as request type 1, with the target URL tagged as utm type 3. A
     * non-empty musicURL becomes the image URL. Otherwise the bitmap is written to a local
     * share.jpg and that path is used, and the image key is left out when saving yields an empty
     * path.
     */
    public static void shareQqWebpage(Activity context, Tencent tencent, String title, String summary, String musicURL, Bitmap bitmap, String url, IUiListener listener) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        //分享的标题
        bundle.putString("title", title);
        //分享的消息摘要
        bundle.putString("summary", summary);
        //这条分享消息被好友点击后的跳转URL
        bundle.putString("targetUrl", appendUtmParams(url, 3));

        if (!TextUtils.isEmpty(musicURL)) {
            //分享的图片URL
            bundle.putString("imageUrl", musicURL);
        } else {
            //本地图片
            String imgPath = saveBitmapToFile(bitmap, "share.jpg");
            if (!TextUtils.isEmpty(imgPath)) {
                bundle.putString("imageUrl", imgPath);
            }
        }

        bundle.putString("appName", context.getString(R.string.app_name));
        tencent.shareToQQ(context, bundle, listener);
    }


    /**
     * Same flow as shareQqWebpage, except the link is tagged as utm type 4 and imageUrl is sent as
     * a list. That list stays empty when there is neither a URL nor a saved image.
     */
    public static void shareQzoneWebpage(Activity context, Tencent tencent, String title, String summary, String musicURL, Bitmap bitmap, String url, IUiListener listener) {
        final Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);//分享的标题
        bundle.putString("summary", summary);//分享的消息摘要
        bundle.putString("targetUrl", appendUtmParams(url, 4));//点击跳转URL

        final ArrayList<String> urls = new ArrayList<String>();

        if (!TextUtils.isEmpty(musicURL)) {
            urls.add(musicURL);
        } else {
            //本地图片
            String imgPath = saveBitmapToFile(bitmap, "share.jpg");
            if (!TextUtils.isEmpty(imgPath)) {
                urls.add(imgPath);
            }
        }
        /**图片URL**/
        bundle.putStringArrayList("imageUrl", urls);
        tencent.shareToQzone(context, bundle, listener);

    }

    /**
     * Writes a copy of the bitmap as quality-100 JPEG into a fixed share directory on external
     * storage and returns its full path. It returns an empty string when the bitmap is null or
     * writing throws. A null or empty name defaults to share.jpg, and FileOutputStream truncates
     * an existing file, so each call with the same name replaces the previous image.
     */
    public static String saveBitmapToFile(Bitmap bitmap, String filePath) {
        if (bitmap == null) {
            return "";
        }

        if (filePath == null || filePath.length() == 0) {
            filePath = "share.jpg";
        }
        Bitmap saveBitmap = Bitmap.createBitmap(bitmap);
        String imgPath = "";

        File f = new File("/sdcard/example.shop/image/share/");

        if (!f.exists()) {
            f.mkdirs();
        }

        try {
            FileOutputStream out = new FileOutputStream(f.getPath() + "/" + filePath);
            saveBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();

            // The path is assigned only after the stream closes, so an exception at any earlier
            // step leaves the empty-string result.
            imgPath = "/sdcard/example.shop/image/share/" + filePath;
        } catch (Exception e) {
        }

        return imgPath;
    }

    public static String getDefaultShareText() {
        return "来自示例商城的分享";
    }

    /**
     * Joins the marker with the current millisecond count, so "img" gives "img" followed by that
     * number; a null marker gives the bare count. Calls within the same millisecond produce equal
     * values.
     */
    private static String generateTransaction(String marker) {
        return marker == null ? String.valueOf(System.currentTimeMillis()) : (marker + System.currentTimeMillis());
    }

    /**
     * Aims at about 20 KB of JPEG. When the encoding is larger, both sides are divided by
     * sqrt(size / 20), which shrinks the area by the size ratio; 80 KB gives sqrt(4) = 2, halving
     * width and height. Only one pass is made, so the result can still exceed 20 KB, and bitmaps
     * at or under 20 KB come back unchanged.
     */
    public static Bitmap scaleBitmapToLimit(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        double kb = output.toByteArray().length / 1024.0;
        if (kb > 20) {
            double sq = Math.sqrt(kb / 20);
            bitmap = scaleBitmap(bitmap, bitmap.getWidth() / sq, bitmap.getHeight() / sq);
        }

        return bitmap;
    }

    /**
     * Turns the target size into per-axis scale factors and lets createBitmap apply them with
     * filtering; the source bitmap is not modified.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, double newWidth, double newHeight) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBmp = Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
        return newBmp;
    }

    /**
     * 判断分享手机上面应用安装状况
     * packageName 应用包名
     * 0   应用未安装
     * 1   应用已安装
     * 2   安装的应用过少
     * 3   手机安装应用为微信客户端，但是微信版本过低
     */
    public static int checkPackageStatus(Context context, String packageName) {
        // Fewer than 4 installed packages returns 2 before any search. Otherwise the list is
        // scanned for an exact name match: no match returns 0, and a match returns 1, except
        // WeChat's package with a versionCode below 354, which returns 3. A null list returns 0.
        int status = 1;
        List installedPackages = context.getPackageManager().getInstalledPackages(0);
        if (installedPackages != null) {
            int size = installedPackages.size();
            if (size < 4) {
                status = 2;
                return status;
            }
            // The loop has no exit condition of its own; it ends only through the returns for a
            // found name or an exhausted list.
            for (int index = 0; ; index++) {
                if (index >= size) {
                    status = 0;
                    return status;
                }
                PackageInfo packageInfo = (PackageInfo) installedPackages.get(index);
                String name = packageInfo.packageName;
                if (name.equals(packageName)) {
                    if (name.equals("com.tencent.mm"))
                        if (packageInfo.versionCode < 354) {
                            status = 3;
                        }
                    return status;
                }
            }
        }
        return 0;
    }

    public static void setShareConfig(ShareConfig shareConfig) {
        ShareHelper.shareConfig = shareConfig;
    }

    public interface StringCallback {
        void onStringResult(String code);
    }

    public interface IntCallback {
        void onIntResult(int code);
    }


    private static StringCallback stringCallback;
    private static IntCallback intCallback;

    public static StringCallback getStringCallback() {
        if (stringCallback != null) {
            return stringCallback;
        } else {
            return null;
        }
    }

    public static IntCallback getIntCallback() {
        if (intCallback != null) {
            return intCallback;
        } else {
            return null;
        }
    }


    /**
     * Adds utm_source and utm_medium for the channel code: 1 WeChat chat, 2 WeChat timeline, 3 QQ,
     * 4 Qzone, 6 Weibo, 7 QR code, 8 copied link, 10 snqz. Any other code returns the string
     * unchanged, and url must not be null because new String throws on null. Each parameter is
     * added only if its name doesn't already appear anywhere in the string. The source starts with
     * "&" when a "?" exists and "?" otherwise, while the medium always starts with "&".
     */
    public static String appendUtmParams(String url, int utmType) {
        String result = new String(url);

        switch (utmType) {
            case 1:
                result = result.concat(hasUtmSource(result) ? "" : ((hasQueryString(result) ? "&" : "?").concat("utm_source=share-wx")))
                        .concat(hasUtmMedium(result) ? "" : "&utm_medium=2cd5ed46-wxfriends");
                break;
            case 2:
                result = result.concat(hasUtmSource(result) ? "" : ((hasQueryString(result) ? "&" : "?").concat("utm_source=share-wx")))
                        .concat(hasUtmMedium(result) ? "" : "&utm_medium=2cd5ed46-wxmoments");
                break;
            case 3:
                // Example: "p/item" becomes "p/item?utm_source=share-qq&utm_medium=" plus the
                // qqfriends value, while "p/item?id=1" gets "&utm_source=share-qq" instead.
                result = result.concat(hasUtmSource(result) ? "" : ((hasQueryString(result) ? "&" : "?").concat("utm_source=share-qq")))
                        .concat(hasUtmMedium(result) ? "" : "&utm_medium=2cd5ed46-qqfriends");
                break;
            case 4:
                result = result.concat(hasUtmSource(result) ? "" : ((hasQueryString(result) ? "&" : "?").concat("utm_source=share-qq")))
                        .concat(hasUtmMedium(result) ? "" : "&utm_medium=2cd5ed46-qqzone");
                break;
            case 6:
                result = result.concat(hasUtmSource(result) ? "" : ((hasQueryString(result) ? "&" : "?").concat("utm_source=share-sinaweibo"))).
                        concat(hasUtmMedium(result) ? "" : "&utm_medium=2cd5ed46-sinaweibo");
                break;
            case 7:
                result = result.concat(hasUtmSource(result) ? "" : ((hasQueryString(result) ? "&" : "?").concat("utm_source=share-qrcode"))).
                        concat(hasUtmMedium(result) ? "" : "&utm_medium=2cd5ed46-qrcode");
                break;
            case 8:
                result = result.concat(hasUtmSource(result) ? "" : ((hasQueryString(result) ? "&" : "?").concat("utm_source=share-copyurl"))).
                        concat(hasUtmMedium(result) ? "" : "&utm_medium=2cd5ed46-copyurl");
                break;
            case 10:
                result = result.concat(hasUtmSource(result) ? "" : ((hasQueryString(result) ? "&" : "?").concat("utm_source=share-snqz"))).
                        concat(hasUtmMedium(result) ? "" : "&utm_medium=2cd5ed46-snqz");
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Plain substring checks: a "?" or a parameter name anywhere in the string counts, including
     * inside a fragment or inside another parameter's value.
     */
    public static boolean hasQueryString(String url) {
        return url.contains("?");
    }

    public static boolean hasUtmSource(String url) {
        return url.contains("utm_source");
    }

    public static boolean hasUtmMedium(String url) {
        return url.contains("utm_medium");
    }

    // 在主线程弹出提示
    private static Handler toastHandler = new Handler(Looper.getMainLooper()) {
        // Each of the codes 100000, 100001 and 100002 shows a long toast of the errorhint string
        // from the message's data bundle, with message.obj cast to the Context, so senders must
        // put a Context there. Other codes are ignored.
        @Override
        public void handleMessage(Message message) {
            Bundle bd = null;
            switch (message.what) {
                case 100000:
                    bd = message.getData();
                    if (bd != null) {
                        Toast.makeText((Context) message.obj, bd.getString("errorhint"),
                                Toast.LENGTH_LONG).show();
                    }
                    break;
                case 100001:
                    bd = message.getData();
                    if (bd != null) {
                        Toast.makeText((Context) message.obj, bd.getString("errorhint"),
                                Toast.LENGTH_LONG).show();
                    }
                    break;
                case 100002:
                    bd = message.getData();
                    if (bd != null) {
                        Toast.makeText((Context) message.obj, bd.getString("errorhint"),
                                Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };

}
