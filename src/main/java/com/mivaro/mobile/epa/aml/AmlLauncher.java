/*
 * Runs the anti-money-laundering data submission flow as a chain of asynchronous callbacks.
 * startAml first exchanges the reminder number for a temporary token through ExchangeRmdNumUtil.
 * On success, AmlService checks whether an unaudited application already exists. If none exists,
 * the liveness scan starts, its two captured images are uploaded with OSSUtils, and the returned
 * object keys are submitted through AmlService. Each outcome either opens AMLResultActivity with a
 * result code or is reported to the static resultCallback. The service and callback are static
 * fields shared by every step, so startAml must run before the others, and a later call replaces
 * both.
 */
package com.mivaro.mobile.epa.aml;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.mivaro.mobile.epa.aml.activity.AMLResultActivity;
import com.mivaro.mobile.epa.aml.service.AmlService;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRmdNumUtil;
import com.mivaro.mobile.epa.exchangerandomnum.connector.ExchangeRmdNumInterface;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OSSUtils;
import com.mivaro.mobile.faceid.IdCardScanLauncher;
import com.mivaro.mobile.faceid.LivenessCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.CookieStore;

/**
 * 反洗钱资料上传
 *
 */
public class AmlLauncher {
    /**
     * Created anew on each startAml call and used by the later audit-check and submit steps.
     */
    private static AmlService service;
    /**
     * Every use is null-checked, so when this is null the FAIL and NEED_LOGON outcomes are not
     * reported anywhere.
     */
    public static AmlResultCallback resultCallback;

    /**
     * 反洗钱方法
     *
     * @param cookieStore    存放cookie的Store
     */
    public static void startAml(final String remindNum, final SourceConfig.SourceType accessType, final String userId, final Activity activity, String CNID, CookieStore cookieStore, AmlResultCallback callback) {
        // Both static fields are replaced before the exchange starts, so the callbacks below see
        // this call's service and callback.
        service = new AmlService();
        resultCallback = callback;
        // accessType is converted to ExchangeRmdNumUtil's own SourceType through its result
        // string; CNID and cookieStore are passed straight through.
        ExchangeRmdNumUtil.exchangeRmdNum(remindNum, ExchangeRmdNumUtil.SourceType.fromString(accessType.getResult()), userId, CNID, activity, cookieStore, new ExchangeRmdNumUtil.ExchangeRmdNumListener() {
            @Override
            public void callBack(ExchangeRmdNumUtil.ExchangeRmdNumResult result, ExchangeRmdNumInterface exchange, String msg) {
                // The progress dialog is dismissed before the switch, so every exchange outcome
                // clears it.
                ProgressViewDialog.getInstance().dismissProgressDialog();
                switch (result) {
                    case SUCCESS://指令临时化token获取成功
                        // If the activity is already destroyed, nothing further happens and
                        // resultCallback is not called.
                        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                            service.checkAuditStatus(new AmlService.AmlAuditCallback() {
                                @Override
                                public void onExistUnaudited() {
                                    // Result code "0": an unaudited application already exists, so
                                    // no new scan or upload is started.
                                    openResultPage(activity, "0");
                                }

                                @Override
                                public void onError(String message) {
                                    // Audit-check errors are only shown as a toast; resultCallback
                                    // is not told.
                                    ToastUtil.showMessage(message);
                                }

                                @Override
                                public void onNoUnaudited() {
                                    // The liveness scan begins only when no unaudited application
                                    // exists.
                                    verifyFaceAndUpload(activity);
                                }
                            });
                        }
                        break;
                    case FAIL://指令临时化token获取失败
                        if (resultCallback != null) {
                            resultCallback.onResult(AMLResult.FAIL, msg);
                        }
                        break;
                    case NEED_LOGON:
                        if (resultCallback != null) {
                            resultCallback.onResult(AMLResult.NEED_LOGON, msg);
                        }
                        break;
                }
            }
        });

    }

    /**
     * Starts the liveness scan and, once the user confirms, uploads the captured images and
     * submits their object keys; the outcome either opens a result page or reaches resultCallback.
     */
    private static void verifyFaceAndUpload(final Activity activity) {
        // 进入活体验证页面
        IdCardScanLauncher.instance.startScan(activity, new LivenessCallback() {
            @Override
            public void confirm() {
                // The check and the progress dialog use the activity held by IdCardScanLauncher
                // rather than the one passed in.
                if (!ActivityLifeCycleUtil.isActivityDestory(IdCardScanLauncher.instance.getActivity())) {
                    ProgressViewDialog.getInstance().showProgressDialog(IdCardScanLauncher.instance.getActivity());
                    // Two ".png" entries, matching the two images put in imageMap below.
                    ArrayList<String> typeList = new ArrayList<String>();
                    typeList.add(".png");
                    typeList.add(".png");
                    // The map keys go to OSSUtils together with "antiMoney"; the object keys it
                    // returns are what submitAntiMoney turns into its JSON payload.
                    HashMap imageMap = new HashMap();
                    imageMap.put("idFront", IdCardScanLauncher.instance.getFrameBytes());
                    imageMap.put("idBack", IdCardScanLauncher.instance.getFaceBytes());

                    OSSUtils.getInstance().getAndUpload("antiMoney"
                            , typeList, imageMap
                            , new OSSUtils.IOSSSuccess() {
                                @Override
                                public void success(Map<String, String> objectKeys) {
                                    // 上传OSS完成，提交资料并获取审核结果
                                    service.submitAntiMoney(objectKeys, new AmlService.AmlUploadCallback() {
                                        @Override
                                        public void onSuccess() {
                                            // The result page is opened before the scan screen is
                                            // finished. The progress dialog is dismissed first.
                                            ProgressViewDialog.getInstance().dismissProgressDialog();
                                            openResultPage(activity, "1");
                                            IdCardScanLauncher.instance.finish(activity);
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            // On rejection the scan screen is still finished but
                                            // no result page opens; the server message goes to
                                            // resultCallback as FAIL.
                                            ProgressViewDialog.getInstance().dismissProgressDialog();
                                            if (resultCallback != null) {
                                                resultCallback.onResult(AMLResult.FAIL, msg);
                                            }
                                            IdCardScanLauncher.instance.finish(activity);
                                        }

                                        @Override
                                        public void onPending() {
                                            ProgressViewDialog.getInstance().dismissProgressDialog();
                                            // Result code "2" marks a submission the server
                                            // answered with "A541" in AmlService.
                                            openResultPage(activity, "2");
                                            IdCardScanLauncher.instance.finish(activity);
                                        }
                                    });

                                }
                            }
                            , new OSSUtils.IFail() {
                                @Override
                                public void fail(String msg) {
                                    // An upload failure leaves the scan screen open and only shows
                                    // a toast.
                                    ProgressViewDialog.getInstance().dismissProgressDialog();
                                    ToastUtil.showMessage(msg);
                                }
                            });
                }
            }
        });
    }

    /**
     * Passes the code in the "RESULT_KEY" extra: "0" for an existing unaudited application, "1"
     * for success, "2" for pending.
     */
    private static void openResultPage(Activity activity, String result) {
        Intent intent = new Intent(activity, AMLResultActivity.class);
        intent.putExtra("RESULT_KEY", result);
        activity.startActivity(intent);
    }

    /**
     * Finishes the scan screen, then sends "AML_RESULT_CLOSING" through LocalBroadcastManager;
     * setPackage limits the intent to this app's package.
     */
    public static void sendClosingBroadcast(Context context) {
        IdCardScanLauncher.instance.finish(context);
        Intent intent = new Intent("AML_RESULT_CLOSING");
        intent.setPackage(context.getPackageName());
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        manager.sendBroadcast(intent);
    }
}
