/*
 * When the screenshot detector reports a file path while the app is in the foreground, shows a
 * quarter-size thumbnail popup on the top activity. Tapping the popup opens the feedback screen
 * with that path. The popup dismisses itself after six seconds. start creates the detector and
 * callback only once and keeps them in static fields, so the activity and sizes from the first
 * call stay in use for later calls. lastActivityName holds off a second popup on the same activity
 * until the first is dismissed or tapped.
 */
package com.mivaro.screenshot.bitmap;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.mivaro.mobile.psc.ActivityTracker;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.screenshot.ui.ChooseFeedbackTypeActivity;

public class ScreenshotHelper {
    private static CountDownTimer dismissTimer;
    private static SalaryInfoPresenter.VerifyCallback callback = null;
    private static SalaryInfoPresenter detector = null;
    private static String lastActivityName;
    public static void start(final Activity activity, int screenWidth, int screenHeight){
        // The thumbnail takes a quarter of each screen dimension; for example, 1080x1920 gives
        // 270x480.
        final int picWidth = screenWidth / 4;   //截屏图片宽度
        final int picHeight = screenHeight / 4; //截屏图片高度
        if (detector == null){
            detector = SalaryInfoPresenter.getInstance(activity);
        }
        if (callback == null){
            callback = new SalaryInfoPresenter.VerifyCallback() {
                @Override
                public void onScreenshot(String string) {
                    // isAppForeground returns true when the app is not in the foreground, so this
                    // branch only runs for a foreground app with a path.
                    if (!isAppForeground(activity) && string != null){
                        //图片展示
                        int i =0;
                        // Each try sleeps 500 ms and then decodes the file. The first failure
                        // makes i 1 and retries; the second makes it 2 and gives up. So there are
                        // at most two tries, taking about one second, and they block the calling
                        // thread.
                        while (true){
                            try {
                                Thread.sleep(500);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (BitmapFactory.decodeFile(string) == null)
                                    throw new IllegalStateException("Screenshot not decodable yet: " + string);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (++i >= 2)
                                    break;
                                continue;
                            }
                            // The popup appears only if the top activity's class name differs from
                            // the last one shown on; dismissing or tapping resets that name to
                            // empty.
                            if (!TextUtils.equals(lastActivityName,getTopActivity(activity).getLocalClassName())){
                                lastActivityName = getTopActivity(activity).getLocalClassName();
                                showPopup(getTopActivity(activity), string, picWidth, picHeight);
                            }
                            break;
                        }
                    }else {
                        return;
                    }
                }

            };
        }
        // The callback is set again on every start before watching resumes.
        detector.setCallback(callback);
        detector.startWatching();
    }

    public static void stop(){
        if (detector != null){
            detector.stopWatching();
        }
    }

    private static Activity getTopActivity(Activity activity){
        Activity topActivity = null;
        // The top activity is the last entry in the tracker's list; if that list is empty, the
        // activity passed in is used.
        if (GeneralUtils.isNotNullOrZeroSize(ActivityTracker.activities)){
            topActivity = ActivityTracker.activities.get(ActivityTracker.activities.size()-1);
        }else{
            topActivity = activity;
        }
        return topActivity;
    }

    public static void showPopup(final Activity activity,final String path, int picWidth, int picHeight){
        View popupView = LayoutInflater.from(activity).inflate(R.layout.dialog_screen_shot, null);
        ImageView ivScreenShot = (ImageView) popupView.findViewById(R.id.iv_screen_shot);
        // The image is scaled to the popup height, with its width worked out from the file's
        // aspect ratio.
        ivScreenShot.setImageBitmap(ScreenshotPathProvider.loadScaledBitmap(path, picHeight));
        final PopupWindow popupWindow = new PopupWindow(popupView, picWidth, picHeight);
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap dismisses the popup only while it is showing and its activity is alive.
                // The feedback screen is then opened either way, with the path under the
                // snap_shot_path_key extra.
                if (popupWindow != null && popupWindow.isShowing()){
                    if (!activity.isFinishing() && !activity.isDestroyed()){
                        popupWindow.dismiss();
                    }
                    ScreenshotHelper.lastActivityName = "";
                }
                Intent intent = new Intent(activity, ChooseFeedbackTypeActivity.class);
                intent.putExtra("snap_shot_path_key",path);
                activity.startActivity(intent);
            }
        });
        // The popup is anchored on the current top activity, which may differ from the one passed
        // in.
        startDismissTimer(getTopActivity(activity),popupWindow);
    }

    private static void startDismissTimer(final Activity activity,final PopupWindow popupWindow) {
        if (popupWindow != null && !popupWindow.isShowing()){
            // The popup is placed 20 pixels in from the right edge and centred vertically.
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.RIGHT|Gravity.CENTER_VERTICAL, 20, 0);
        }
        // The timer runs for six seconds; its 10 ms ticks do nothing.
        dismissTimer = new CountDownTimer(6000,10) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                if (popupWindow != null && popupWindow.isShowing()){
                    if (!activity.isFinishing() && !activity.isDestroyed()){
                        popupWindow.dismiss();
                    }
                    ScreenshotHelper.lastActivityName = "";
                }
            }
        };
        // The timer only starts if the popup actually showed.
        if (popupWindow.isShowing()){
            dismissTimer.start();
        }
    }

    /**
     * 判断app进程是否已离开前台（不在前台时返回true）
     */
    public static boolean isAppForeground(Context context) {
        // Only the process whose name equals the package name is checked; if none matches, the
        // method returns false.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        java.util.List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)) {
                return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

}
