/*
 * Static helpers that build share requests for WeChat, QQ, Qzone and SMS, and check whether the
 * WeChat app and its share screens are present. WeChat messages go through one IWXAPI instance
 * held in the static api field, created and registered by getWXapi. shareToWeiXin, the CpsInvite
 * methods, shareToWeiXinForPlugin, wxShareImg, canShareImg and isWXAppInstalled all dereference
 * that field, so getWXapi must run first. The file-based WeChat shares and SMS instead start
 * explicit intents, and the QQ methods fill a Bundle for the Tencent object. Every method first
 * asks PatchProxy and returns its result instead when the result reports isSupported.
 */
package com.mivaro.mobile.psc.base.share.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.share.bean.ShareChannel;
import com.mivaro.mobile.psc.common.utils.BitmapUtils;
import com.mivaro.mobile.psc.common.utils.StringUtil;
import com.mivaro.mobile.psc.common.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ShareUtil {
private static final String TAG = "ShareUtil";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 分享到微信
     */
    public static final int SHARE_TO_WX_FRIEND = 0;
    /**
     * 分享到朋友圈
     */
    public static final int SHARE_TO_WX_MOMENTS = 1;
    public static final String PACKAGE_NAME_WX = "com.tencent.mm";
    public static final String CLASS_NAME_WX_FRIEND = PACKAGE_NAME_WX + ".ui.tools.ShareImgUI";
    public static final String CLASS_NAME_WX_CIRCLE = PACKAGE_NAME_WX + ".ui.tools.ShareToTimeLineUI";
    /**
     * 分享到来自
     */
    public static final int SHARE_FROM_SOUND = 4353;
    public static final int SHARE_FROM_GOODS_DETAIL = 4354;
    public static final int SHARE_FROM_WAP = 1000;
    public static final int SHARE_FROM_INVITE_REWARD = 4356;
    public static final int SHARE_FROM_AROUND_STORE = 4357;
    public static final int SHARE_FROM_QU_SHOW = 4358;
    public static final int SHARE_FROM_MINGPIN = 4359;
    public static final int SHARE_FROM_INVENTORY_MANAGE = 4360;
    /**
     * Prefix and middle segment of a long link; no method here reads them.
     */
    private static final String preLongUrl = "http://union.example/aas/open/vistorAd.action?userId=";
    private static final String midLongUrl = "&webSiteId=0&adInfoId=0&adBookId=0&vistURL=";
    /**
     * Directory saveBitmap writes into; every non-empty path it returns starts with this string.
     */
    public static final String sharePath = "/sdcard/shopapp/image/share/";
    public static final String APP_DOWNLOAD_PATH = "http://sale.example/CMWS/appdownload/index.html";
    public static final String WX_SHARE_RESULT = "wx_share_result";
    public static final String QQ_SHARE_RESULT = "qq_share_result";
    // 新浪微博回调接口
    public interface SinaBlogListener {
    }

    /**
     * Returns a new list of two channels, friend chat then moments, labelled from string resources
     * and typed with SHARE_TO_WX_FRIEND (0) and SHARE_TO_WX_MOMENTS (1).
     */
    public static List<ShareChannel> getShareChannels(Context context) {
        // When PatchProxy reports the call as supported, its result replaces the rest of the body;
        // every method below repeats this check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect,true,30488,new Class[] {Context.class}, List.class);
        if(result.isSupported){
            return (List<ShareChannel>) result.result;
        }
        List<ShareChannel> channels = new ArrayList();
        ShareChannel channel1 = new ShareChannel(context.getString(R.string.gs_share_wx_friend), R.mipmap.icon_share_friends, SHARE_TO_WX_FRIEND);
        ShareChannel channel2 = new ShareChannel(context.getString(R.string.gs_share_wx_moments), R.mipmap.icon_share_moments, SHARE_TO_WX_MOMENTS);
        channels.add(channel1);
        channels.add(channel2);
        return channels;
    }

    /**
     * Shared WeChat handle, null until getWXapi first runs; the methods that call api directly
     * need it set.
     */
    private static IWXAPI api;
    public static final String weiXinAppKey = "YOUR_WX_APP_ID";

    /**
     * Lazily creates the handle with weiXinAppKey and registers that id once; later calls return
     * the same instance, ignoring their context.
     */
    public static IWXAPI getWXapi(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect,true,30489,new Class[] {Context.class}, IWXAPI.class);
        if(result.isSupported){
            return (IWXAPI) result.result;
        }
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, weiXinAppKey);
            //将应用的appId注册到微信
            api.registerApp(weiXinAppKey);
        }
        return api;
    }

    /*分享到微信*/

    public static void shareToWeiXin(Context context, String title, String description, Bitmap bitmap, String webUrl, String channel) {
        if(PatchProxy.proxy(new Object[]{context,title,description,bitmap,webUrl,channel}, null, changeQuickRedirect,true,30490,new Class[] {Context.class,String.class,String.class,Bitmap.class,String.class,String.class}, void.class).isSupported){
            return;
        }
        // 初始化一个WXWebpageObject对象
        WXWebpageObject pageObject = new WXWebpageObject();
        // 填写网页的url
        pageObject.webpageUrl = webUrl;
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(pageObject);
        // 填写网页标题、描述、位图
        msg.title = channel.equals("1") ? title : description;
        msg.description = description;
        msg.setThumbImage(imageZoom(bitmap != null ? bitmap
                : BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.mipmap.icon)));
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Gives the request a unique id such as "webpage" followed by the current millisecond
        // count.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = channel.equals("1") ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    /*分享到微信好友*/
    public static void shareToFriend(Context context, File file) {
        if(PatchProxy.proxy(new Object[]{context,file}, null, changeQuickRedirect,true,30491,new Class[] {Context.class,File.class}, void.class).isSupported){
            return;
        }
        if (file == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent();
        ComponentName comp = new ComponentName(PACKAGE_NAME_WX, CLASS_NAME_WX_FRIEND);
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        context.startActivity(intent);
    }

    /*分享到微信朋友圈*/
    public static void shareToTimeLine(Context context, File file, String description) {
        if(PatchProxy.proxy(new Object[]{context,file,description}, null, changeQuickRedirect,true,30492,new Class[] {Context.class,File.class,String.class}, void.class).isSupported){
            return;
        }
        if (file == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent();
        ComponentName comp = new ComponentName(PACKAGE_NAME_WX, CLASS_NAME_WX_CIRCLE);
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        if (!TextUtils.isEmpty(description)) {
            intent.putExtra("Kdescription", description);
        }
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        context.startActivity(intent);
    }

    /*分享到短信*/
    public static void shareToMessage(Context context, String body) {
        if(PatchProxy.proxy(new Object[]{context,body}, null, changeQuickRedirect,true,30493,new Class[] {Context.class,String.class}, void.class).isSupported){
            return;
        }
        try {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setType("vnd.android-dir/mms-sms");
            sendIntent.putExtra("sms_body", body);
            context.startActivity(sendIntent);
        } catch (Exception e) {
            Toast.makeText(context, "您的设备不支持短信功能,无法分享", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /*分享到QQ好友*/
    public static void shareToQQfriends(Activity context, Tencent mTencent,
                                        String title, String subject, String imageUrl,
                                        Bitmap bitmap, String appUrl, IUiListener listener) {
        if(PatchProxy.proxy(new Object[]{context,mTencent,title,subject,imageUrl,bitmap,appUrl,listener}, null, changeQuickRedirect,true,30494,new Class[] {Activity.class,Tencent.class,String.class,String.class,String.class,Bitmap.class,String.class,IUiListener.class}, void.class).isSupported){
            return;
        }
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", subject);
        params.putString("targetUrl", appUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            params.putString("imageUrl", imageUrl);
        } else {
            // Always writes to share.jpg, replacing any earlier shared image; a null bitmap gives
            // an empty path, so no imageUrl key is set.
            String path = saveBitmap(bitmap, "share.jpg");
            if(!TextUtils.isEmpty(path)){
                params.putString("imageUrl",path);
            }
        }
        params.putString("appName", context.getString(R.string.app_name));
        mTencent.shareToQQ(context, params, listener);
    }

    /*分享到QQ空间*/
    public static void shareToQzone(Activity context, Tencent mTencent,
                                    String title, String subject, String imageUrl,
                                    Bitmap bitmap, String appUrl, IUiListener listener) {
        if(PatchProxy.proxy(new Object[]{context,mTencent,title,subject,imageUrl,bitmap,appUrl,listener}, null, changeQuickRedirect,true,30495,new Class[] {Activity.class,Tencent.class,String.class,String.class,String.class,Bitmap.class,String.class,IUiListener.class}, void.class).isSupported){
            return;
        }
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", subject);
        params.putString("targetUrl", appUrl);
        ArrayList<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(imageUrl)) {
            list.add(imageUrl);
        } else {
            String path = saveBitmap(bitmap, "share.jpg");
            if(!TextUtils.isEmpty(path)){
                list.add(path);
            }
        }
        // The list is put even when empty, for example when imageUrl is empty and bitmap is null.
        params.putStringArrayList("imageUrl", list);
        mTencent.shareToQzone(context, params, listener);
    }

    /**
     * Writes bitmap as a JPEG at quality 100 into sharePath and returns the full path, or "" when
     * bitmap is null or writing throws.
     */
    public static String saveBitmap(Bitmap bitmap, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap,name}, null, changeQuickRedirect,true,30496,new Class[] {Bitmap.class,String.class}, String.class);
        if(result.isSupported){
            return (String) result.result;
        }
        if (bitmap == null) {
            return "";
        }
        // A null or empty name falls back to share.jpg.
        if (name == null || name.length() == 0) {
            name = "share.jpg";
        }
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap);
        File f = new File(sharePath);
        // Creates the directory chain on first use; the result of mkdirs is not checked, so a
        // failure shows up later as an exception from the stream.
        if (!f.exists()) {
            f.mkdirs();
        }
        try {
            // File.getPath drops the trailing slash of sharePath, so the separator is added back
            // here.
            FileOutputStream out = new FileOutputStream(f.getPath() + "/"
                    + name);
            bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception ex) {
            return "";
        }
        return sharePath + name;
    }

    /**
     * Returns the share title text from a string resource.
     */
    public static String getShareTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect,true,30497,new Class[] {}, String.class);
        if(result.isSupported){
            return (String) result.result;
        }
        String appName = StringUtil.getString(R.string.app_share_treasure_to_you);
        return appName;
    }

    /**
     * Appends the current time in milliseconds to type, or uses the time alone when type is null,
     * so two requests of one type differ unless made in the same millisecond.
     */
    private static String buildTransaction(final String type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect,true,30498,new Class[] {String.class}, String.class);
        if(result.isSupported){
            return (String) result.result;
        }
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /*****************
     * 过滤特殊字符
     *
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static String stringFilter(String str)
            throws PatternSyntaxException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect,true,30499,new Class[] {String.class}, String.class);
        if(result.isSupported){
            return (String) result.result;
        }
        // 清除掉所有特殊字符
        String regEx = "[『』]";
        // Plain replaceAll is safe here because none of these characters is special in a regex.
        str = str.replaceAll("【", "[").replaceAll("】", "]")
                .replaceAll("！", "!");// 替换中文标号
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * 对图片进行压缩
     *
     * @param bitmap
     * @return
     */
    public static Bitmap imageZoom(Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect,true,30500,new Class[] {Bitmap.class}, Bitmap.class);
        if(result.isSupported){
            return (Bitmap) result.result;
        }
        // 对资源压缩
        // 初始化输出流，即目的流
        // 要达到的大小，即20KB
        double maxSize = 20.00;
        // 将bitmap放至数组中，意在获得bitmap的大小（与实际读取的原文件要大）
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // 将字节换成KB
        double mid = baos.toByteArray().length / 1024.0;
        // Area scales with the square of each side, so both sides divide by the square root of the
        // ratio. Example: an 80 KB encoding gives ratio 4, so an 800x600 bitmap becomes 400x300, a
        // quarter of the area.
        if (mid > maxSize) {
            // 获取bitmap大小 是允许最大大小的多少倍
            double i = mid / maxSize;
            // 缩放比,由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
            bitmap = zoomImage(bitmap, bitmap.getWidth() / Math.sqrt(i),
                    bitmap.getHeight() / Math.sqrt(i));
        }
        return bitmap;
    }

    /**
     * 按比例缩放图片
     *
     * @param bgimage
     * @param newWidth
     * @param newHeight
     * @return
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth,
                                   double newHeight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bgimage,newWidth,newHeight}, null, changeQuickRedirect,true,30501,new Class[] {Bitmap.class,double.class,double.class}, Bitmap.class);
        if(result.isSupported){
            return (Bitmap) result.result;
        }
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // Covers the full source rectangle, so only the matrix changes the size.
        Bitmap bitmap = Bitmap
                .createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix,
                        true);
        return bitmap;
    }

    /*微信分享邀请码*/
    public static void CpsInviteWeixin(final Context context, String keywords) {
        if(PatchProxy.proxy(new Object[]{context,keywords}, null, changeQuickRedirect,true,30502,new Class[] {Context.class,String.class}, void.class).isSupported){
            return;
        }
        // Reads the shared handle, so getWXapi must have run.
        if (api.isWXAppInstalled()) {
            WXTextObject textObj = new WXTextObject();
            textObj.text = keywords;

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            msg.description = keywords;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("text");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        } else {
            Toast.makeText(context, StringUtil.getString(R.string.app_share_no_weixin_invite), Toast.LENGTH_SHORT).show();
        }
    }

    /*微信分享朋友圈分享邀请码*/
    public static void CpsInviteWeixin2(final Context context, String keywords) {
        if(PatchProxy.proxy(new Object[]{context,keywords}, null, changeQuickRedirect,true,30503,new Class[] {Context.class,String.class}, void.class).isSupported){
            return;
        }
        if (api.isWXAppInstalled()) {
            WXTextObject textObj = new WXTextObject();
            textObj.text = keywords;

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            msg.description = keywords;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("text");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        } else {
            Toast.makeText(context, StringUtil.getString(R.string.app_share_no_weixin_invite), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 判断apk是否安装
     */
    public static boolean isAppInstalled(Context mContext, String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext,packageName}, null, changeQuickRedirect,true,30504,new Class[] {Context.class,String.class}, boolean.class);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        List<PackageInfo> pinfo = mContext.getPackageManager()
                .getInstalledPackages(0);
        if (pinfo != null) {
            int pinfos = pinfo.size();
            for (int i = 0; i < pinfos; i++) {
                if (pinfo.get(i).packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same as shareToQQfriends, except the listener comes third and the app name shown to QQ is
     * taken from shareName rather than a resource.
     */
    public static void shareToQQfriendsForPlugin(Activity context, Tencent mTencent, IUiListener listener, String title, String subject, String imageUrl, Bitmap bitmap, String appUrl, String shareName) {
        if(PatchProxy.proxy(new Object[]{context,mTencent,listener,title,subject,imageUrl,bitmap,appUrl,shareName}, null, changeQuickRedirect,true,30505,new Class[] {Activity.class,Tencent.class,IUiListener.class,String.class,String.class,String.class,Bitmap.class,String.class,String.class}, void.class).isSupported){
            return;
        }
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", subject);
        params.putString("targetUrl", appUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            params.putString("imageUrl", imageUrl);
        } else {
            String path = saveBitmap(bitmap, "share.jpg");
            if (!TextUtils.isEmpty(path)) {
                params.putString("imageUrl", path);
            }
        }
        params.putString("appName", shareName);
        mTencent.shareToQQ(context, params, listener);
    }

    /**
     * Same request as shareToWeiXin, sent only when WeChat is installed; otherwise failMessage is
     * shown as a short toast.
     */
    public static void shareToWeiXinForPlugin(Context context, String title, String description, Bitmap bitmap, String webUrl, String channel, String failMessage) {
        if(PatchProxy.proxy(new Object[]{context,title,description,bitmap,webUrl,channel,failMessage}, null, changeQuickRedirect,true,30506,new Class[] {Context.class,String.class,String.class,Bitmap.class,String.class,String.class,String.class}, void.class).isSupported){
            return;
        }
        if (api.isWXAppInstalled()) {
            // 初始化一个WXWebpageObject对象
            WXWebpageObject pageObject = new WXWebpageObject();
            // 填写网页的url
            pageObject.webpageUrl = webUrl;
            // 用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(pageObject);
            // 填写网页标题、描述、位图
            msg.title = channel.equals("1") ? title : description;
            msg.description = description;
            msg.setThumbImage(imageZoom(bitmap != null ? bitmap
                    : BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.mipmap.icon)));
            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = channel.equals("1") ? SendMessageToWX.Req.WXSceneSession
                    : SendMessageToWX.Req.WXSceneTimeline;
            //调用api接口发送数据到微信
            api.sendReq(req);
        } else {
            Toast.makeText(context, failMessage, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Stores the listener in a static field, replacing any earlier one; the interface declares no
     * methods.
     */
    public static void setSinaBlogLisener(SinaBlogListener sinaBlogLisener) {
        sblisener = sinaBlogLisener;
    }

    private static SinaBlogListener sblisener;

    /**
     * Sends the bitmap as an image message to a WeChat chat, with no title or description.
     */
    public static void wxShareImgToFriend(Bitmap bitmap) {
        if(PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect,true,30507,new Class[] {Bitmap.class}, void.class).isSupported){
            return;
        }
        wxShareImg(bitmap, null, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Builds and sends an image message for the given scene; a null bitmap, or WeChat not being
     * installed, ends the call silently.
     */
    private static void wxShareImg(Bitmap bitmap, ShareContent shareContent, int scene) {
        if(PatchProxy.proxy(new Object[]{bitmap,shareContent,scene}, null, changeQuickRedirect,true,30508,new Class[] {Bitmap.class,ShareContent.class,int.class}, void.class).isSupported){
            return;
        }
        if (bitmap == null) {
            return;
        }
        if (api.isWXAppInstalled()) {
            // Runs the size check with this file's border limits before the image object is built
            // from the bitmap.
            checkBitmap(bitmap);
            WXMediaMessage msg = new WXMediaMessage();
            WXImageObject imageObject = new WXImageObject(bitmap);
            msg.mediaObject = imageObject;
            // The thumbnail is made from the same bitmap by BitmapUtils.
            msg.setThumbImage(BitmapUtils.getWxShareThumb(bitmap));
            // Both callers shown here pass null, so title and description stay unset.
            if (shareContent != null) {
                msg.description = shareContent.description;
                msg.title = shareContent.title;
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = scene;
            api.sendReq(req);
        }

    }

    /**
     * True only when both the friend and the moments share activities of the WeChat package
     * resolve.
     */
    public static boolean isInstallWeChart(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect,true,30509,new Class[] {Context.class}, boolean.class);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        boolean official = ShareUtil.isInstallApp(context, PACKAGE_NAME_WX, CLASS_NAME_WX_FRIEND);
        boolean modified = ShareUtil.isInstallApp(context, PACKAGE_NAME_WX, CLASS_NAME_WX_CIRCLE);
        return official && modified;
    }

    /**
     * Asks PackageManager for the activity; a missing one makes getActivityInfo throw, which is
     * logged and turned into false, as is a null result.
     */
    private static boolean isInstallApp(Context context, String packageName, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context,packageName,name}, null, changeQuickRedirect,true,30510,new Class[] {Context.class,String.class,String.class}, boolean.class);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        try {
            ComponentName comp = new ComponentName(packageName, name);
            PackageManager pm = context.getPackageManager();
            ActivityInfo info = pm.getActivityInfo(comp, PackageManager.GET_META_DATA);
            if (info == null) {
                return false;
            }
        } catch (Exception e) {
            SuningLog.e(TAG, e);
            return false;
        }
        return true;
    }

    /**
     * 分享图片时附带的描述和标题
     */
    public static class ShareContent {
        private String description;
        private String title;
    }

    /**
     * Passes the bitmap to BitmapUtils.checkBitmap with a short border limit of 10 and a long
     * border limit of 1290.
     */
    private static void checkBitmap(Bitmap bmp) {
        if(PatchProxy.proxy(new Object[]{bmp}, null, changeQuickRedirect,true,30511,new Class[] {Bitmap.class}, void.class).isSupported){
            return;
        }
        int shortBoarder = 10;
        int longBoarder = 1290;
        BitmapUtils.checkBitmap(bmp, shortBoarder, longBoarder);
    }

    /**
     * Same as wxShareImgToFriend but the scene is moments.
     */
    public static void wxShareImgToMoments(Bitmap bitmap) {
        if(PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect,true,30512,new Class[] {Bitmap.class}, void.class).isSupported){
            return;
        }
        wxShareImg(bitmap, null, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Returns a one-entry list holding the friend chat channel; unlike getShareChannels its type
     * is the SDK's session scene constant.
     */
    public static List<ShareChannel> getShareFriends(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect,true,30513,new Class[] {Context.class}, List.class);
        if(result.isSupported){
            return (List<ShareChannel>) result.result;
        }
        List<ShareChannel> channels = new ArrayList();
        ShareChannel channel = new ShareChannel(context.getString(R.string.gs_share_wx_friend), R.mipmap.icon_share_friends, SendMessageToWX.Req.WXSceneSession);
        channels.add(channel);
        return channels;
    }

    /**
     * False for any scene other than session or timeline, and false with a toast when the
     * installed WeChat does not support the SDK API; true otherwise.
     */
    public static boolean canShareImg(Context context, int scene) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context,scene}, null, changeQuickRedirect,true,30514,new Class[] {Context.class,int.class}, boolean.class);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        if (!(scene == SendMessageToWX.Req.WXSceneSession || scene == SendMessageToWX.Req.WXSceneTimeline)) {
            return false;
        }
        // 判断当前版本是否支持分享
        if (!api.isWXAppSupportAPI()) {
            ToastUtil.showMessage(context, "您的设备微信版本过低，请安装最新版本后再分享此图片");
            return false;
        }
        return true;
    }

    /**
     * Delegates to the shared handle, so getWXapi must have run first.
     */
    public static boolean isWXAppInstalled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect,true,30515,new Class[] {}, boolean.class);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        return api.isWXAppInstalled();
    }
}
