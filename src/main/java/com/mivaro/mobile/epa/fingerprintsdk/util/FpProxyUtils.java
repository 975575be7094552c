/*
 * Wraps one IAuthenticator in a lazily created singleton and builds fingerprint-payment operations
 * on it: device id lookup, local status checks, a server status query, and opening, verifying and
 * closing fingerprint pay. Every payment operation first needs a non-null authenticator and a
 * non-empty device id. It then writes the user id, source type and business number into
 * DeviceIdUtil's static setters and, while needSyncCookie is true, pushes the caller's cookies
 * into the network layer. Query and close send requests and report through listener callbacks.
 * Open and verify launch FpMainActivity with an interface type extra and keep their listener in a
 * field that is read back through a getter. Those fields hold one listener each, so a newer open
 * or verify call replaces an earlier pending one.
 */
package com.mivaro.mobile.epa.fingerprintsdk.util;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ifaa.sdk.api.AuthenticatorManager;
import com.ifaa.sdk.auth.AuthenticatorCallback;
import com.ifaa.sdk.auth.IAuthenticator;
import com.ifaa.sdk.auth.message.AuthenticatorMessage;
import com.ifaa.sdk.auth.message.AuthenticatorResponse;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.fingerprintsdk.FpApplication;
import com.mivaro.mobile.epa.fingerprintsdk.activity.FpMainActivity;
import com.mivaro.mobile.epa.fingerprintsdk.common.FpEnvConfig;
import com.mivaro.mobile.epa.fingerprintsdk.model.FpPayStatusBean;
import com.mivaro.mobile.epa.fingerprintsdk.model.IFpStatusBean;
import com.mivaro.mobile.epa.fingerprintsdk.request.CloseFpRequest;
import com.mivaro.mobile.epa.fingerprintsdk.request.FpPayStatusRequest;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.net.HttpCookie;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.http.client.CookieStore;

/**
 * 描 述: 指纹利用SDK
 */
public class FpProxyUtils {
    /**
     * Volatile so that, with the double-checked locking in getInstance, another thread that sees a
     * non-null reference also sees a fully constructed object.
     */
    private static volatile FpProxyUtils fpProxyUtils;
    /**
     * Stays null when no application instance existed at construction; because the singleton is
     * built once, every authenticator-dependent method then takes its fallback for as long as this
     * instance lives.
     */
    private IAuthenticator authenticator;
    /**
     * The device id fetch started last; it is kept after it finishes or fails, so getIfaaDeviceId
     * can tell a first fetch from a retry and does nothing while one is still running.
     */
    private DeviceIdTask mTask;
    /**
     * Defaults to true. The constructor clears it only when the host package is
     * "com.mivaro.mobile.epa"; then the caller's cookies are not copied into the network layer
     * before requests.
     */
    private boolean needSyncCookie = true;
    /**
     * Raw status codes compared against the authenticator's checkUserStatus result in
     * checkUserStatus; they equal the UserStatus values 0, 1 and 2.
     */
    public static int FP_NO_REGISTER = 0;
    public static int FP_REGISTERED_NO_NATIVE = 1;
    public static int FP_REGISTERED = 2;
    //接口通知上层调用结果的回调
    private OpenFpPayListener mOpenFpPayListener;
    /**
     * Listener for the pending verify call, set by veriyFpPay and read through
     * getVerifyFpPayListener; a later call overwrites it.
     */
    private VerifyFpPayListener mVerifyFpPayListener;
    //成功获取deviceId的超时时间
    public static long TA_RESPONSE_TIME_OUT = 800;

    /**
     * 接口调用来源标识
     */
    public enum SourceType {
        /**
         * Each constant carries text equal to its name; getResult and toString return it, and that
         * text is what gets passed to DeviceIdUtil.setSourceType.
         */
        SDK_ANDROID("SDK_ANDROID"),
        EPP_ANDROID("EPP_ANDROID"),
        SN_ANDROID("SN_ANDROID");
        private String result;

        SourceType(String result) {
            this.result = result;
        }

        public String getResult() {
            return result;
        }

        @Override
        public String toString() {
            return result;
        }
    }

    /**
     * 用户状态
     * FP_NO_REGISTER 未注册过指纹
     * FP_REGISTERED_NO_NATIVE 已注册过指纹，本地无公钥
     * FP_REGISTERED 已注册过指纹，本地有公钥
     */
    public enum UserStatus {
        /**
         * getStaus returns the same number as the matching FP_* constant, and toString renders it
         * as a decimal string, so FP_REGISTERED gives "2".
         */
        FP_NO_REGISTER(0), FP_REGISTERED_NO_NATIVE(1), FP_REGISTERED(2);

        private int type;

        UserStatus(int type) {
            this.type = type;
        }

        public int getStaus() {
            return type;
        }

        @Override
        public String toString() {
            return "" + type;
        }
    }

    public enum OpenFpPayResult {
        SUCCESS("success"),
        NOENROLLED("noEnrolled"),
        FIND_PAY_PWD("find_pay_pwd"),
        RESULT_SYSTEMBLOCK("RESULT_SYSTEMBLOCK"),
        FAIL("fail"),
        /**
         * The "5015" text equals the service-error code that queryFpPayStatus and closeFpPay
         * translate into their own NEED_LOGON results.
         */
        NEED_LOGON("5015"),
        CANCEL("cancel");

        private String result;

        OpenFpPayResult(String result) {
            this.result = result;
        }

        public String getResult() {
            return result;
        }

        @Override
        public String toString() {
            return result;
        }
    }

    /**
     * Outcomes sent to QueryFpPayStatusListener; NEED_LOGON is chosen when the server replies with
     * code "5015".
     */
    public enum QueryFpPayStatusResult {
        SUCCESS("success"),
        FAIL("fail"),
        NEED_LOGON("5015");

        private String result;

        QueryFpPayStatusResult(String result) {
            this.result = result;
        }

        public String getResult() {
            return result;
        }

        @Override
        public String toString() {
            return result;
        }
    }

    /**
     * Outcomes for VerifyFpPayListener; within this class only FAIL is sent directly, when the
     * device is unsupported or has no enrolled fingerprint.
     */
    public enum VerifyFpPayResult {
        SUCCESS("success"),
        FAIL("fail"),
        NEED_LOGON("5015"),
        RESULT_NO_MATCH("RESULT_NO_MATCH"),
        GOTO_PWD_PAY("gotoPwdPay"),
        CANCEL("cancel");

        private String result;

        VerifyFpPayResult(String result) {
            this.result = result;
        }

        public String getResult() {
            return result;
        }

        @Override
        public String toString() {
            return result;
        }
    }

    /**
     * closeFpPay sends SUCCESS on a successful reply or on code "FP01", NEED_LOGON on "5015", and
     * FAIL for network errors and every other code.
     */
    public enum CloseFpPayResult {
        SUCCESS("success"),
        FAIL("fail"),
        NEED_LOGON("5015");

        private String result;

        CloseFpPayResult(String result) {
            this.result = result;
        }

        public String getResult() {
            return result;
        }

        @Override
        public String toString() {
            return result;
        }
    }

    /**
     * The outer null test lets later calls skip the lock; the inner test inside the lock stops two
     * racing threads from each building an instance.
     */
    public static FpProxyUtils getInstance() {
        if (fpProxyUtils == null) {
            synchronized (FpProxyUtils.class) {
                if (fpProxyUtils == null) {
                    fpProxyUtils = new FpProxyUtils();
                }
            }
        }
        return fpProxyUtils;
    }

    /**
     * Private so getInstance is the only way to get the object; both the authenticator and the
     * cookie decision depend on FpApplication.getInstance() being non-null at this moment.
     */
    private FpProxyUtils() {
        if (FpApplication.getInstance() != null) {
            authenticator = AuthenticatorManager.create(FpApplication.getInstance(), 1, "SUNING-yifubao");
            if ("com.mivaro.mobile.epa".equals(FpApplication.getInstance().getPackageName())) {
//                当前App是自己的
                needSyncCookie = false;
            }
        }
    }

    /**
     * 判断设备是否支持指纹
     */
    public boolean isSupported() {
        // A null authenticator counts as unsupported instead of throwing.
        return authenticator == null ? false : authenticator.isSupported();
    }

    /**
     * 获取设备ID
     */
    public String getIfaaDeviceId() {
        // Returns the cached id, which may be empty. An empty id starts a fetch that can block for
        // up to TA_RESPONSE_TIME_OUT, after which the cached value is read again.
        String deviceId = DeviceIdUtil.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            getIfaaDeviceId(null);
            deviceId = DeviceIdUtil.getDeviceId();
        }
        return deviceId;
    }

    /**
     * 获取设备ID，由listener回调
     */
    public synchronized void getIfaaDeviceId(IfaaDeviceIdListener listener) {
        // The early exit needs a listener; with a null listener an unsupported device goes on to
        // the cached-id check and may still start a fetch.
        if (!isSupported() && listener != null) {
            listener.callback(false, "");
            return;
        }
        // Fast path: a cached id is reported at once and no task is created.
        String deviceId = DeviceIdUtil.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            if (listener != null) {
                listener.callback(true, deviceId);
            }
        } else if (mTask == null) {
            //初次获取deviceId
            try {
                // The task also receives the listener; this thread then blocks for up to
                // TA_RESPONSE_TIME_OUT milliseconds, 800 by default, and since the method is
                // synchronized other callers wait as well.
                mTask = new DeviceIdTask(authenticator, listener);
                mTask.execute();
                deviceId = mTask.get(TA_RESPONSE_TIME_OUT, TimeUnit.MILLISECONDS);
                // Reports the value returned by the task's get, not a fresh read of DeviceIdUtil.
                if (listener != null) {
                    listener.callback(true, deviceId);
                }
            } catch (InterruptedException e) {
                // Each of the three failure paths reports false with an empty id and cancels the
                // authenticator; mTask stays set, so a later call either does nothing while it
                // runs or retries once it has finished.
                if (listener != null) {
                    listener.callback(false, "");
                }
                if (authenticator != null) {
                    authenticator.cancel();
                }
                e.printStackTrace();
            } catch (ExecutionException e) {
                if (listener != null) {
                    listener.callback(false, "");
                }
                if (authenticator != null) {
                    authenticator.cancel();
                }
                e.printStackTrace();
            } catch (TimeoutException e) {
                if (listener != null) {
                    listener.callback(false, "");
                }
                if (authenticator != null) {
                    authenticator.cancel();
                }
                e.printStackTrace();
            }
        } else if (mTask.getStatus() == AsyncTask.Status.FINISHED) {
            //重复获取deviceId，task已经执行完毕
            deviceId = DeviceIdUtil.getDeviceId();
            // A finished task that left a cached id is answered from the cache; otherwise a new
            // task starts without waiting, and the listener is handed only to that task.
            if (!TextUtils.isEmpty(deviceId)) {
                if (listener != null) {
                    listener.callback(true, deviceId);
                }
            } else {
                //重新走任务获取
                mTask = new DeviceIdTask(authenticator, listener);
                mTask.execute();
            }
        }
        //任务执行中时不做处理
    }

    /**
     * 判断当前用户的指纹注册状态
     *
     * @param userId 用户账号
     * @return 当前用户的指纹注册状态
     */
    public UserStatus checkUserStatus(String userId) {
        // Mapping: 1 gives FP_REGISTERED_NO_NATIVE, as does -1 when userId is non-empty; 2 gives
        // FP_REGISTERED; anything else or a null authenticator gives FP_NO_REGISTER. For example,
        // -1 with userId "abc" yields FP_REGISTERED_NO_NATIVE, while -1 with "" yields
        // FP_NO_REGISTER.
        if (authenticator != null) {
            int status = authenticator.checkUserStatus(userId);
            if (status == FP_REGISTERED_NO_NATIVE || (!TextUtils.isEmpty(userId) && status == -1)) {
                return UserStatus.FP_REGISTERED_NO_NATIVE;
            } else if (status == FP_REGISTERED) {
                return UserStatus.FP_REGISTERED;
            }
        }
        return UserStatus.FP_NO_REGISTER;
    }

    /**
     * 设备是否已录入指纹
     */
    public boolean hasEnrolled() {
        return authenticator == null ? false : authenticator.hasEnrolled();
    }

    /**
     * 跳转到系统的录指纹界面
     */
    public void startSystemEnrollManger() {
        // Does nothing when the authenticator is null.
        if (authenticator != null) {
            authenticator.startSystemEnrollManger();
        }
    }

    /**
     * 判断硬件是否支持和录入指纹，支持并录入指纹后才能使用指纹功能
     */
    public boolean supportedAndhasEnrolled() {
        // Combines isSupported and hasEnrolled; veriyFpPay uses it as its device check.
        return ((authenticator != null) && (authenticator.isSupported()) && (authenticator.hasEnrolled()));
    }

    /**
     * 获取指纹认证类型
     */
    public int getFpAuthType() {
        // Fixed value; the request calls in this class pass a literal 1 rather than calling this
        // method.
        return 1;
    }

    /**
     * 获取远程指纹库版本号
     */
    public String getIfaaVersion() {
        // Fixed "2.0", sent as the version argument of the status query and the close request.
        return "2.0";
    }

    /**
     * 获取订单号
     */
    public String getOutBizNo() {
        // Generates a new random 36-character UUID string on each call.
        return UUID.randomUUID().toString();
    }

    /**
     * 获取指纹认证数据，用于关闭指纹支付接口
     */
    public String getFpAuthDate(String aid) {
        // Null when the authenticator is null, although the lookup itself is the static
        // AuthenticatorManager.getAuthData with the application and aid; closeFpPay sends this
        // value in its request.
        return authenticator != null ? AuthenticatorManager.getAuthData(FpApplication.getInstance(), aid) : null;
    }

    /**
     * The shared instance, which can be null; callers must check before use.
     */
    public IAuthenticator getAuthenticator() {
        return authenticator;
    }

    /**
     * 获取指纹开关状态，向服务器查询当前用户的指纹支付状态
     *
     * @param bizNo                     订单交易号
     * @param cookieList                调用方的cookie
     * @param queryFpPayStatusListener  接口返回结果回调
     */
    public void queryFpPayStatus(SourceType sourceType, String bizNo, List<HttpCookie> cookieList, String userId, final QueryFpPayStatusListener queryFpPayStatusListener) {
        //硬件不支持指纹
        if (authenticator == null || TextUtils.isEmpty(getIfaaDeviceId())) {
            // The getIfaaDeviceId() check above can block up to TA_RESPONSE_TIME_OUT when no id is
            // cached; failure is reported synchronously with an empty FpPayStatusBean and the text
            // for code 111.
            if (queryFpPayStatusListener != null) {
                queryFpPayStatusListener.callBack(QueryFpPayStatusResult.FAIL, new FpPayStatusBean(), AuthenticatorResponse.toString(111));
            }
            return;
        }
        // These writes run before the request is sent; a null sourceType skips its setter, so a
        // source type stored by an earlier call is not replaced.
        DeviceIdUtil.setUserId(userId);
        if (sourceType != null) {
            DeviceIdUtil.setSourceType(sourceType.getResult());
        }
        DeviceIdUtil.setBizNo(bizNo);
        if (needSyncCookie) {
            // Copies the caller's cookie list into VolleyRequestController for fpPayUrl; the other
            // operations instead take a CookieStore and go through EpaHttpUrlConnection.
            VolleyRequestController.getInstance().addHttpCookieList(FpEnvConfig.getInstance().fpPayUrl, cookieList);
        }
        new FpPayStatusRequest().queryStatus(1, getIfaaVersion(), new FpPayStatusRequest.FpPayStatusSuccessListener() {
            @Override
            public void callback(FpPayStatusBean result) {
                LogUtils.i("queryFpPayStatus", "SuccessListener callback");
                if (queryFpPayStatusListener != null) {
                    // Success passes the server's bean through unchanged with an empty message.
                    queryFpPayStatusListener.callBack(QueryFpPayStatusResult.SUCCESS, result, "");
                }
            }
        }, new FpPayStatusRequest.FpPayStatusErrorListener() {
            @Override
            public void networkError(String msg) {
                LogUtils.i("queryFpPayStatus", "FailListener networkError:" + msg);
                if (queryFpPayStatusListener != null) {
                    // Network failures get a new empty bean, so the status argument is a fresh
                    // object rather than null.
                    queryFpPayStatusListener.callBack(QueryFpPayStatusResult.FAIL, new FpPayStatusBean(), msg);
                }
            }

            @Override
            public void serviceError(String code, String msg) {
                LogUtils.i("queryFpPayStatus", "FailListener serviceError: code=" + code + " msg=" + msg);
                // Code "5015" maps to NEED_LOGON; any other code becomes FAIL with that code
                // copied into the bean's error code so callers can tell failures apart.
                if ("5015".equals(code)) {
                    if (queryFpPayStatusListener != null) {
                        queryFpPayStatusListener.callBack(QueryFpPayStatusResult.NEED_LOGON, new FpPayStatusBean(), msg);
                    }
                } else {
                    if (queryFpPayStatusListener != null) {
                        FpPayStatusBean status = new FpPayStatusBean();
                        status.setErrorCode(code);
                        queryFpPayStatusListener.callBack(QueryFpPayStatusResult.FAIL, status, msg);
                    }
                }
            }
        });
    }

    /**
     * 打开指纹开关
     *
     * @param activity          当前Activity
     * @param cookieStore       cookie
     * @param userId            用户账号
     * @param openFpPayListener 结果回调
     */
    public void openFpPay(SourceType sourceType, String bizNo, Activity activity, CookieStore cookieStore, String userId, OpenFpPayListener openFpPayListener) {
        // Returns without calling the listener when there is no authenticator.
        if (authenticator == null) {
            return;
        }
        //硬件支持指纹
        if (!authenticator.isSupported()
                || TextUtils.isEmpty(getIfaaDeviceId())) {
            // Unsupported hardware or an empty device id fails synchronously with the text for
            // code 111.
            if (openFpPayListener != null) {
                openFpPayListener.callBack(OpenFpPayResult.FAIL, AuthenticatorResponse.toString(111));
            }
            return;
        }
        //未录入任何指纹
        if (!authenticator.hasEnrolled()) {
            // With no enrolled fingerprint the listener hears NOENROLLED at once, yet
            // FpMainActivity is still opened with hasEnrolled false; the listener is not stored
            // here, so getOpenFpPayLintener keeps what it held before.
            if (openFpPayListener != null) {
                openFpPayListener.callBack(OpenFpPayResult.NOENROLLED, AuthenticatorResponse.toString(114));
            }
            startOpenFpActivity(activity, false);
        } else {
            DeviceIdUtil.setUserId(userId);
            if (sourceType != null) {
                DeviceIdUtil.setSourceType(sourceType.getResult());
            }
            DeviceIdUtil.setBizNo(bizNo);
            if (needSyncCookie) {
                EpaHttpUrlConnection.createOrUpdateCookieStore(cookieStore);
            }
            // If the activity is unusable, startOpenFpActivity returns silently but this listener
            // stays stored and gets no callback here.
            this.mOpenFpPayListener = openFpPayListener;
            startOpenFpActivity(activity, true);
        }
    }

    private void startOpenFpActivity(Activity activity, boolean hasEnrolled) {
        // A null, finishing or destroyed activity means no screen is opened and nobody is
        // notified.
        if (ActivityStateUtils.isActivityUnavailable(activity)) {
            return;
        }
        Intent intent = new Intent(activity, FpMainActivity.class);
        // Interface type 1 marks the open flow; veriyFpPay uses 2 with a TokenKey extra instead of
        // hasEnrolledKey.
        intent.putExtra("interfaceTypeKey", 1);
        intent.putExtra("hasEnrolledKey", hasEnrolled);
        activity.startActivity(intent);
    }

    public OpenFpPayListener getOpenFpPayLintener() {
        return mOpenFpPayListener;
    }

    /**
     * 关闭当前账户的指纹开关
     *
     * @param bizNo              订单号
     * @param cookieList         cookie
     * @param userId             用户账号
     * @param isClear            是否同时删除本地指纹凭证
     * @param aid                获取指纹认证数据的key
     * @param closeFpPayListener 删除后的回调
     */
    public void closeFpPay(SourceType sourceType, String bizNo, CookieStore cookieList, String userId, final boolean isClear, String aid, final CloseFpPayListener closeFpPayListener) {
        // Both early returns skip the listener, so a caller gets no callback when there is no
        // authenticator or no device id.
        if (authenticator == null) {
            return;
        }
        if (TextUtils.isEmpty(getIfaaDeviceId())) {
            return;
        }
        DeviceIdUtil.setUserId(userId);
        if (sourceType != null) {
            DeviceIdUtil.setSourceType(sourceType.getResult());
        }
        DeviceIdUtil.setBizNo(bizNo);
        if (needSyncCookie) {
            EpaHttpUrlConnection.createOrUpdateCookieStore(cookieList);
        }
        // The auth data comes from getFpAuthDate(aid), whose null case needs a null authenticator,
        // already excluded above.
        new CloseFpRequest().sendCloseRequest(1,
                getIfaaVersion(), getFpAuthDate(aid),
                new CloseFpRequest.CloseSuccessCallback() {
                    @Override
                    public void callback(String result) {
                        // The listener is told SUCCESS before the optional local removal, so its
                        // result does not reflect whether that removal worked.
                        if (closeFpPayListener != null) {
                            closeFpPayListener.callBack(CloseFpPayResult.SUCCESS, "");
                        }
                        if (isClear && authenticator != null) {
                            try {
                                // When isClear is set, the server response string becomes the data
                                // of a message handed to the authenticator; both callbacks are
                                // empty and any exception is only logged.
                                AuthenticatorMessage msg = new AuthenticatorMessage(4, 2);
                                msg.setData(result);
                                authenticator.process(msg, new AuthenticatorCallback() {
                                    @Override
                                    public void onStatus(int status) {
                                        //删除指纹凭证回调
                                    }

                                    @Override
                                    public void onResult(AuthenticatorResponse response) {
                                    }
                                });
                            } catch (Exception e) {
                                LogUtils.logException(e);
                            }
                        }
                    }
                }, new CloseFpRequest.CloseResultListener() {
                    @Override
                    public void networkError(String msg) {
//                网络异常
                        if (closeFpPayListener != null) {
                            closeFpPayListener.callBack(CloseFpPayResult.FAIL, msg);
                        }
                    }

                    @Override
                    public void serviceError(String code, String msg) {
                        if ("5015".equals(code)) {
//                    需要登录
                            if (closeFpPayListener != null) {
                                closeFpPayListener.callBack(CloseFpPayResult.NEED_LOGON, msg);
                            }
                        } else if ("FP01".equals(code)) {
//                    未注册信息，认为已经关闭
                            if (closeFpPayListener != null) {
                                closeFpPayListener.callBack(CloseFpPayResult.SUCCESS, msg);
                            }
                        } else {
                            if (closeFpPayListener != null) {
                                closeFpPayListener.callBack(CloseFpPayResult.FAIL, msg);
                            }
                        }
                    }
                });
    }

    /**
     * 调用指纹支付
     *
     * @param sourceType     渠道
     * @param bizNo          订单号
     * @param activity       当前Activity
     * @param cookieStore    cookie
     * @param userId         用户账号
     * @param fpAuthData     传给指纹页面的token
     * @param verifyFpPayListener 验证回调
     */
    public void veriyFpPay(SourceType sourceType, String bizNo, Activity activity, CookieStore cookieStore, String userId, String fpAuthData, VerifyFpPayListener verifyFpPayListener) {
        // As in closeFpPay, these early returns send no callback: a missing authenticator, empty
        // fpAuthData or an empty device id.
        if (authenticator == null) {
            return;
        }
        if (TextUtils.isEmpty(fpAuthData) || TextUtils.isEmpty(getIfaaDeviceId())) {
            return;
        }
        if (!supportedAndhasEnrolled()) {
            if (verifyFpPayListener != null) {
                // The message joins the texts for codes 111 and 114 with " or " because the single
                // combined check cannot tell which condition failed.
                String msg = AuthenticatorResponse.toString(111) + " or " + AuthenticatorResponse.toString(114);
                verifyFpPayListener.callBack(VerifyFpPayResult.FAIL, "", msg);
            }
            return;
        }
        DeviceIdUtil.setUserId(userId);
        if (sourceType != null) {
            DeviceIdUtil.setSourceType(sourceType.getResult());
        }
        DeviceIdUtil.setBizNo(bizNo);
        if (needSyncCookie) {
            EpaHttpUrlConnection.createOrUpdateCookieStore(cookieStore);
        }
        // Stored before the activity check, so even when no screen opens it replaces the previous
        // verify listener and no callback follows.
        this.mVerifyFpPayListener = verifyFpPayListener;
        if (ActivityStateUtils.isActivityUnavailable(activity)) {
            return;
        }
        Intent intent = new Intent(activity, FpMainActivity.class);
        // Type 2 selects the verify flow; fpAuthData travels under TokenKey.
        intent.putExtra("interfaceTypeKey", 2);
        intent.putExtra("TokenKey", fpAuthData);
        activity.startActivity(intent);
    }

    public VerifyFpPayListener getVerifyFpPayListener() {
        return mVerifyFpPayListener;
    }

    /**
     * Gets true with the id or false with an empty string; inside getIfaaDeviceId it may be called
     * on the calling thread.
     */
    public interface IfaaDeviceIdListener {
        public void callback(boolean success, String result);
    }

    /**
     * msg is empty on success and carries the server or network message otherwise.
     */
    public interface QueryFpPayStatusListener {
        public void callBack(QueryFpPayStatusResult result, IFpStatusBean status, String msg);
    }

    public interface OpenFpPayListener {
        public void callBack(OpenFpPayResult result, String msg);
    }

    public interface CloseFpPayListener {
        public void callBack(CloseFpPayResult result, String msg);
    }

    /**
     * In this class resultData is only ever empty, from the FAIL path in veriyFpPay.
     */
    public interface VerifyFpPayListener {
        public void callBack(VerifyFpPayResult result, String resultData, String msg);
    }
}
