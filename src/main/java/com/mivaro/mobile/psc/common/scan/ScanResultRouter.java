/*
 * Turns scanned text into page navigation. handleScanAndFinish classifies the text and extracts
 * the store type code, addId and optional protocol with regular expressions. It decrypts addId and
 * protocol with a key, then routes supported store types through a DefaultPageRouter, while plain
 * codes without the marker go to a search page. After routing, the host activity finishes when
 * requested. Errors show a toast and post message 10215 to RouterHandler, which restarts the
 * camera preview of a CommonScanActivity host.
 */
package com.mivaro.mobile.psc.common.scan;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.common.secret.AddIdSecretKey;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.cmmdty.search.support.router.PageRouter;
import com.mivaro.mobile.psc.base.pageroute.BasePageRouter;
import com.mivaro.mobile.psc.base.pageroute.DefaultPageRouter;
import com.mivaro.mobile.psc.common.utils.SecurityUtils;
import com.mivaro.mobile.psc.common.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScanResultRouter {
    private static final String TAG = ScanResultRouter.class.getSimpleName();
    /**
     * Only these store type codes are routed by routeByAddIdAndProtocol; any other value produces
     * the upgrade message.
     */
    private static List<String> supportedStoreTypes = new ArrayList<>();

    static {
        supportedStoreTypes.add("1002");
        supportedStoreTypes.add("1004");
        supportedStoreTypes.add("1026");
        supportedStoreTypes.add("1226");
    }

    /**
     * Bound to the looper of the thread that constructs the router, so message 10215 is handled
     * there.
     */
    private final Handler handler = new RouterHandler(this);
    private Activity activity;
    private final BasePageRouter pageRouter;

    private static class RouterHandler extends Handler {

        /**
         * A weak reference, so pending messages do not keep the router and its activity alive.
         */
        private final WeakReference<ScanResultRouter> activityRef;

        public RouterHandler(ScanResultRouter router) {
            activityRef = new WeakReference<>(router);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are dropped once the router has been collected or has no activity.
            if (activityRef.get() == null || activityRef.get().activity == null) {
                return;
            }

            switch (msg.what) {
                // UI处理
                case 10215:
                    try {
                        //解析失败的情况下，解码完成后应该重新开始扫描
                        CommonScanActivity scanActivity = (CommonScanActivity) activityRef.get().activity;
                        // initCamera reuses an existing captureHandler, so this reopens the
                        // driver, and restartPreview then resumes decoding.
                        scanActivity.initCamera(scanActivity.surfaceHolder);
                        if (scanActivity.captureHandler != null) {
                            scanActivity.captureHandler.restartPreview();
                        }
                    } catch (Exception e) {
                        SuningLog.e(this, e);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public ScanResultRouter(Activity ctx) {
        this.activity = ctx;
        pageRouter = new DefaultPageRouter(this.activity);
    }


    /**
     * 处理扫描结果，并关闭页面
     *
     * @param scanContent 扫描内容
     */
    public void handleScanContent(String scanContent) {
        // Always finishes the host after routing.
        handleScanAndFinish(scanContent, true);
    }


    public void handleScanAndFinish(String scanContent, boolean finish) {
        // Empty or null text is ignored, and the activity stays open.
        if (!TextUtils.isEmpty(scanContent)) {
            // Example classifications: "snstoreTypeCode=1002&addId=X" is case 1,
            // "snstoreTypeCode1002addIdX" is case 2, "h?snstoreTypeCode=1002&addId=X&Protocol=P"
            // is case 5 and "6901234567890" is case 4. Code 0 cannot occur after the emptiness
            // check, and case 3 opens the product page like the default.
            switch (classifyScanContent(scanContent)) {
                case 1:
                    parseQrCode(scanContent);
                    break;
                case 2:
                    parseBarCode(scanContent);
                    break;
                case 3:
                    openProductPage(scanContent);
                    break;
                case 4:
                    openSearchByAddId(scanContent);
                    break;
                case 5:
                    parseQrCodeWithProtocol(scanContent);
                    break;
                default:
                    openProductPage(scanContent);
                    break;
            }
            // Finishing follows every branch, including the branches that showed an error toast.
            finishActivity(finish);
        }
    }

    /**
     * 将扫码内容分类
     *
     * @return 0 空内容，1 二维码，2 条形码，3 商品页，4 按商品编码搜索，5 带协议的二维码
     */
    private int classifyScanContent(String scanContent) {
        if (scanContent == null) {
            return 0;
        }
        //条形码和二维码 snstoreTypeCode或者protocol
        if (scanContent.startsWith("snstoreTypeCode")) {
            //二维码 snstoreTypeCode addId
            if (matchesQrPattern(scanContent)) {
                return 1;
            }
            //条形码 snstoreTypeCode addId
            if (matchesAddIdPattern(scanContent)) {
                return 2;
            }
        } else if (scanContent.contains("snstoreTypeCode")) {
            //非addId 新增协议扫码 snstoreTypeCode addId protocol
            if (matchesProtocolPattern(scanContent)) {
                return 5;
            }
        } else {
            //商品编码
            return 4;
        }
        // Marker text that fits none of the patterns falls through to the product page.
        return 3;

    }

    /*判断是否为条形码snstoreTypeCode addId*/
    private boolean matchesAddIdPattern(String scanContent) {
        // A looser form without "=" or "&". The groups are whatever lies between the marker, the
        // first "addId" and the end, each at least one character.
        String ean8Pattern = "^snstoreTypeCode(.+?)addId(.+?)$";
        Pattern p = Pattern.compile(ean8Pattern);
        Matcher matcher = p.matcher(scanContent);
        return matcher.find();
    }

    /*[@Description:判断是否为二维码snstoreTypeCode addId]*/
    private boolean matchesQrPattern(String scanContent) {
        // The lazy first group stops at the first "&addId=", and the $ anchor makes the addId
        // group take the rest of the text. Both groups may be empty.
        String ean8Pattern = "^snstoreTypeCode=(.*?)&addId=(.*?)$";
        Pattern p = Pattern.compile(ean8Pattern);
        Matcher matcher = p.matcher(scanContent);
        return matcher.find();
    }

    /*[@Description:判断是否为新协议snstoreTypeCode addId protocol]*/
    private boolean matchesProtocolPattern(String scanContent) {
        // Drops anything before the first marker, such as a URL prefix, before matching. The
        // caller has already checked that the marker is present, so indexOf is not -1.
        String code = scanContent.substring(scanContent.indexOf("snstoreTypeCode"));
        String ean8Pattern = "^snstoreTypeCode=(.*?)&addId=(.*?)&Protocol=(.*?)$";
        Pattern p = Pattern.compile(ean8Pattern);
        Matcher matcher = p.matcher(code);
        return matcher.find();
    }

    /**
     * @description 根据配置finish页面
     */
    private void finishActivity(boolean finish) {
        if (finish && activity != null) {
            this.activity.finish();
        }
    }

    private void parseBarCode(String scanContent) {
        String ean8Pattern = "^snstoreTypeCode(.+?)addId(.+?)$";
        Pattern p = Pattern.compile(ean8Pattern);
        Matcher matcher = p.matcher(scanContent);
        // Uses the same pattern as matchesAddIdPattern. For example, "snstoreTypeCode1002addIdA7"
        // gives type "1002" and addId "A7".
        if (matcher.find()) {
            String snstoreTypeCode = matcher.group(1);
            String addId = matcher.group(2);
            SuningLog.i(TAG, "parseBarCode: snstoreTypeCode = " + snstoreTypeCode + ",addId = " + addId);
            routeByAddId(scanContent, snstoreTypeCode, addId);
        }
    }


    /**
     * 二维码 解析连接 url->[snstoreTypeCode=2010&addId=0171048438]格式
     *
     * @param scanContent 扫码解析内容
     */
    private void parseQrCode(String scanContent) {
        Pattern p = Pattern.compile("^snstoreTypeCode=(.*?)&addId=(.*?)$");
        Matcher matcher = p.matcher(scanContent);
        if (matcher.find()) {
            String snstoreTypeCode = matcher.group(1);
            String addId = matcher.group(2);
            SuningLog.i(TAG, "parseQrCode: snstoreTypeCode = " + snstoreTypeCode + ",addId = " + addId);
            routeByAddId(scanContent, snstoreTypeCode, addId);
        }
    }

    private void parseQrCodeWithProtocol(String url) {
        // Routes with the trimmed text as the origin code. For example,
        // "h?snstoreTypeCode=1002&addId=A&Protocol=P" yields type 1002, addId A and protocol P.
        String code = url.substring(url.indexOf("snstoreTypeCode"));
        String ean8Pattern = "^snstoreTypeCode=(.*?)&addId=(.*?)&Protocol=(.*?)$";
        Pattern p = Pattern.compile(ean8Pattern);
        Matcher matcher = p.matcher(code);
        if (matcher.find()) {
            String snstoreTypeCode = matcher.group(1);
            String addId = matcher.group(2);
            String protocol = matcher.group(3);
            SuningLog.i(TAG, "parseQrCode: snstoreTypeCode = " + snstoreTypeCode + ",addId = " + addId + ",Protocol=" + protocol);
            routeByAddIdAndProtocol(code, snstoreTypeCode, addId, protocol);
        }
    }


    private void openSearchByAddId(String scanContent) {
        Bundle bundle = new Bundle();
        // The raw scanned text is used as addId with search scan type "3", and it goes through
        // PageRouter rather than the pageRouter field.
        bundle.putString("addId", scanContent);
        bundle.putString("searchScanType", "3");
        new PageRouter(activity).route("1004", bundle);
    }

    private void routeByAddId(String originCode, String snstoreTypeCode, String addId) {
        // Plain codes carry an empty protocol, which is then decoded like a real one.
        routeByAddIdAndProtocol(originCode, snstoreTypeCode, addId, "");
    }


    /*
     * 解密 addId 与 protocol 后按 snstoreTypeCode 路由；解密失败时保留未解密的值
     */
    private void routeByAddIdAndProtocol(String originCode, String snstoreTypeCode, String addId, String protocol) {
        // When the store type or the origin code is empty, this only logs; no toast or restart
        // message is sent.
        if (!TextUtils.isEmpty(snstoreTypeCode) && !TextUtils.isEmpty(originCode)) {
            String addIdKey = AddIdSecretKey.getAddIdKey();
            // If decoding addId throws, both values keep their raw form. If only the protocol
            // decode throws, addId stays decoded and the protocol stays raw. The failure is
            // reported and logged, and routing goes on with those values.
            try {
                addId = SecurityUtils.decode2Str(addId, addIdKey);
                protocol = SecurityUtils.decode2Str(protocol, addIdKey);
            } catch (Exception e) {
                StatisticsReporter.reportSecurityError(addIdKey);
                SuningLog.e(TAG, "toWhereByRouter: " + e);
            }
            // An empty addId after decoding shows an error and restarts scanning.
            if (TextUtils.isEmpty(addId)) {
                showErrorAndNotify("二维码内容为空");
            } else if (isSupportedType(snstoreTypeCode)) {
                Bundle bundle = new Bundle();
                bundle.putString("addId", addId);
                bundle.putString("protocol", protocol);
                // The same search scan type that openProductPage uses.
                bundle.putString("searchScanType", "0");
                pageRouter.routeByStoreTypeAndExtras(snstoreTypeCode, bundle);
            } else {
                SuningLog.e(TAG, "toWhereByRouter: invalid snstoreTypeCode:" + snstoreTypeCode);
                showErrorAndNotify("当前版本不支持，请升级到最新版本");
            }
        } else {
            SuningLog.e(TAG, "toWhereByRouter: snstoreTypeCode or originCode is null!");
        }
    }

    private void showErrorAndNotify(String errorMsg) {
        ToastUtil.showMessage(errorMsg);
        // 10215 is the only message RouterHandler acts on; it restarts the host's camera preview.
        handler.sendEmptyMessage(10215);
    }

    private boolean isSupportedType(String snstoreType) {
        return supportedStoreTypes.contains(snstoreType);
    }

    private void openProductPage(String productUrl) {
        Bundle bundle = new Bundle();
        // The whole text goes as addId under store type "1004", with search scan type "0".
        bundle.putString("addId", productUrl);
        bundle.putString("searchScanType", "0");
        pageRouter.routeByStoreTypeAndExtras("1004", bundle);
    }
}
