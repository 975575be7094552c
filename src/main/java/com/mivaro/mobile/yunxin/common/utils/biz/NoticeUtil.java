/*
 * Turns incoming chat and push messages into Android notifications or in-app alerts, and stores
 * the user switches that control them. The two chat entry points use isInnerApp and the
 * push-channel check to choose between two outcomes: only ringing or vibrating in place, or
 * posting one notification per channel. noticePushMsg posts one notification per push message and
 * hands off to PushNotifyAsyncTask when an image must be downloaded first. Sound and vibration
 * come from the ringer mode combined with the voice and vibrate switches. They are applied to the
 * Notification below Android 8.0 and to a NotificationChannel from 8.0 on. Each static method
 * first offers its call to PatchProxy, and a supported result replaces the body.
 */
package com.mivaro.mobile.yunxin.common.utils.biz;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginManager;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.NoticeMsgEntity;
import com.mivaro.mobile.yunxin.common.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.common.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.common.utils.common.BitmapUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.galvedor.lib.GalveDorManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 通知栏工具类
 */
public class NoticeUtil {

    /**
     * Name of the app-private SharedPreferences file used by getNewMessageRemindSwitch and
     * setNewMessageRemindSwitch. The other switches in this class are kept through the shared
     * preference singleton instead.
     */
    public static final String SP_NAME = "pushedMsgs";
    /**
     * Full file name that a push message's sound field must equal, exactly and case-sensitively,
     * for the custom sound to be chosen.
     */
    public static final String DEFAULT_PUSH_SOUND = "snyxpush.wav";
    /**
     * Raw resource name, without extension, that getRawResourcesId looks up to find the custom
     * sound's id.
     */
    public static final String DEFAULT_PUSH_SOUND_NAME = "snyxpush";
    /**
     * Preference key whose value must be the string "1" for isShowTrSmallIcon to look at the brand
     * list at all. When the key is absent it reads as "0".
     */
    public static final String YX_NOTIFY_ICON_SWITCH = "yx_notify_icon_switch";
    /**
     * Preference key holding either "*" or a comma-separated list of brand prefixes, read by
     * isShowTrSmallIcon.
     */
    public static final String YX_NOTIFY_ICON_VALUE = "yx_notify_icon_value";
    private static final String TAG = "NoticeUtil";

    /**
     * Static hook handed to each PatchProxy.proxy call in the outer class. The nested task keeps a
     * separate one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When true, and the plugin manager reports a transparent small icon id above 0, the grouped
     * notification path uses that icon instead of the regular one. The field is public and mutable
     * and starts as false.
     */
    public static boolean isAdapterNotifyIcon = false;
    // 振动的时间
    private static final long NOTICE_VIBRATOR_DEFAULT_TIME = 500l;

    /**
     * Vibrates once for NOTICE_VIBRATOR_DEFAULT_TIME (500 ms) without consulting any switch or
     * ringer mode. voiceOrVibrateNotice makes those checks before calling it.
     */
    public static void vibratorNotice(Context context) {

        // When PatchProxy reports the call as supported, the patched code has run and this body is
        // skipped. The same guard opens every method below.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41151, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }

        if (context == null) {
            return;
        }

        // getSystemService may return null, so the vibrate call is guarded.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(NOTICE_VIBRATOR_DEFAULT_TIME);
        }
    }

    /**
     * 语音提示
     */
    public static void voiceNotice(Context context) {

        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41152, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }

        if (context == null) {
            return;
        }

        // Plays the system default notification sound through a fresh MediaPlayer, but only when
        // the notification stream volume is above zero. At zero the player is released at once so
        // it holds no native resources. Any exception from setDataSource, prepare or start is
        // caught below and only logged, so a failure simply means no sound.
        try {
            Uri voiceUrl = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(context, voiceUrl);
            final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
                player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                // The player releases itself when playback ends, so a successful call leaves
                // nothing for the caller to clean up.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                // prepare() is the synchronous form and blocks until the ringtone source is ready,
                // which is why start can follow directly.
                player.prepare();
                player.start();
            } else {
                player.release();
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#voiceNotice: " + e);
        }
    }

    /**
     * Returns the DeviceInfoService held by the base chat service singleton, or null with a
     * warning when that singleton is not available. Both sound setters use it only as a readiness
     * check: when it is null they leave the notification or channel untouched.
     */
    private static DeviceInfoService getDeviceInfoService() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41153, new Class[0], DeviceInfoService.class);
        if (proxyResult.isSupported) {
            return (DeviceInfoService) proxyResult.result;
        }

        YXBaseChatService baseChatService = YXBaseChatService.getInstance();
        if (baseChatService == null) {
            SuningLog.w(TAG, "_fun#getDeviceInfoService:not found YXBaseChatService");
            return null;
        } else {
            return baseChatService.getDeviceInfoService();
        }
    }

    /**
     * 按语音或振动的开关进行提示
     */
    public static void voiceOrVibrateNotice(Context context) {

        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41154, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }


        // Reads both switches from preferences at call time. With voice on, the sound is requested
        // regardless of ringer mode, and voiceNotice skips it when the notification volume is
        // zero. Vibration follows only when the vibrate switch is on and the ringer is in vibrate
        // or normal mode, so silent mode never vibrates. For example, voice on, vibrate on and
        // ringer normal give the sound plus one 500 ms vibration.
        boolean voiceNotice = getVoiceRemindSwitch();
        boolean vibrateNotice = getVibrateRemindSwitch();
        SuningLog.i(TAG, "_fun#voiceOrVibrateNotice:voiceNotice = " + voiceNotice + ",vibrateNotice=" + vibrateNotice);

        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (voiceNotice) {
            voiceNotice(context);

            if (audio.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE
                    && vibrateNotice) {
                vibratorNotice(context);
            }
            if (audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL
                    && vibrateNotice) {
                vibratorNotice(context);
            }

        } else {
            // With the voice switch off, the vibration rules are the same as in the branch above;
            // only the sound is dropped.
            if (audio.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE && vibrateNotice) {
                vibratorNotice(context);
            }
            if (audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL && vibrateNotice) {
                vibratorNotice(context);
            }
        }
    }

    /**
     * 为通知设置声音及振动（包含声音、振动开关控制） 本方法依赖于SDK上层提供的设置项功能
     *
     * @param useCustomSound 是否使用自定义音
     * @param useSwitches    是否使用上层的开关设置，true:使用上层开关设置，false:不使用该开关，始终响声音、振动
     */
    public static void setNotificationVoiceOrVibrate(Context context,
                                                     Notification notification, boolean useCustomSound, boolean useSwitches) {

        if (PatchProxy.proxy(new Object[]{context, notification, new Byte(useCustomSound ? (byte) 1 : (byte) 0), new Byte(useSwitches ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 41155, new Class[]{Context.class, Notification.class, boolean.class, boolean.class}, void.class).isSupported) {
            return;
        }


        // Null arguments end the call with a warning and leave the notification unchanged.
        if (context == null || notification == null) {
            SuningLog.w(TAG, "_fun#setNotifycationVoiceOrVibrate:params is empty!");
            return;
        }

        boolean voiceSwitch;
        boolean vibrateSwitch;

        // With useSwitches false, both alerts count as enabled and only the ringer mode decides.
        // noticePushMsg and its task pass false below Android 8.0, while the chat paths pass true.
        if (useSwitches) {// 使用声音、振动开关设置

            // 未设置SDK数据接口时，不做设置
            if (getDeviceInfoService() == null) {
                SuningLog.w(TAG, "_fun#setNotifycationVoiceOrVibrate:not found infoService");
                return;
            }

            // The switch values come from the preference getters, not from the service checked
            // just above.
            voiceSwitch = getVoiceRemindSwitch(); // 是否声音提示
            vibrateSwitch = getVibrateRemindSwitch(); // 是否振动提示
        } else {// 不使用开关设置

            voiceSwitch = true; // 声音
            vibrateSwitch = true; // 振动
        }

        // A missing AudioManager leaves the notification exactly as the builder produced it.
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio == null) {
            SuningLog.w(TAG, "_fun#setNotifycationVoiceOrVibrate:audio is null");
            return;
        }

        // Each branch assigns notification.defaults outright, replacing whatever defaults the
        // builder set. With voice on: vibrate mode plus the vibrate switch gives DEFAULT_VIBRATE.
        // Normal mode with vibration gives the custom sound plus DEFAULT_VIBRATE, or DEFAULT_ALL
        // when no custom sound is used or found. Normal mode without vibration gives the custom
        // sound alone or DEFAULT_SOUND. Silent mode changes nothing.
        if (voiceSwitch) {// 有声音提示
            try {
                // 振动模式，但需要开关设置来配合（振动开关）
                if (audio.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE && vibrateSwitch) {
                    notification.defaults = Notification.DEFAULT_VIBRATE;
                }
                // 普通模式
                if (audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                    // 有振动，需要开关配合
                    if (vibrateSwitch) {
                        // 是否需要自定义的音频
                        if (useCustomSound) {
                            // A resId of 0 means the raw resource was not found or the lookup
                            // failed, and it falls back to the platform defaults below.
                            int resId = getRawResourcesId(context, DEFAULT_PUSH_SOUND_NAME);
                            SuningLog.i(TAG, "raw resource id = " + resId);
                            if (resId > 0) {
                                // The URI uses the android.resource scheme with a fixed package
                                // name followed by the numeric resource id.
                                notification.sound = Uri.parse("android.resource://com.mivaro.mobile.ebuy/"
                                        + resId);
                                notification.defaults = Notification.DEFAULT_VIBRATE;
                            } else {
                                notification.defaults = Notification.DEFAULT_ALL;
                            }
                        } else {
                            notification.defaults = Notification.DEFAULT_ALL;
                        }
                    } else { // 无震动
                        // Without vibration, a found custom sound is set and defaults are left as
                        // built; when no custom sound is found, DEFAULT_SOUND replaces them.
                        if (useCustomSound) {
                            int resId = getRawResourcesId(context, DEFAULT_PUSH_SOUND_NAME);
                            SuningLog.i(TAG, "raw resource id = " + resId);
                            if (resId > 0) {
                                notification.sound = Uri.parse("android.resource://com.mivaro.mobile.ebuy/"
                                        + resId);
                            } else {
                                notification.defaults = Notification.DEFAULT_SOUND;
                            }
                        } else {
                            notification.defaults = Notification.DEFAULT_SOUND;
                        }
                    }
                }
            } catch (Exception e) {
                // Failures are logged and swallowed, so the caller still posts the notification
                // with whatever fields were already set.
                SuningLog.w(TAG, "_fun#setNotifycationVoiceOrVibrate:occurred exception");
            }
        } else { // 无声音提示
            // 振动模式，但需要开关设置来配合（振动开关）
            if ((audio.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE || audio
                    .getRingerMode() == AudioManager.RINGER_MODE_NORMAL)
                    && vibrateSwitch) {
                // With voice off, vibration alone is set in vibrate or normal mode when the
                // vibrate switch is on. Silent mode changes nothing.
                notification.defaults = Notification.DEFAULT_VIBRATE;
            }
        }
    }

    /**
     * 获取资源id
     */
    private static int getRawResourcesId(Context context, String resourceId) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, resourceId}, null, changeQuickRedirect, true, 41156, new Class[]{Context.class, String.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        // Returns 0 in these cases: a null context, an empty name, a missing application context
        // or resources, or a thrown lookup. getIdentifier itself also returns 0 when no raw
        // resource of that name exists, so callers treat only values above 0 as found.
        if (context == null || TextUtils.isEmpty(resourceId)) {
            return 0;
        }
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            return 0;
        }

        Resources resources = appContext.getResources();
        if (resources != null) {
            try {
                // The lookup is scoped to the configured app package rather than to the calling
                // context's own package name.
                return resources.getIdentifier(resourceId, "raw", YunXinConfig.getInstance().getConfigAppPackage());
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#getRawResourcesId: occurred exception");
            }
        }
        return 0;
    }

    /**
     * 消息通知
     */
    public static void notifyicationMessage(Context context, List<NoticeMsgEntity> noticeMsgList, String pushChannelId) {

        if (PatchProxy.proxy(new Object[]{context, noticeMsgList, pushChannelId}, null, changeQuickRedirect, true, 41157, new Class[]{Context.class, List.class, String.class}, void.class).isSupported) {
            return;
        }


        SuningLog.i(TAG, "_fun#notifyicationMessage:outter app channelId = " + pushChannelId);
        SuningLog.i(TAG, "_fun#notifyicationMessage:outter app channelId = " + pushChannelId);
        // Null or empty input does nothing. Later guards each log a failure statistic instead of
        // returning silently: a null manager, a zero count, or a message without a channel id.
        if (context == null || noticeMsgList == null || noticeMsgList.isEmpty()) {
            return;
        }

        try {

            // In the foreground with a channel that PushUtils does not classify as a push channel,
            // the user is only alerted by sound or vibration and nothing is posted. The
            // notification switches are not consulted on this path.
            if (isInnerApp(context) && !PushUtils.isPushChannel(pushChannelId)) {// 本应用内来新消息进行震动、响铃提示
                voiceOrVibrateNotice(context);
            } else {// 不在本应用内（如：大B类应用中或在后台时），来新消息，发推送通知

                // Both switches must be on for anything to be posted: the chat-message switch from
                // the preference singleton and the new-message switch from the private
                // SharedPreferences file.
                boolean isNotify = getChatMessageRemindSwitch() && getNewMessageRemindSwitch(context);
                SuningLog.i(TAG, "_fun#notifyicationMessage:outter app isNotify = " + isNotify);
                if (isNotify) {

                    // The large icon is decoded once and shared by every notification in the loop.
                    // It may be null, in which case no large icon is shown.
                    Bitmap bitmap = getNoticeLargeIcon(context, DLPluginManager.getLargeNotifDrawableId());

                    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    if (null == nm) {
                        LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信通知栏", "", LogStatisticsUtils.getLogCode("appyxnotification", "2100019"), "通知栏消息管理器生成异常");
                        return;
                    }

                    int count = noticeMsgList.size();
                    if (count == 0) {
                        LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信通知栏", "", LogStatisticsUtils.getLogCode("appyxnotification", "2100019"), "通知栏消息数为零");
                        return;
                    }
                    // One notification per channel. The channel id's hashCode is both the
                    // PendingIntent request code and the notification id, so a later batch for the
                    // same channel replaces its earlier notification. cancelNotice removes it
                    // using the same id.
                    for (int i = 0; i < count; i++) {

                        NoticeMsgEntity msg = noticeMsgList.get(i);
                        // A null entry or an empty channel id is skipped after logging, without
                        // stopping the rest of the batch.
                        if (msg == null || TextUtils.isEmpty(msg.getChannelId())) {
                            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信通知栏", "", LogStatisticsUtils.getLogCode("appyxnotification", "2100019"), "通知栏消息没有通道Id");
                            continue;
                        }
                        // The extras tell the launch activity that the tap came from a chat
                        // message (messageType "0", type "1") and which channel and last message
                        // it concerns. The target is the configured initial activity in the
                        // configured package.
                        Intent intent = new Intent();
                        intent.putExtra("isMsgFromYunxin", true);
                        intent.putExtra("isGeneralPushMessage", false);
                        intent.putExtra("messageType", String.valueOf(0));
                        intent.putExtra("type", "1");
                        intent.setClassName(YunXinConfig.getInstance().getConfigAppPackage(), YunXinConfig.getInstance().getConfigAppInitialActivity());
                        intent.putExtra("pushChannelId", msg.getChannelId());
                        intent.putExtra("pushLastMsgId", msg.getLastMsgId());
                        // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of that activity
                        // forward and finishes the activities above it, instead of stacking a new
                        // one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // FLAG_UPDATE_CURRENT keeps the PendingIntent for this request code but
                        // replaces its extras, so a tap carries the newest last message id for the
                        // channel.
                        PendingIntent pi = PendingIntent.getActivity(context, msg.getChannelId().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

                        // The content reads "[count条]channel name: last content", for example
                        // "[3条]Team: see you", and the ticker omits the count. The title is the
                        // configured app name.
                        Notification.Builder notice = new Notification.Builder(context)
                                .setContentTitle(YunXinConfig.getInstance().getConfigAppName())
                                .setContentText("[" + msg.getMsgCount() + "条]" + msg.getChannelName() + ": " + msg.getLastMsgContent())
                                .setContentIntent(pi).setAutoCancel(true)
                                .setTicker(msg.getChannelName() + ": " + msg.getLastMsgContent())
                                .setLargeIcon(bitmap)
                                .setWhen(System.currentTimeMillis());

                        notice.setSmallIcon(YunXinConfig.getInstance().getNotifySmallIcon());
                        Notification n = notice.build();

                        //该方法中需要设置通知的声音提示 for sdk below android 8.0
                        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O && (i == count - 1)){
                            // Below Android 8.0 only the last notification of the batch gets sound
                            // and vibration, so a batch covering several channels alerts once and
                            // the earlier ones post quietly. The user switches apply here.
                            SuningLog.i(TAG, "_fun#notifyicationMessage:outter app, not slient time and is last notice");
                            setNotificationVoiceOrVibrate(context, n,false,true);
                        }
                        // Cancelling the old notification with the same id first removes it, so
                        // the new one is posted afresh rather than updated in place.
                        nm.cancel(msg.getChannelId().hashCode());
                        //for sdk 8.0
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                            // From Android 8.0, sound and vibration belong to the channel. A
                            // channel object with the fixed id is built for each message, and only
                            // the last message's copy gets the alert settings before
                            // createNotificationChannel registers it.
                            NotificationChannel channel = new NotificationChannel("com.mivaro.mobile.yunxin", "消息通知", NotificationManager.IMPORTANCE_DEFAULT);
                            if(i == count -1){
                                setNotificationVoiceOrVibrateWhileSDK26(context, channel, false,true);
                            }
                            nm.createNotificationChannel(channel);
                            // The builder is rebuilt after setChannelId because the Notification
                            // built above has no channel. Android 8.0 and later need a channel to
                            // show a notification when the app targets API 26 or higher.
                            notice.setChannelId("com.mivaro.mobile.yunxin");
                            n = notice.build();
                        }
                        nm.notify(msg.getChannelId().hashCode(), n);
                    }
                }
            }

        } catch (Exception e) {
            // Any exception stops the rest of the batch. Notifications already posted stay, and
            // the error is logged and reported as a failure statistic.
            SuningLog.e(TAG, "_fun#notifyicationMessage:" + e);
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信通知栏", "", LogStatisticsUtils.getLogCode("appyxnotification", "2100019"), "通知栏消息生成异常" + e.getMessage());
        }
    }

    /**
     * 消息通知 （消息分组）
     */
    public static void notifyicationGroupMessage(Context context, List<NoticeMsgEntity> noticeMsgList, String pushChannelId) {
        if (PatchProxy.proxy(new Object[]{context, noticeMsgList, pushChannelId}, null, changeQuickRedirect, true, 41158, new Class[]{Context.class, List.class, String.class}, void.class).isSupported) {
            return;
        }
        // Same flow as notifyicationMessage, with two differences. The switches are checked before
        // the foreground test, so with either switch off even the in-app sound or vibration is
        // skipped. Each notification's title and small icon also come from the message and the
        // plugin manager instead of the app configuration.
        if (context == null || noticeMsgList == null || noticeMsgList.isEmpty()) {
            return;
        }
        try {
            boolean isNotify = getChatMessageRemindSwitch() && getNewMessageRemindSwitch(context);
            SuningLog.i(TAG, "_fun#notifyicationMessage:outter app isNotify = " + isNotify);
            if (isNotify) {
                if (isInnerApp(context) && !PushUtils.isPushChannel(pushChannelId)) {// 本应用内来新消息进行震动、响铃提示
                    voiceOrVibrateNotice(context);
                } else {// 不在本应用内（如：大B类应用中或在后台时），来新消息，发推送通知
                    Bitmap bitmap = getNoticeLargeIcon(context, DLPluginManager.getLargeNotifDrawableId());

                    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    if (null == nm) {
                        LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信通知栏", "", LogStatisticsUtils.getLogCode("appyxnotification", "2100019"), "通知栏消息管理器生成异常");
                        return;
                    }

                    int count = noticeMsgList.size();
                    if (count == 0) {
                        LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信通知栏", "", LogStatisticsUtils.getLogCode("appyxnotification", "2100019"), "通知栏消息数为零");
                        return;
                    }
                    for (int i = 0; i < count; i++) {
                        NoticeMsgEntity msg = noticeMsgList.get(i);
                        if (msg == null || TextUtils.isEmpty(msg.getChannelId())) {
                            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信通知栏", "", LogStatisticsUtils.getLogCode("appyxnotification", "2100019"), "通知栏消息没有通道Id");
                            continue;
                        }

                        Intent intent = new Intent();
                        intent.putExtra("isMsgFromYunxin", true);
                        intent.putExtra("isGeneralPushMessage", false);
                        intent.putExtra("messageType", String.valueOf(0));
                        intent.putExtra("type", "1");
                        intent.setClassName(YunXinConfig.getInstance().getConfigAppPackage(), YunXinConfig.getInstance().getConfigAppInitialActivity());
                        intent.putExtra("pushChannelId", msg.getChannelId());
                        intent.putExtra("pushLastMsgId", msg.getLastMsgId());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent pi = PendingIntent.getActivity(context, msg.getChannelId().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        // The title is the message's own title rather than the configured app
                        // name.
                        Notification.Builder notice = new Notification.Builder(context)
                                .setContentTitle(msg.getTitle())
                                .setContentText("[" + msg.getMsgCount() + "条]" + msg.getChannelName() + ": " + msg.getLastMsgContent())
                                .setContentIntent(pi).setAutoCancel(true)
                                .setTicker(msg.getChannelName() + ": " + msg.getLastMsgContent())
                                .setLargeIcon(bitmap)
                                .setWhen(System.currentTimeMillis());

                        // 通知栏小图标
                        if (isAdapterNotifyIcon && DLPluginManager.getSmallNotifDrawableTrId() > 0) {
                            // The transparent small icon is used only when isAdapterNotifyIcon is
                            // true and its id is above 0. Otherwise the regular small icon id from
                            // the plugin manager is used.
                            notice.setSmallIcon(DLPluginManager.getSmallNotifDrawableTrId());
                        } else {
                            notice.setSmallIcon(DLPluginManager.getSmallNotifDrawableId());
                        }
                        Notification n = notice.build();

                        //该方法中需要设置通知的声音提示 for sdk below android 8.0
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && (i == (count - 1))) {
                            // As in the ungrouped path, only the batch's last notification carries
                            // sound and vibration below Android 8.0.
                            SuningLog.i(TAG, "_fun#notifyicationMessage:outter app, not slient time and is last notice");
                            setNotificationVoiceOrVibrate(context, n, false, true);
                        }
                        nm.cancel(msg.getChannelId().hashCode());
                        //for sdk 8.0
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Channel handling matches notifyicationMessage and uses the same
                            // fixed channel id, so both chat paths post to one channel.
                            NotificationChannel channel = new NotificationChannel("com.mivaro.mobile.yunxin", "消息通知", NotificationManager.IMPORTANCE_DEFAULT);
                            if(i == (count - 1)){
                                setNotificationVoiceOrVibrateWhileSDK26(context, channel, false,true);
                            }
                            nm.createNotificationChannel(channel);
                            notice.setChannelId("com.mivaro.mobile.yunxin");
                            n = notice.build();
                        }
                        nm.notify(msg.getChannelId().hashCode(), n);
                    }
                }
            }

        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#notifyicationMessage:" + e);
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信通知栏", "", LogStatisticsUtils.getLogCode("appyxnotification", "2100019"), "通知栏消息生成异常" + e.getMessage());
        }
    }

    /**
     * 获取通知栏大图标
     */
    public static Bitmap getNoticeLargeIcon(Context context, int largeNotifDrawableId) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(largeNotifDrawableId)}, null, changeQuickRedirect, true, 41159, new Class[]{Context.class, int.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }


        Drawable drawable;
        // Returns a Bitmap for a positive drawable id and null otherwise. A missing resource, a
        // null context or a failed conversion throws inside the try and also yields null.
        if (largeNotifDrawableId > 0) {
            try {
                drawable = context.getResources().getDrawable(largeNotifDrawableId);
                return BitmapUtils.convertDrawableToBitmap(drawable);
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#getNoticeLargeIcon:" + e);
            }
        }
        return null;
    }

    /**
     * 取消通知
     */
    public static void cancelNotice(Context context, String pushChannelId) {

        if (PatchProxy.proxy(new Object[]{context, pushChannelId}, null, changeQuickRedirect, true, 41160, new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }

        // Removes the notification that a chat path posted for this channel, since those paths use
        // pushChannelId.hashCode() as the id. Push notifications from noticePushMsg use the
        // message id's hash, so they are removed here only if the two strings hash alike.
        if (context == null || TextUtils.isEmpty(pushChannelId)) {
            return;
        }
        try {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Every exception and error is swallowed, so cancelling never fails for the caller.
            nm.cancel(pushChannelId.hashCode());

        } catch (Exception e) {
        } catch (Throwable e) {
        }
    }

    /**
     * 判断App是否在前台
     */
    public static boolean isInnerApp(Context context) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41161, new Class[]{Context.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }


        // Treats the app as in front when the top activity of the most recent task has a class
        // name starting with a fixed package prefix. Any null or empty step along the way counts
        // as not in front.
        if (context == null) {
            return false;
        }

        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) asks for a single task, and only its first entry is inspected below.
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(1);

        if (taskInfos == null || taskInfos.isEmpty()) {
            return false;
        }

        ActivityManager.RunningTaskInfo runningTaskInfo = taskInfos.get(0);
        if (runningTaskInfo == null) {
            return false;
        }

        ComponentName componentInfo = runningTaskInfo.topActivity;
        if (componentInfo == null) {
            return false;
        }

        SuningLog.i(TAG, "_fun#isInnerApp : activity name = " + componentInfo.getClassName());

        if (TextUtils.isEmpty(componentInfo.getClassName()) || !componentInfo.getClassName().startsWith("com.mivaro")) {
            return false;
        }

        return true;
    }

    /**
     * 通知推送消息
     */
    public static void noticePushMsg(Context context, PushMsgEntity pushMsg, int messageType,int categoryType) {
        if (PatchProxy.proxy(new Object[]{context, pushMsg, new Integer(messageType), new Integer(categoryType)}, null, changeQuickRedirect, true, 41162, new Class[]{Context.class, PushMsgEntity.class, int.class, int.class}, void.class).isSupported) {
            return;
        }

        // A push message needs both a channel id and a message id. The message id's hashCode
        // becomes the notification id and the PendingIntent request code, so each message has its
        // own notification and a repeated id replaces it.
        if (context == null || pushMsg == null || TextUtils.isEmpty(pushMsg.getChannelId()) || TextUtils.isEmpty(pushMsg.getMsgId())) {
            SuningLog.w(TAG, "_fun#noticePushMsg:invalid push msg");
            return;
        }

        try {

            // Only the new-message switch gates push messages. The chat-message switch and the
            // foreground test used by the chat paths are not consulted here.
            boolean isNotify = getNewMessageRemindSwitch(context);
            SuningLog.i(TAG, "_fun#noticePushMsg:outter app isNotify = " + isNotify);
            if (isNotify) {

                // 根据传递过来的资源Id取图片
                Bitmap bitmap = getNoticeLargeIcon(context, YunXinConfig.getInstance().getNotifyLargeIcon());

                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                Intent intent = new Intent();
                intent.putExtra("isMsgFromYunxin", true);
                intent.putExtra("isGeneralPushMessage", false);
                intent.putExtra("type", "1");
                intent.setClassName(YunXinConfig.getInstance().getConfigAppPackage(), YunXinConfig.getInstance().getConfigAppInitialActivity());
                // Both type values are stored as strings in the extras, although they arrive as
                // ints.
                intent.putExtra("messageType", String.valueOf(messageType));
                intent.putExtra("categoryType", String.valueOf(categoryType));
                SuningLog.i(TAG, "messageType = " + messageType + ",categoryType=" + categoryType);
                intent.putExtra("pushChannelId", pushMsg.getChannelId());
                intent.putExtra("pushLastMsgId", pushMsg.getMsgId());
                intent.putExtra("href", PushUtils.getHrefFromPushMsg(pushMsg));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // userData is added only for messages that PushUtils marks as not displayed, or
                // whose push contact type is 1.
                if (PushUtils.isNoDisplay(pushMsg.getIsDisplay()) || 1 == pushMsg.getPushContactType()) {
                    intent.putExtra("userData", PushUtils.getNoDisplayPushMsgUserData(pushMsg));
                }

                // The content falls back to the message title when the push content is empty, and
                // the same text is used as the ticker. The title likewise falls back to the
                // configured app name when no push title is set.
                String contentText = "";
                if (TextUtils.isEmpty(pushMsg.getPushContent())) {
                    contentText = pushMsg.getMsgTitle();
                } else {
                    contentText = pushMsg.getPushContent();
                }

                PendingIntent pi = PendingIntent.getActivity(context,
                        pushMsg.getMsgId().hashCode(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                Notification.Builder notice = new Notification.Builder(context)
                        .setContentTitle(TextUtils.isEmpty(pushMsg.getPushTitle()) ? YunXinConfig.getInstance().getConfigAppName() : pushMsg.getPushTitle())
                        .setContentText(contentText)
                        .setTicker(contentText)
                        .setContentIntent(pi).setAutoCancel(true)
                        .setLargeIcon(bitmap)
                        .setWhen(System.currentTimeMillis());

                notice.setSmallIcon(YunXinConfig.getInstance().getNotifySmallIcon());

                // With an image URL, the builder goes to PushNotifyAsyncTask, which downloads the
                // picture off the calling thread and posts the notification itself. Without one,
                // the notification is posted right here.
                if (!TextUtils.isEmpty(pushMsg.getPushImage())) {
                    new PushNotifyAsyncTask(context, notice, pushMsg).execute(1);
                } else {
                    Notification n = notice.build();
                    // The custom sound is chosen only when the message's sound field equals
                    // DEFAULT_PUSH_SOUND. An empty or different value keeps the platform sound.
                    boolean isUseCustomSound = TextUtils.isEmpty(pushMsg.getMsgSound()) ? false : pushMsg.getMsgSound().equals(DEFAULT_PUSH_SOUND);
                    final boolean isSDK26IL = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O;
                    // From Android 8.0 the user switches are honoured through the channel. Below
                    // 8.0 useSwitches is false, so the ringer mode alone decides sound and
                    // vibration.
                    if (!isSDK26IL) {
                        NotificationChannel channel = new NotificationChannel("com.mivaro.mobile.yunxin", "消息通知", NotificationManager.IMPORTANCE_DEFAULT);
                        setNotificationVoiceOrVibrateWhileSDK26(context, channel, isUseCustomSound,true);
                        nm.createNotificationChannel(channel);
                        notice.setChannelId("com.mivaro.mobile.yunxin");
                        n = notice.build();
                    } else {
                        setNotificationVoiceOrVibrate(context, n, isUseCustomSound,false);
                    }
                    nm.notify(pushMsg.getMsgId().hashCode(), n);
                }
            }
        } catch (Exception e) {
            // Failures here are only logged; no failure statistic is sent as in the chat paths.
            SuningLog.e(TAG, "_fun#noticePushMsg:" + e);
        }
    }
    

    /**
     * Posts one push notification after fetching its big picture in doInBackground, so the network
     * read runs on the AsyncTask worker thread. It keeps the context, builder and message that
     * noticePushMsg handed over, and ignores the argument passed to execute. The task defines no
     * onPostExecute, so the notification is also posted from the worker thread.
     */
    public static class PushNotifyAsyncTask extends AsyncTask {

        /**
         * Patch hook for this nested class, handed to PatchProxy by doInBackground.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private PushMsgEntity pushMsg;
        private Notification.Builder builder;

        /**
         * The constructor only stores references; nothing is fetched until execute runs
         * doInBackground.
         */
        public PushNotifyAsyncTask(Context context, Notification.Builder builder, PushMsgEntity pushMsg) {
            this.context = context;
            this.pushMsg = pushMsg;
            this.builder = builder;
        }

        @Override
        public Object doInBackground(Object[] objects) {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 41189, new Class[]{Object[].class}, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }


            // Any missing input skips posting entirely.
            if (context == null || pushMsg == null || builder == null) {
                return null;
            }
            if (this.builder != null) {
                SuningLog.i(TAG, "image = " + pushMsg.getPushImage());
                // A failed download or undecodable bytes give null. The notification is then
                // posted without the big-picture style rather than dropped.
                Bitmap image = getNotificationImage(pushMsg.getPushImage());
                SuningLog.i(TAG, "image1 = " + image);
                if (image != null) {
                    Notification.BigPictureStyle bigPicStyle = new Notification.BigPictureStyle();
                    // The expanded view repeats noticePushMsg's fallbacks: the app name when there
                    // is no push title, and the message title when there is no push content.
                    bigPicStyle.setBigContentTitle(TextUtils.isEmpty(pushMsg.getPushTitle()) ? YunXinConfig.getInstance().getConfigAppName() : pushMsg.getPushTitle());
                    bigPicStyle.setSummaryText(TextUtils.isEmpty(pushMsg.getPushContent()) ? pushMsg.getMsgTitle() : pushMsg.getPushContent());
                    bigPicStyle.bigPicture(image);
                    builder.setStyle(bigPicStyle);
                }
            }
            NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification n = builder.build();
            // Sound and channel handling mirror the no-image branch of noticePushMsg, and the same
            // message-id hash serves as the notification id.
            boolean isUseCustomSound = TextUtils.isEmpty(pushMsg.getMsgSound()) ? false : pushMsg.getMsgSound().equals(DEFAULT_PUSH_SOUND);
            final boolean isSDK26IL = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O;
            if (!isSDK26IL) {
                NotificationChannel channel = new NotificationChannel("com.mivaro.mobile.yunxin", "消息通知", NotificationManager.IMPORTANCE_DEFAULT);
                setNotificationVoiceOrVibrateWhileSDK26(context, channel, isUseCustomSound,true);
                nManager.createNotificationChannel(channel);
                builder.setChannelId("com.mivaro.mobile.yunxin");
                n = builder.build();
            } else {
                setNotificationVoiceOrVibrate(context, n, isUseCustomSound,false);
            }
            nManager.notify(pushMsg.getMsgId().hashCode(), n);
            return null;
        }
    }

    /**
     * Decides whether the transparent small icon fits this device. It needs API 21 or higher, the
     * switch preference equal to "1", and a value list that is "*" or contains a prefix of the
     * lower-cased Build.BRAND. For example, list "abc,xyz" with brand "XYZPhone" gives true, while
     * brand "qrs" gives false. Entries are not trimmed, so "abc, xyz" does not match "xyz", and an
     * empty entry as in ",abc" matches any brand. Exceptions yield false.
     */
    public static boolean isShowTrSmallIcon(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41163, new Class[]{Context.class}, boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (context == null) {
            return false;
        }
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                SuningSP suningSP = SuningSP.getInstance();
                String showSwitch = suningSP.getPreferencesVal(YX_NOTIFY_ICON_SWITCH, "0");
                SuningLog.i(TAG, "isShowTrSmallIcon showSwitch = " + showSwitch);
                if (!"1".equals(showSwitch)) {
                    return false;
                }
                String showList = suningSP.getPreferencesVal(YX_NOTIFY_ICON_VALUE, "");
                SuningLog.i(TAG, "isShowTrSmallIcon showList = " + showList);
                if (!TextUtils.isEmpty(showList)) {
                    // "*" is compared after trimming, so surrounding spaces still mean every
                    // brand.
                    if ("*".equals(showList.trim())) {
                        return true;
                    }
                    String lowerCase = showList.toLowerCase();
                    String str = android.os.Build.BRAND;
                    if (str != null) {
                        str = str.toLowerCase();
                        if (lowerCase.contains(",")) {
                            // split drops trailing empty strings, so a trailing comma adds no
                            // entry.
                            String[] split = lowerCase.split(",");
                            if (split != null && split.length > 0) {
                                for (String str2 : split) {
                                    if (str.startsWith(str2)) {
                                        return true;
                                    }
                                }
                            }
                        } else if (str.startsWith(lowerCase)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "isShowTrSmallIcon occurred exception ");
        }
        return false;
    }

    /**
     * 获取通知栏图片
     */
    public static Bitmap getNotificationImage(String imageURL) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imageURL}, null, changeQuickRedirect, true, 41164, new Class[]{String.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }

        Bitmap bitmap = null;
        // Downloads the image with a plain GET and a 3-second connect timeout. The whole body is
        // buffered in memory in 1024-byte reads and then decoded. A status other than 200, an
        // exception, or bytes that BitmapFactory cannot decode all give null.
        if (!TextUtils.isEmpty(imageURL)) {
            HttpURLConnection conn = null;
            InputStream inputStream = null;
            ByteArrayOutputStream bos = null;
            try {
                URL url = new URL(imageURL);
                conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.setDoOutput(false);
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(3000);
                conn.setUseCaches(true);
                conn.connect();
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = conn.getInputStream();
                    bos = new ByteArrayOutputStream();
                    byte[] by = new byte[1024];
                    int len = -1;
                    while ((len = inputStream.read(by)) != -1) {
                        bos.write(by, 0, len);
                    }
                    bos.flush();
                    byte[] bs = bos.toByteArray();
                    bitmap = BitmapFactory.decodeByteArray(bs, 0, bs.length);
                }
            } catch (Exception e) {
                SuningLog.e(TAG, "getNotificationImage: Exception = " + e);
            } finally {
                // The streams are closed and the connection disconnected on every path, success or
                // failure; errors from closing are printed and ignored.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (bos != null) {
                    try {
                        bos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }

        } else {
            // An empty or null URL is logged and yields null without any network access.
            SuningLog.w(TAG, "getNotificationImage: empty image url");
        }

        return bitmap;
    }

    /**
     * Channel counterpart of setNotificationVoiceOrVibrate for Android 8.0 and later. The same
     * switch, service and ringer-mode tests decide the outcome, but instead of
     * notification.defaults it enables or disables the channel's vibration and may set its sound.
     * All callers here run it before createNotificationChannel, which registers the settings.
     */
    public static void setNotificationVoiceOrVibrateWhileSDK26(Context context,
                                                     NotificationChannel channel, boolean useCustomSound, boolean useSwitches) {

        if (PatchProxy.proxy(new Object[]{context, channel, new Byte(useCustomSound ? (byte) 1 : (byte) 0), new Byte(useSwitches ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 41165, new Class[]{Context.class, NotificationChannel.class, boolean.class, boolean.class}, void.class).isSupported) {
            return;
        }

        if (context == null || channel == null) {
            SuningLog.w(TAG, "_fun#setNotifycationVoiceOrVibrate:params is empty!");
            return;
        }

        boolean voiceSwitch;
        boolean vibrateSwitch;

        if (useSwitches) {// 使用声音、振动开关设置

            // 未设置SDK数据接口时，不做设置
            if (getDeviceInfoService() == null) {
                SuningLog.w(TAG, "_fun#setNotifycationVoiceOrVibrate:not found infoService");
                return;
            }

            voiceSwitch = getVoiceRemindSwitch(); // 是否声音提示
            vibrateSwitch = getVibrateRemindSwitch(); // 是否振动提示
        } else {// 不使用开关设置

            voiceSwitch = true; // 声音
            vibrateSwitch = true; // 振动
        }

        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio == null) {
            SuningLog.w(TAG, "_fun#setNotifycationVoiceOrVibrate:audio is null");
            return;
        }

        if (voiceSwitch) {// 有声音提示
            try {
                // 振动模式，但需要开关设置来配合（振动开关）
                if (audio.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE && vibrateSwitch) {
                    // Vibrate ringer mode with the vibrate switch on enables vibration with the
                    // pattern {100, 100, 200}. The platform reads this as a 100 ms wait, a 100 ms
                    // buzz, then 200 ms off.
                    channel.enableVibration(true);
                    channel.setVibrationPattern(new long[]{100, 100, 200});
                }
                // 普通模式
                if (audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                    // 有振动，需要开关配合
                    if (vibrateSwitch) {
                        // 是否需要自定义的音频
                        if (useCustomSound) {
                            // In normal mode with vibration, a found custom sound is set on the
                            // channel together with vibration. When none is found, only vibration
                            // is enabled and the channel keeps the sound it was created with.
                            int resId = getRawResourcesId(context, DEFAULT_PUSH_SOUND_NAME);
                            SuningLog.i(TAG, "raw resource id = " + resId);
                            if (resId > 0) {
                                // This URI uses the package/raw/id form of the android.resource
                                // scheme under a fixed package name.
                                channel.setSound(Uri.parse("android.resource://com.mivaro.mobile.msd/raw/"
                                        + resId), null);
                                channel.enableVibration(true);
                                channel.setVibrationPattern(new long[]{100, 100, 200});
                            } else {
                                channel.enableVibration(true);
                                channel.getAudioAttributes();
                                channel.setVibrationPattern(new long[]{100, 100, 200});
                            }
                        } else {
                            channel.enableVibration(true);
                            channel.setVibrationPattern(new long[]{100, 100, 200});
                            channel.getAudioAttributes();
                        }
                    } else { // 无震动
                        // Without vibration, a found custom sound is set and vibration is
                        // explicitly disabled. Otherwise the channel is left as created.
                        if (useCustomSound) {
                            int resId = getRawResourcesId(context, DEFAULT_PUSH_SOUND_NAME);
                            SuningLog.i(TAG, "raw resource id = " + resId);
                            if (resId > 0) {
                                channel.setSound(Uri.parse("android.resource://com.mivaro.mobile.msd/raw/"
                                        + resId), null);
                                channel.enableVibration(false);
                            } else {
                                channel.getAudioAttributes();
                            }
                        } else {
                            channel.getAudioAttributes();
                        }
                    }
                }
            } catch (Exception e) {
                SuningLog.w(TAG, "_fun#setNotifycationVoiceOrVibrate:occurred exception");
            }
        } else { // 无声音提示
            // 振动模式，但需要开关设置来配合（振动开关）
            if ((audio.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE || audio
                    .getRingerMode() == AudioManager.RINGER_MODE_NORMAL)
                    && vibrateSwitch) {
                // With voice off the channel is not modified in any branch, so it keeps its
                // creation defaults.
                channel.getAudioAttributes();
            }
        }
    }

    /**
     * 返回是否接收新消息通知的设置项
     */
    public static boolean getNewMessageRemindSwitch(final Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41166, new Class[]{Context.class}, boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (context == null) {
            return true;
        } else {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            if (sp == null) {
                return true;
            }
            return sp.getBoolean("push_msg_select_whole", true);
        }
    }

    /**
     * 设置是否接收新消息通知的设置项
     */
    public static void setNewMessageRemindSwitch(final Context context, boolean newMessageRemindSwitch) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(newMessageRemindSwitch ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 41167, new Class[]{Context.class, boolean.class}, void.class).isSupported) {
            return;
        } else if (context == null) {
            return;
        } else {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("push_msg_select_whole", newMessageRemindSwitch);
            // apply() writes to disk asynchronously, but SharedPreferences updates its in-memory
            // copy first. A later read in the same process therefore sees the new value at once.
            editor.apply();
        }
    }


    /**
     * 获取是否接收聊天消息 通知的设置项
     */
    public static boolean getChatMessageRemindSwitch() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41168, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Defaults to true when never set. Both chat paths need it, together with the new-message
        // switch, before they post.
        return SuningSP.getInstance().getPreferencesVal("is_service_message_enabled", true);
    }

    /**
     * 设置是否接收聊天消息 通知的设置项
     */
    public static void setChatMessageRemindSwitch(boolean remindSwitch) {
        if (PatchProxy.proxy(new Object[]{new Byte(remindSwitch ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 41169, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("is_service_message_enabled", remindSwitch);
    }


    /**
     * 获取是否接收运营活动
     */
    public static boolean getPopRemindSwitch() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41170, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Defaults to true. No notification path in this class reads it.
        return SuningSP.getInstance().getPreferencesVal("is_pop_enabled", true);
    }

    /**
     * 设置是否接收运营活动
     */
    public static void setPopRemindSwitch(boolean remindSwitch) {
        if (PatchProxy.proxy(new Object[]{new Byte(remindSwitch ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 41171, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("is_pop_enabled", remindSwitch);
    }


    /**
     * 获取是否打开声音提示 的设置项
     */
    public static boolean getVoiceRemindSwitch() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41172, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Defaults to true. voiceOrVibrateNotice reads it, and so do both sound setters when
        // useSwitches is true.
        return SuningSP.getInstance().getPreferencesVal("is_voice_enabled", true);
    }

    /**
     * 设置是否打开声音提示 的设置项
     */
    public static void setVoiceRemindSwitch(boolean remindSwitch) {
        if (PatchProxy.proxy(new Object[]{new Byte(remindSwitch ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 41173, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("is_voice_enabled", remindSwitch);
        // Besides storing it, the value is passed to GalveDorManager.
        GalveDorManager.setYXMessagePlaySound(remindSwitch);
    }


    /**
     * 获取是否打开震动提示
     */
    public static boolean getVibrateRemindSwitch() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41174, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Defaults to true and is read at the same places as the voice switch. It only has an
        // effect in vibrate or normal ringer mode.
        return SuningSP.getInstance().getPreferencesVal("is_vibrate_enabled", true);
    }

    /**
     * 设置是否打开震动提示的设置项
     */
    public static void setVibrateRemindSwitch(boolean remindSwitch) {
        if (PatchProxy.proxy(new Object[]{new Byte(remindSwitch ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 41175, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("is_vibrate_enabled", remindSwitch);
        // Besides storing it, the value is passed to GalveDorManager.
        GalveDorManager.setYXMessagePlayVibrate(remindSwitch);
    }

    /**
     * 获取推送免打扰的token标记
     */
    public static String getNightDisturbToken() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41176, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns an empty string when no token was ever stored.
        return SuningSP.getInstance().getPreferencesVal("yx_night_disturb_token", "");
    }

    /**
     * 设置推送免打扰的token标记
     */
    public static void setNightDisturbToken(String tonken) {
        if (PatchProxy.proxy(new Object[]{tonken}, null, changeQuickRedirect, true, 41177, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("yx_night_disturb_token", tonken);
    }

    /**
     * 获取推送免打扰的总开关
     */
    public static boolean getNightDisturbMainSwitch() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41178, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Both night-disturb switches default to false, so isNightDisturb stays false until each
        // one is turned on.
        return SuningSP.getInstance().getPreferencesVal("yx_night_disturb_main_switch", false);
    }

    /**
     * 设置推送免打扰的总开关
     */
    public static void setNightDisturbMainSwitch(boolean isSwitch) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSwitch ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 41179, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("yx_night_disturb_main_switch", isSwitch);
    }


    /**
     * 获取推送免打扰的开关
     */
    public static boolean getNightDisturbSwitch() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41180, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return SuningSP.getInstance().getPreferencesVal("yx_night_disturb_switch", false);
    }

    /**
     * 设置推送免打扰的开关
     */
    public static void setNightDisturbSwitch(boolean isSwitch) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSwitch ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 41181, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("yx_night_disturb_switch", isSwitch);
    }

    /**
     * @return 免打扰的开始时间
     */
    public static String getNightDisturbStartTime() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41182, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Times are stored as "HH:mm" strings, and getMinutes turns them into minutes since
        // midnight, so the default "23:00" becomes 1380.
        return SuningSP.getInstance().getPreferencesVal("yx_night_disturb_start_time", "23:00");
    }

    /**
     * 设置免打扰的开始时间
     */
    public static void setNightDisturbStartTime(String tiem) {
        if (PatchProxy.proxy(new Object[]{tiem}, null, changeQuickRedirect, true, 41183, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("yx_night_disturb_start_time", tiem);
    }

    /**
     * @return 免打扰的结束时间
     */
    public static String getNightDisturbEndTime() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41184, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The default "07:00" gives 420 minutes, which is below the default start, so the default
        // window wraps past midnight.
        return SuningSP.getInstance().getPreferencesVal("yx_night_disturb_end_time", "07:00");
    }

    /**
     * 设置免打扰的结束时间
     */
    public static void setNightDisturbEndTime(String tiem) {
        if (PatchProxy.proxy(new Object[]{tiem}, null, changeQuickRedirect, true, 41185, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("yx_night_disturb_end_time", tiem);
    }

    /**
     * 是否处于免打扰时段内（如23:00~07:00）
     */
    public static boolean isNightDisturb() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41186, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        // 1.整体免打扰开关判断
        boolean isSwitch = getNightDisturbMainSwitch();
        // All three checks must pass in order: main switch, night-disturb switch, then the time
        // window. The first one that fails returns false, so the time is read only when both
        // switches are on.
        if (!isSwitch) {
            return false;
        }
        // 2.开关免打扰判断
        boolean isSwitch2 = getNightDisturbSwitch();
        if (!isSwitch2) {
            return false;
        }
        // 3.时间免打扰判断
        boolean isBt = isBtStartAndEnd();
        if (!isBt) {
            return false;
        }
        return true;

    }


    /**
     * 获取当前时间是否在时间段内
     */
    private static boolean isBtStartAndEnd() {


        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41187, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Returns true when the current minute of the day falls inside the stored window, both
        // ends included.
        String startTime = getNightDisturbStartTime();
        String endTime = getNightDisturbEndTime();

        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime) && startTime.equals(endTime)) {
            return false;
        }
        int startTimes = getMinutes(startTime);
        int endTimes = getMinutes(endTime);

        // A time that getMinutes cannot split at a colon gives -1, which makes the whole check
        // false.
        if (startTimes < 0 || endTimes < 0) {
            return false;
        }
        Calendar cal = null;
        cal = Calendar.getInstance();
        // The current time comes from DataUtils.getStepMessageTime(), read as epoch milliseconds
        // and broken down in the device's default time zone.
        cal.setTime(new Date(DataUtils.getStepMessageTime()));

        int hour = cal.get(Calendar.HOUR_OF_DAY) * 60;
        int minute = cal.get(Calendar.MINUTE);
        // curTimes is minutes since midnight; for example 02:15 gives 120 + 15 = 135.
        int curTimes = hour + minute;

        // A start later than the end means the window crosses midnight, and only times strictly
        // between end and start fall outside. With 23:00 (1380) and 07:00 (420), 22:30 (1350) is
        // outside, while 02:15 (135) and exactly 07:00 (420) are inside.
        if (startTimes > endTimes) {
            if (curTimes < startTimes && curTimes > endTimes) {
                return false;
            }
        } else {
            //三个值都相等的时候，返回true
            if (curTimes < startTimes || curTimes > endTimes) {
                // A same-day window includes both ends. 13:00 to 14:00 (780 to 840) accepts 780
                // through 840, and with start equal to end only that single minute counts.
                return false;
            }
        }


        return true;
    }

    /**
     * 将“13:00” 转换为分钟的int值
     */
    private static int getMinutes(String time) {


        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{time}, null, changeQuickRedirect, true, 41188, new Class[]{String.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }


        // Returns -1 for empty input or input without a colon. Otherwise it returns the first part
        // times 60 plus the second, so "13:00" gives 780 and "7:30:15" gives 450. No check keeps
        // the parts within clock ranges.
        int result = -1;

        if (!TextUtils.isEmpty(time)) {
            String[] times = time.split(":");
            if (times.length > 1) {
                int hour = StringUtils.parseIntValue(times[0]);
                int minutes = StringUtils.parseIntValue(times[1]);

                result = hour * 60 + minutes;
            }

        }


        return result;
    }


}
