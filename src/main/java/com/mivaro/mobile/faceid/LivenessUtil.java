/*
 * Singleton entry point for the liveness page. callLiveness checks the detector license, fetching
 * one on a background thread when it has expired, and then opens LivenessActivity through a
 * main-looper Handler. The activity stores itself in activity, reads iLiveness and writes its
 * result into the static fields through setFaceIdData, where the getters expose them. closeLive
 * and retryLiveness act on the running page through a broadcast and the stored activity reference.
 * Licence-fetch timing is reported to issa when it is set.
 */
package com.mivaro.mobile.faceid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.mivaro.mobile.faceid.View.ProgressOverlay;
import com.mivaro.mobile.faceid.util.FaceUtils;

import java.util.Set;

public class LivenessUtil {

    /**
     * Created once in the static block; the private constructor prevents other instances.
     */
    public static LivenessUtil instance;
    protected Activity activity;
    protected ILiveness iLiveness;
    /**
     * 检测结果数据
     */
    protected static byte[] image_best;
    protected static byte[] image_env;
    protected static byte[] image_action1;
    protected static byte[] image_action2;
    protected static byte[] image_action3;
    protected static String delta;

    private LivenessUtil() {

    }


    static {
        instance = new LivenessUtil();
    }

    /**
     * 发送广播关闭检测页面
     *
     * @param context
     */
    public void closeLive(Context context) {
        Intent exit = new Intent("com.mivaro.mobile.faceid.LivenessActivity.finish");
        // Restricting the broadcast to this package means only this app's receivers get the finish
        // action.
        exit.setPackage(context.getPackageName());
        context.sendBroadcast(exit);
    }


    public static void clearFaceIdData() {
        image_best = null;
        image_env = null;
        image_action1 = null;
        image_action2 = null;
        image_action3 = null;
        delta = null;
    }


    /**
     * Copies delta and the five recognised image keys; other keys are ignored. An absent key
     * leaves its field null, because the fields were cleared at page start.
     */
    public static void setFaceIdData(final com.megvii.livenessdetection.bean.FaceIDDataStruct detectionResult) {
        delta = detectionResult.delta;
        Set<String> keys = detectionResult.images.keySet();
        for (String key : keys) {
            byte[] bytes = detectionResult.images.get(key);
            if (key.equals("image_best")) {
                //最佳的人脸图像
                image_best = bytes;
            } else if (key.equals("image_env")) {
                image_env = bytes;
            } else if (key.equals("image_action1")) {
                image_action1 = bytes;
            } else if (key.equals("image_action2")) {
                image_action2 = bytes;
            } else if (key.equals("image_action3")) {
                image_action3 = bytes;
            }
        }
    }


    public String getDelta() {
        return delta;
    }


    public byte[] getImage_action3() {
        return image_action3;
    }


    public byte[] getImage_action2() {
        return image_action2;
    }


    public byte[] getImage_best() {
        return image_best;
    }


    public byte[] getImage_env() {
        return image_env;
    }


    public byte[] getImage_action1() {
        return image_action1;
    }


    /**
     * The public overloads fill in the defaults: a requestCode of -1 means a plain startActivity,
     * and a faceNum of 0 adds no extra.
     */
    public void callLiveness(Context context) {
        callLiveness(context, null, -1, 0);
    }

    public void callLiveness(Context context, int requestCode) {
        callLiveness(context, null, requestCode, 0);
    }

    public void callLiveness(Context context, ILiveness l) {
        callLiveness(context, l, -1, 0);
    }

    public void callLiveness(Context context, ILiveness liveness, int faceNum) {
        callLiveness(context, liveness, -1, faceNum);
    }

    private void callLiveness(Context context, ILiveness liveness, int requestCode, int faceNum) {
        // The main looper lets the license thread post messages that show the toast, dismiss the
        // overlay or start the activity on the UI thread: 0 means failure, 1 dismisses the overlay
        // and 2 launches the page.
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        Toast.makeText(context, "宝宝的授权失败了，换个姿势再试下吧", Toast.LENGTH_LONG).show();
                        break;
                    case 1:
                        ProgressOverlay.getInstance().dismiss();
                        break;
                    case 2:
                        // 授权有效，打开检测页面
                        Intent intent = new Intent(context, LivenessActivity.class);
                        // A listener switches the page to in-place mode, so after success it calls
                        // confirm instead of finishing.
                        if (liveness != null) {
                            intent.putExtra("needfinish", false);
                        }
                        // Only 1 to 3 are passed on; any other value leaves the default action
                        // sequence.
                        if (faceNum > 0 && faceNum < 4) {
                            intent.putExtra("faceNum", faceNum);
                        }
                        // A non-Activity context must start the page in a new task, and in that
                        // case requestCode is ignored.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(intent);
                        } else {
                            if (requestCode != -1) {
                                ((Activity) context).startActivityForResult(intent, requestCode);
                            } else {
                                context.startActivity(intent);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // Set before launch so that the activity's onCreate finds it; a null listener replaces any
        // previous one.
        iLiveness = liveness;
        final LivenessLicenseManager manager = new LivenessLicenseManager(context);
        // A positive expiry is treated as a valid license, so the page opens at once.
        if (manager.getLicenseExpiry() > 0) {
            handler.sendEmptyMessage(2);
        } else {
            //授权无效时联网授权，耗时操作放在子线程
            if (context instanceof Activity) {
                ProgressOverlay.getInstance().show((Activity) context);
            }
            // The network fetch runs off the main thread; afterwards the expiry is checked again.
            // Message 1 is always sent to dismiss the overlay.
            new Thread() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    if (issa != null) {
                        issa.begin("旷视人脸授权");
                    }
                    Manager licenseClient = new Manager(context);
                    licenseClient.registerLicenseManager(manager);
                    licenseClient.takeLicenseFromNetwork(FaceUtils.getDeviceId(context));
                    if (issa != null) {
                        issa.end("旷视人脸授权", "", System.currentTimeMillis() - start);
                    }
                    if (manager.getLicenseExpiry() > 0) {
                        handler.sendEmptyMessage(2);
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                    handler.sendEmptyMessage(1);
                }
            }.start();
        }
    }

    /**
     * Static and replaced by each callLiveness call, so only the latest call's launch parameters
     * are used.
     */
    private static Handler handler;

    public Activity getActivity() {
        return activity;
    }


    protected LivenessStatsListener issa;

    /**
     * 在LivenessActivity中重新进行人脸验证
     */
    public void retryLiveness() {
        // Relies on LivenessActivity.initViews having stored itself in activity.
        if (activity != null) {
            LivenessActivity activity = (LivenessActivity) this.activity;
            activity.restartDetection();
        }
    }

    /**
     * 检查授权，无效时在后台更新
     *
     * @param context 当前上下文信息
     */
    public void checkAndUpdateLicense(Context context) {
        // The same background fetch as in callLiveness, but no page is launched and no result
        // messages are sent.
        final LivenessLicenseManager livenessLicenseManager = new LivenessLicenseManager(context);
        if (livenessLicenseManager.getLicenseExpiry() <= 0) {
            new Thread() {

                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    if (issa != null) {
                        issa.begin("旷视人脸授权");
                    }
                    Manager licenseClient = new Manager(context);
                    licenseClient.registerLicenseManager(livenessLicenseManager);
                    licenseClient.takeLicenseFromNetwork(FaceUtils.getDeviceId(context));
                    if (issa != null) {
                        issa.end("旷视人脸授权", "", System.currentTimeMillis() - start);
                    }
                }
            }.start();
        }
    }

    public void setIssa(LivenessStatsListener issa) {
        this.issa = issa;
    }
}
