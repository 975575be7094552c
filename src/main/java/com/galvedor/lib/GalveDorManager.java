package com.galvedor.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.galvedor.lib.bean.GalveDorInfo;
import com.galvedor.lib.bean.YxAppInfo;
import com.galvedor.lib.constants.YxConstants.DeviceType;
import com.galvedor.lib.constants.YxConstants.PushSwitch;
import com.galvedor.lib.inter.GalveDorSwitchResult;
import com.galvedor.lib.inter.YxExceptionCallback;
import com.galvedor.lib.inter.YxGatherInfoReceiver;
import com.galvedor.lib.meizu.GalveDorMZMessageReceiver;
import com.galvedor.lib.umeng.GalveDorMessageReceiver;
import com.galvedor.lib.umeng.GalveDorRegisterResultReceiver;
import com.galvedor.lib.utils.EncryptUtils;
import com.galvedor.lib.utils.YxDeviceUtils;
import com.galvedor.lib.utils.YxLogUtils;
import com.galvedor.lib.utils.YxNetworkUtils;
import com.galvedor.lib.xiaomi.GalveDorMiMessageReceiver;

import java.util.Locale;

/**
 * The push library's entry: picks the phone maker's push channel, takes the token that channel
 * hands over (a local broadcast of PUSH_ACTION, method "onNewToken"), and reports device, user,
 * switch and message statistics to the push server of the environment set here.
 */
public class GalveDorManager {

    private static final String TAG = "GalveDorManager";

    /** Local broadcast with which a maker's push service hands on a token ("method", "msg"). */
    public static final String PUSH_ACTION = "com.galvedor.lib.PUSH_ACTION";

    /** Told of every error the library catches; none by default. */
    public static YxExceptionCallback exceptionCallback;

    private static String envConfig = "prd";
    private static String currentToken = "";
    private static String appCode = "";
    private static boolean playSound = true;
    private static boolean playVibrate = true;
    private static BroadcastReceiver tokenReceiver;
    private static GalveDorReceiver pushReceiver;
    private static GalveDorMiMessageReceiver miMessageReceiver;
    private static GalveDorMZMessageReceiver mzMessageReceiver;
    private static GalveDorMessageReceiver customMessageReceiver;

    /**
     * "sit", "pre", "xgpre"; anything else is production.
     */
    public static void setEnvConfig(String env) {
        envConfig = TextUtils.isEmpty(env) ? "prd" : env;
    }

    public static String getEnvConfig() {
        return envConfig;
    }

    public static void setLogDebug(boolean debug) {
        YxLogUtils.setDebug(debug);
    }

    /**
     * Bodies are encrypted wherever the environment has a server key.
     */
    public static boolean supportEncrypt() {
        return EncryptUtils.publicKey() != null;
    }

    /**
     * The push channel of this device's maker (YxConstants.DeviceType); Umeng for all others.
     */
    public static int getDevicePushCategory() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if (maker.contains("xiaomi")) {
            return DeviceType.DEVICE_TYPE_MI;
        } else if (maker.contains("huawei") || maker.contains("honor")) {
            return DeviceType.DEVICE_TYPE_HUAWEI;
        } else if (maker.contains("meizu")) {
            return DeviceType.DEVICE_TYPE_MEIZU;
        } else if (maker.contains("oppo")) {
            return DeviceType.DEVICE_TYPE_OPPO;
        } else if (maker.contains("vivo")) {
            return DeviceType.DEVICE_TYPE_VIVO;
        }
        return DeviceType.DEVICE_TYPE_UMENG;
    }

    /**
     * Listens for the channel's token and reports it; a token already held is reported at once.
     */
    public static synchronized void initPush(Context context, final GalveDorRegisterResultReceiver resultReceiver) {
        final Context appContext = context.getApplicationContext();
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(appContext);
        if (tokenReceiver != null) {
            manager.unregisterReceiver(tokenReceiver);
        }
        tokenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (!"onNewToken".equals(intent.getStringExtra("method"))) {
                    return;
                }
                String token = intent.getStringExtra("msg");
                if (TextUtils.isEmpty(token)) {
                    YxLogUtils.w(TAG, "[initPush] token 为空");
                    if (resultReceiver != null) {
                        resultReceiver.onPushRegisterFailure("-1", "token 为空");
                    }
                    return;
                }
                saveToken(appContext, token);
                if (resultReceiver != null) {
                    resultReceiver.onPushRegisterSuccess(token);
                }
            }
        };
        manager.registerReceiver(tokenReceiver, new IntentFilter(PUSH_ACTION));
        String token = getCurrentToken(appContext);
        if (!TextUtils.isEmpty(token) && resultReceiver != null) {
            resultReceiver.onPushRegisterSuccess(token);
        }
    }

    private static void saveToken(Context context, String token) {
        currentToken = token;
        int category = getDevicePushCategory();
        if (category == DeviceType.DEVICE_TYPE_HUAWEI) {
            YxDeviceUtils.saveHuaWeiTokenToPref(context, token);
        } else if (category == DeviceType.DEVICE_TYPE_OPPO) {
            YxDeviceUtils.saveOPPOTokenToPref(context, token);
        }
    }

    /**
     * The token of this device's push channel, or "" before one arrived.
     */
    public static String getCurrentToken(Context context) {
        int category = getDevicePushCategory();
        String token = null;
        if (category == DeviceType.DEVICE_TYPE_HUAWEI) {
            token = YxDeviceUtils.getHuaWeiTokenFromPref(context);
        } else if (category == DeviceType.DEVICE_TYPE_OPPO) {
            token = YxDeviceUtils.getOPPOTokenFromPref(context);
        }
        return TextUtils.isEmpty(token) ? currentToken : token;
    }

    /**
     * Uploads the device's info; the server's token for it is kept (YxDeviceUtils).
     */
    public static void appInfoYXGather(Context context, YxAppInfo appInfo, YxGatherInfoReceiver receiver) {
        if (context != null && appInfo != null) {
            appCode = appInfo.appCode;
            appInfo.deviceSystemPushSwitch = YxDeviceUtils.getSystemNotificationSwitch(context) ? PushSwitch.OPEN : PushSwitch.CLOSE;
            String suningToken = YxDeviceUtils.getSuningTokenFromPref(context);
            appInfo.suningToken = suningToken == null ? "" : suningToken;
        }
        YxNetworkUtils.gatherDeviceInfo(context, appInfo, receiver);
    }

    /**
     * Uploads which member uses this device, with the app code of the last device upload and
     * this device's push channel and token where the caller left them empty.
     */
    public static void gatherUserInfo(Context context, YxAppInfo appInfo, YxGatherInfoReceiver receiver) {
        if (context != null && appInfo != null) {
            if (TextUtils.isEmpty(appInfo.appCode)) {
                appInfo.appCode = appCode;
            }
            if (TextUtils.isEmpty(appInfo.devicePushToken)) {
                appInfo.devicePushType = getDevicePushCategory();
                appInfo.devicePushToken = getCurrentToken(context);
            }
            YxDeviceUtils.saveUserIdToPref(context, appInfo.custNo);
        }
        YxNetworkUtils.gatherUserInfo(context, appInfo, receiver);
    }

    /**
     * Turns the app's push on ("1") or off ("0") at the server.
     */
    public static void appPushSwitch(Context context, String appCode, String deviceToken, String pushSwitch,
                                     GalveDorSwitchResult result) {
        YxNetworkUtils.postSwitch(appCode, deviceToken, pushSwitch, result);
    }

    /**
     * Reports what happened to a message, with this device's member, token, channel and time.
     */
    public static void collectPushInfo(Context context, GalveDorInfo pushInfo) {
        if (context != null && pushInfo != null) {
            String userId = YxDeviceUtils.getUserIdFromPref(context);
            pushInfo.setMemberNo(userId == null ? "" : userId);
            pushInfo.setToken(getCurrentToken(context));
            pushInfo.setChannel(String.valueOf(getDevicePushCategory()));
            pushInfo.setTime(String.valueOf(System.currentTimeMillis()));
        }
        YxNetworkUtils.collectPushInfo(context, pushInfo);
    }

    public static void setYXMessagePlaySound(boolean enabled) {
        playSound = enabled;
    }

    public static void setYXMessagePlayVibrate(boolean enabled) {
        playVibrate = enabled;
    }

    public static void setPushReceiver(GalveDorReceiver receiver) {
        pushReceiver = receiver;
    }

    public static void setGalveDorMiMessageReceiver(GalveDorMiMessageReceiver receiver) {
        miMessageReceiver = receiver;
    }

    public static void setGalveDorMZMessageReceiver(GalveDorMZMessageReceiver receiver) {
        mzMessageReceiver = receiver;
    }

    public static void setYXCustomMessageReceiver(GalveDorMessageReceiver receiver) {
        customMessageReceiver = receiver;
    }
}
