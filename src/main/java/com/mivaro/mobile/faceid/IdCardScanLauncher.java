/*
 * Starts the ID-card scan screen once the card-quality license is valid, fetching a license from
 * the network on a worker thread when none is present. The worker thread and the caller talk only
 * through a main-looper handler, which shows a failure toast, dismisses the progress overlay or
 * launches IDCardScanActivity. Captured frame and face images are kept in static fields that
 * outlive any single scan, are read through the getters and are wiped by clearResults.
 */
package com.mivaro.mobile.faceid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.megvii.licensemanager.Manager;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.faceid.View.ProgressOverlay;
import com.mivaro.mobile.faceid.util.FaceUtils;

/**
 * 扫描身份证
 */
public class IdCardScanLauncher {

    protected Activity activity;
    protected LivenessCallback callback;
    protected LivenessStatsListener listener;
    /**
     * Static, so results are shared by every caller of the singleton and stay until clearResults
     * nulls them; the getters may return null.
     */
    protected static Bitmap frameBitmap;
    protected static Bitmap faceBitmap;
    protected static byte[] frameBytes;
    protected static byte[] faceBytes;

    public static IdCardScanLauncher instance = new IdCardScanLauncher();
    private static Handler handler;

    private IdCardScanLauncher() {
    }

    public static void clearResults() {
        frameBitmap = null;
        faceBitmap = null;
        frameBytes = null;
        faceBytes = null;
    }

    /**
     * 结束身份证扫描
     *
     * @param context
     */
    public void finish(Context context) {
        // setPackage limits the broadcast to receivers in this app's own package, so only the scan
        // screen here can act on it.
        Intent intent = new Intent("com.mivaro.mobile.faceid.IDCardScanActivity.finish");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 扫描身份证
     *
     * @param context
     * @param callback
     */
    public void startScan(final Context context, LivenessCallback callback) {
        startScanForResult(context, callback, -1);
    }

    /**
     * 扫描身份证
     *
     * @param context
     * @param callback
     * @param requestCode
     */
    public void startScanForResult(final Context context, LivenessCallback callback, final int requestCode) {
        // Built on the main looper so the worker thread below can post UI work. Message 0 shows
        // the license-failure toast, 1 hides the progress overlay, and 2 opens the scan activity.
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
                        Intent intent = new Intent(context, IDCardScanActivity.class);
                        // A non-null callback sets the "needfinish" extra to false; a null
                        // callback sends no such extra.
                        if (callback != null) {
                            intent.putExtra("needfinish", false);
                        }
                        if (context instanceof Activity) {
                            // -1 is the value startScan passes, so it means "no result wanted" and
                            // a plain startActivity is used.
                            if (requestCode != -1) {
                                ((Activity) context).startActivityForResult(intent, requestCode);
                            } else {
                                context.startActivity(intent);
                            }
                        } else {
                            // A non-Activity context has no task of its own, so NEW_TASK is
                            // required to start an activity from it; the screen is also kept out
                            // of the recents list.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(intent);
                        }
                        break;
                }
            }
        };

        this.callback = callback;
        final IDCardQualityLicenseManager manager = new IDCardQualityLicenseManager(context);
        // When manager.getLicenseExpiry() is already positive, the license request is skipped and the scan screen
        // opens at once.
        if (manager.getLicenseExpiry() > 0) {
            handler.sendEmptyMessage(2);
        } else {
            // The overlay needs an Activity window, so callers with any other context get no
            // progress indicator.
            if (context instanceof Activity) {
                ProgressOverlay.getInstance().show((Activity) context);
            }
            new Thread() {
                @Override
                public void run() {
                    // The start time is taken before the network call, so the listener's end event
                    // reports how long the license request took in milliseconds.
                    long stat = System.currentTimeMillis();
                    if (listener != null) {
                        listener.begin("旷视身份证授权");
                    }
                    Manager licenseClient = new Manager(context);
                    licenseClient.registerLicenseManager(manager);
                    licenseClient.takeLicenseFromNetwork(FaceUtils.getDeviceId(context));
                    if (listener != null) {
                        listener.end("旷视身份证授权", "", System.currentTimeMillis() - stat);
                    }
                    // The expiry is checked again after the network call; a positive value means
                    // the request succeeded and the scan opens, otherwise the failure toast is
                    // shown.
                    if (manager.getLicenseExpiry() > 0) {
                        handler.sendEmptyMessage(2);
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                    // Sent last, and messages on one looper are handled in order, so the overlay
                    // is dismissed only after the launch or the toast has already been handled.
                    handler.sendEmptyMessage(1);
                }
            }.start();
        }
    }

    public byte[] getFrameBytes() {
        return frameBytes;
    }

    public byte[] getFaceBytes() {
        return faceBytes;
    }

    public Bitmap getFrameBitmap() {
        return frameBitmap;
    }

    public Bitmap getFaceBitmap() {
        return faceBitmap;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * @param text
     */
    public void showMessage(String text) {
        // Once the held activity counts as destroyed, the message goes through the
        // application-level toast helper instead of the activity.
        if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            ToastUtil.showMessage(text);
        } else {
            FaceUtils.showMessage(getActivity(), text);
        }
    }
}
