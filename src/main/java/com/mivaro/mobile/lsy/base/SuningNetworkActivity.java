/*
 * Base activity that runs JSON network tasks, shows and hides a loading dialog, and shows button
 * dialogs. executeNetTask checks connectivity, attaches the shared lifecycle callbacks and result
 * listener, and executes the task. The callbacks show or hide one lazily created loading
 * controller according to the task's loading type. Results reach the overridable onNetResult
 * unless the activity is finishing. Every dialog path ends in showDialog, which queues dialogs
 * between onSaveInstanceState and the next onResume. Services are looked up by name from
 * AppContext's service manager.
 */
package com.mivaro.mobile.lsy.base;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.detect.service.DetectHandler;
import com.mivaro.mobile.service.ServiceListener;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.config.app.AppConfig;
import com.mivaro.mobile.lsy.base.service.DeviceAppInfo;
import com.mivaro.mobile.lsy.base.service.localtion.AddressManager2;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.components.view.BaseDialogFragment;
import com.mivaro.mobile.lsy.components.view.LoadingDialogController;
import com.mivaro.mobile.lsy.components.view.CommonDialog.DialogBuilder;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.sale.SaleService;
import com.mivaro.service.ebuy.service.statistics.StatisticsActivity;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses must implement getStatisticsTitle, which feeds the final getPagerStatistics.
 */
public abstract class SuningNetworkActivity extends StatisticsActivity implements EventBusSubscriber {

    /**
     * 检测处理类
     */
    private DetectHandler handler;

    /**
     * 是否已经退出的标记
     */
    private boolean isDestroyed;
    /**
     * Activity的TAG
     */
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Static, so the flag is shared by every instance of every subclass. showNetworkErrorToast
     * clears it and re-enables it TOAST_INTERVAL later, so repeated offline calls within that
     * window show one toast.
     */
    private static boolean NET_NOT_CONNECT_TOAST_ENABLED = true;
    /**
     * Milliseconds, passed to postDelayed.
     */
    private static final long TOAST_INTERVAL = 5000;
    /**
     * 当前页面是否是OnResume状态
     */
    private boolean isOnResume = false;
    /**
     * 是否为首屏状态
     */
    private boolean isFirstScreen = true;

    /**
     * Null in the normal state and non-null only from onSaveInstanceState until the next onResume.
     * While it is non-null, showDialog queues dialogs instead of committing fragments after state
     * was saved, and loading views are not shown while it holds entries.
     */
    private List<BaseDialogFragment> mDialogList;

    /**
     * Created by whichever of showMomentLoadingView or showLoadingView runs first. The back
     * listener set by that first call stays on the reused controller.
     */
    private LoadingDialogController.Controller mLoadingController;

    private List<LoginListener> mLoginListenerList;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        isFirstScreen = true;
        isDestroyed = false;
        // dispatchTouchEvent forwards every touch to this handler.
        handler = new DetectHandler(this);
        /* 使用默认配置更新资源 */
        Resources resources = getResources();
        // setToDefaults fills a fresh Configuration with default values, such as font scale 1.0,
        // and that configuration is applied to this activity's Resources.
        Configuration config = new Configuration();
        config.setToDefaults();
        try {
            // A ClassCastException here is logged so that onCreate still completes.
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        } catch (ClassCastException e) {
            SuningLog.e("Resources.updateConfiguration", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isOnResume = true;
        // Shows the dialogs queued while state was saved, in queue order, and skips any already
        // added. Nulling the list afterwards makes showDialog show directly again.
        if (mDialogList != null) {
            for (BaseDialogFragment mDialog : mDialogList) {
                if (!mDialog.isAdded()) mDialog.show(getFragmentManager(), mDialog.getName());
            }
            mDialogList.clear();
            mDialogList = null;
        }
    }

    @Override
    public void onPause() {
        isOnResume = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Set before super so that isFinishing already reports true during and after destruction,
        // which blocks late dialogs, loading views and net results.
        isDestroyed = true;
        super.onDestroy();
    }

    /**
     * Shows a cancelable loading view and posts its dismissal after dissmissTime ms. new Handler()
     * binds to the calling thread's Looper, so the caller must be on a Looper thread.
     */
    public void showMomentLoadingView(long dissmissTime) {
        if (mLoadingController == null) {
            mLoadingController = new LoadingDialogController.Controller();
            mLoadingController.setOnBackPressedListener(new LoadingDialogController.OnBackPressedListener() {
                @Override
                public void onBackPressed() {
                    SuningLog.d(TAG, "showLoadingView() onBackPressed");
                    // 隐藏loading框
                    hideLoadingView();
                    // The loading view is already hidden at this point. The activity finishes only
                    // if the subclass hook did not consume back and this class is the top
                    // activity.
                    if (!onBackKeyPressed()) {
                        // TAG is the simple class name and getRunningActivity returns the simple
                        // name of the top activity, so the check compares simple names only.
                        if (TAG.equals(getRunningActivity())) {
                            finish();
                        }
                    }
                }
            });
        }
        // Reset on each call because the controller is shared with showLoadingView, which may have
        // set it to false.
        mLoadingController.getDialog().setCancelable(true);
        // The view is not shown while dialogs are queued, but the dismissal below is still
        // scheduled.
        if (!CollectionUtils.isNotEmpty(mDialogList) && !isFinishing()) {
            mLoadingController.show(getFragmentManager());
        }
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (mLoadingController != null) {
                    // Dismisses whatever the shared controller shows at that moment, including a
                    // loading view opened later by showLoadingView.
                    mLoadingController.dismiss();
                }
            }
        }, dissmissTime);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // From this point on, showDialog queues dialogs until onResume flushes them.
        mDialogList = new ArrayList<>();
    }


    public void checkIsAutoLoginFail() {
        // A type of 0 means nothing is pending. Both keys are reset after the dialog is shown, so
        // each stored failure produces one dialog.
        int securType = SuningSP.getInstance().getPreferencesVal("sucureType", 0);
        if (securType != 0) {
            String url = SuningSP.getInstance().getPreferencesVal("sucureUrl", "");
            showErrorDialog(url, securType);
            SuningSP.getInstance().putPreferencesVal("sucureType", 0);
            SuningSP.getInstance().putPreferencesVal("sucureUrl", "");
        }
    }

    private void showErrorDialog(final String url, int type) {
        CharSequence leftStr = "";
        CharSequence rightStr = "";
        CharSequence content = "";
        // Type 1 and type 2 pick their texts here. Any other non-zero type keeps all three texts
        // empty.
        if (type == 1) {
            //前往安检
            rightStr = getText(R.string.secure_check_dialog_confirm);
            leftStr = getText(R.string.secure_check_dialog_cancel);
            content = getText(R.string.dialog_msg_go2secure_check);
        } else if (type == 2) {
            //登出
            rightStr = getText(R.string.logon_fail_dialog_confirmbtn_hint);
            leftStr = getText(R.string.app_dialog_cancel);
            content = getText(R.string.logon_fail_dialog_content_hint);
        }
        // Uses the non-cancelable overload. The left button has an empty listener, and the right
        // button routes to "1001" with the stored url in the bundle.
        displayDialog(null, content, leftStr, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, rightStr,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        AppContext.getInstance().getRouter().dispatch(SuningNetworkActivity.this, "1001", bundle);
                    }
                });
    }

    /**
     * Non-cancelable form of the dialog.
     */
    public void displayDialog(CharSequence title, CharSequence content, CharSequence l, View.OnClickListener lClickListener, CharSequence r, View.OnClickListener rClickListener) {
        displayDialog(title, content, false, l, lClickListener, r, rClickListener);
    }

    public void displayCancelableDialog(CharSequence title, CharSequence content, boolean cancelable, CharSequence l, View.OnClickListener lClickListener, CharSequence r, View.OnClickListener rClickListener) {
        displayDialog(title, content, cancelable, l, lClickListener, r, rClickListener);
    }

    public void displayDialog(CharSequence title, CharSequence content, boolean cancelable, CharSequence l, View.OnClickListener lClickListener, CharSequence r, View.OnClickListener rClickListener, int theme) {
        showDialog(new DialogBuilder().setTitle(title).setMessage(content).setLeftButton(l, lClickListener).setRightButton(r, rClickListener)
                .setCancelable(cancelable).setTheme(theme).build());
    }

    /**
     * Every displayDialog overload builds a dialog with DialogBuilder and passes it to showDialog,
     * so queuing and the finishing check apply to all of them.
     */
    public void displayDialog(CharSequence title, CharSequence content, boolean cancelable, CharSequence l, View.OnClickListener lClickListener, CharSequence r, View.OnClickListener rClickListener) {
        showDialog(new DialogBuilder().setTitle(title).setMessage(content).setLeftButton(l, lClickListener).setRightButton(r, rClickListener)
                .setCancelable(cancelable).build());
    }

    public void displayDialog(CharSequence title, CharSequence content, boolean cancelable, CharSequence l, View.OnClickListener lClickListener, String leftColor, CharSequence r,
                              View.OnClickListener rClickListener, String rightColor) {
        // The color string and the label are concatenated into HTML markup as given. For example,
        // leftColor "#FF0000" and l "OK" give red "OK", and any markup inside the label is parsed
        // too.
        Spanned left = Html.fromHtml("<font color='" + leftColor + "'>" + l + "</font>");
        Spanned right = Html.fromHtml("<font color='" + rightColor + "'>" + r + "</font>");
        showDialog(new DialogBuilder().setTitle(title).setMessage(content).setLeftButton(left, lClickListener).setRightButton(right, rClickListener)
                .setCancelable(cancelable).build());
    }


    public void displayDialog(CharSequence title, CharSequence content, boolean cancelable, CharSequence l, View.OnClickListener lClickListener, String leftColor, CharSequence r,
                              View.OnClickListener rClickListener, String rightColor, int theme) {
        Spanned left = Html.fromHtml("<font color='" + leftColor + "'>" + l + "</font>");
        Spanned right = Html.fromHtml("<font color='" + rightColor + "'>" + r + "</font>");
        showDialog(new DialogBuilder().setTitle(title).setMessage(content).setLeftButton(left, lClickListener).setRightButton(right, rClickListener)
                .setCancelable(cancelable).setTheme(theme).build());
    }

    /**
     * 显示Dialog
     *
     */
    public void showDialog(BaseDialogFragment mBaseDialog) {
        // Dialogs requested while finishing are dropped without notice.
        if (!isFinishing()) {
            if (mDialogList != null) {
                mDialogList.add(mBaseDialog);
            } else {
                mBaseDialog.show(getFragmentManager(), mBaseDialog.getName());
            }
        }
    }

    @Override
    public boolean isFinishing() {
        // isDestroyed makes this true after onDestroy even when the framework value alone would
        // not be.
        return isDestroyed || super.isFinishing();
    }

    public void displayDialog(CharSequence title, CharSequence content, boolean cancelable, CharSequence l,
                              View.OnClickListener lClickListener, CharSequence r, View.OnClickListener rClickListener,
                              int firsH, int secondH, String secondColor, int thirdH, String thridColor) {

        // The title is colored with secondColor and the content with thridColor. firsH, secondH
        // and thirdH are passed on as the three heights.
        Spanned first = Html.fromHtml("<font color='" + secondColor + "'>" + title + "</font>");
        Spanned second = Html.fromHtml("<font color='" + thridColor + "'>" + content + "</font>");
        showDialog(new DialogBuilder().setTitle(first).setMessage(second).setFirstHeight(firsH).setSecondHeight(secondH).setThirdHeight(thirdH).setLeftButton(l, lClickListener).setRightButton(r, rClickListener).setCancelable(cancelable)
                .build());
    }

    /**
     * 正在加载进度对话框并捕获返回键
     *
     * @param cancelable 设置可否被取消
     */
    public void showLoadingView(boolean cancelable) {
        // The early return stops a finishing activity from creating the controller at all.
        if (isFinishing()) return;
        if (mLoadingController == null) {
            mLoadingController = new LoadingDialogController.Controller();
            // For the class with exactly this name, no back listener is set, so back on its
            // loading view skips the hide-and-finish logic below.
            if (!this.getClass().getName().equals("com.mivaro.mobile.b2c.function.cashregister.CashRegisterActivity")) {
                mLoadingController.setOnBackPressedListener(new LoadingDialogController.OnBackPressedListener() {
                    @Override
                    public void onBackPressed() {
                        SuningLog.d(TAG, "showLoadingView() onBackPressed");
                        // 隐藏loading框
                        hideLoadingView();
                        if (!onBackKeyPressed()) {
                            if (TAG.equals(getRunningActivity())) {
                                finish();
                            }
                        }
                    }
                });
            }

        }
        // Applied on every call, because the reused controller keeps whatever the previous caller
        // set.
        mLoadingController.getDialog().setCancelable(cancelable);
        // Position mode is on only when AppConfig.appType equals "b2cpos".
        mLoadingController.setPosMode("b2cpos".equals(AppConfig.appType));
        if (!CollectionUtils.isNotEmpty(mDialogList) && !isFinishing()) {
            try {
                // Exceptions from showing are printed and swallowed, so a failed show leaves the
                // caller running.
                mLoadingController.show(getFragmentManager());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        try {
            // Each touch goes to DetectHandler before normal dispatch. If either step throws, the
            // error is logged and the event is reported as not consumed.
            handler.invoke(ev);
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            SuningLog.e("dispatchTouchEvent exception", e.getMessage());
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, with repeat count 0, reaches the hook. Returning true
        // consumes it, and repeats from a held key go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            SuningLog.d(TAG, " onKeyDown 1");
            if (onBackKeyPressed()) {
                return true;
            }
        }
        SuningLog.d(TAG, " onKeyDown 2");
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hook for subclasses. Returning true consumes back in onKeyDown and stops the loading view's
     * back listener from finishing the activity.
     */
    public boolean onBackKeyPressed() {
        return false;
    }

    /**
     * net Task listener
     */
    private SuningNetTask.LifecycleCallbacks mTaskLifecycleCallbacks = new SuningNetTask.LifecycleCallbacks() {

        @Override
        public <T> void onStart(SuningNetTask<T> task) {
            // Loading type 0 shows no loading view, and any other type shows it with the task's
            // cancelable setting.
            if (task.getLoadingType() != 0)
                showLoadingView(task.isLoadingCancelable());
        }

        @Override
        public <T> void onCanceled(SuningNetTask<T> task) {
            hideLoadingView();
        }

        @Override
        public <T> void onFinished(SuningNetTask<T> task) {
            // Type 2 leaves the loading view visible after the task finishes, so the caller must
            // hide it. For example, a type 2 task shows loading at start and keeps it after
            // onFinished, while a type 1 task hides it. A cancel always hides it.
            if (task.getLoadingType() != 2) {
                hideLoadingView();
            }
        }
    };

    private SuningNetTask.OnResultListener mNetResultLitener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Results that arrive after the activity is finishing are dropped, and only
            // SuningJsonTask results are forwarded.
            if (isFinishing()) return;
            if (task instanceof SuningJsonTask) onNetResult((SuningJsonTask) task, result);
        }
    };

    /**
     * Final so that every task started here uses the shared listener and callbacks. When offline,
     * the task is not executed and only a toast appears, and a null task is ignored when online.
     */
    public final void executeNetTask(SuningJsonTask task) {
        if (!isNetworkAvailable()) {
            showNetworkErrorToast();
        } else if (task != null) {
            task.setOnResultListener(mNetResultLitener);
            task.setLifecycleCallbacks(mTaskLifecycleCallbacks);
            task.execute();
        }
    }

    public void showNetworkErrorToast() {
        if (NET_NOT_CONNECT_TOAST_ENABLED) {
            SuningToast.showMessage(this, R.string.lsy_base_network_withoutnet);
            NET_NOT_CONNECT_TOAST_ENABLED = false;
            // Posted on a Handler bound to the calling thread, which must have a Looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    NET_NOT_CONNECT_TOAST_ENABLED = true;
                }
            }, TOAST_INTERVAL);
        }
    }

    /**
     * Default ignores results, so subclasses override it to handle their tasks.
     */
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {

    }

    public void showLoadingView() {
        showLoadingView(true);
    }

    public void hideLoadingView() {
        // Cancels a pending delayed show first, so a loading view cannot appear after it was
        // hidden.
        if (delayedLoading != null) {
            getWindow().getDecorView().removeCallbacks(delayedLoading);
            delayedLoading = null;
        }
        if (mLoadingController != null)
            mLoadingController.dismiss();
    }

    /**
     * Pending show from showLoadingViewDelayed, or null when none is pending.
     */
    private Runnable delayedLoading;

    /**
     * Shows the loading view after the delay, unless hideLoadingView comes first: a quick answer
     * shows no loading view at all.
     */
    public void showLoadingViewDelayed(long delayMillis) {
        // Cancels any earlier pending show and closes a visible loading view, so repeated calls
        // restart the delay instead of stacking.
        hideLoadingView();
        delayedLoading = new Runnable() {
            @Override
            public void run() {
                // Cleared before showing, so a later hideLoadingView does not try to remove a
                // runnable that already ran.
                delayedLoading = null;
                if (!isFinishing()) {
                    // This no-argument form shows a cancelable loading view.
                    showLoadingView();
                }
            }
        };
        // Posted on the decor view because hideLoadingView removes it from that same view.
        getWindow().getDecorView().postDelayed(delayedLoading, delayMillis);
    }

    public void hideLoading() {
        hideLoadingView();
    }

    public abstract String getStatisticsTitle();

    @Override
    public final String getPagerStatistics() {
        return getStatisticsTitle();
    }

    public boolean isNetworkAvailable() {
        // Casts the "net_connect" service, so a service of another type there throws
        // ClassCastException.
        return ((NetConnectService) getService("net_connect")).isNetworkAvailable();
    }


    // 获取top activity
    private String getRunningActivity() {
        String runningActivity = "";
        ActivityManager activityManager = (ActivityManager) this.getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        // Requests at most one task and reads the first entry, which is the top task.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        ComponentName topActivity = runningTaskInfos.get(0).topActivity;
        String className = topActivity.getClassName();
        // Strips the package part, for example "a.b.MainActivity" gives lastIndexOf 3 and so
        // "MainActivity", which is the same form as TAG. A name with no dot gives -1 and the whole
        // name.
        int start = className.lastIndexOf(".");
        int end = className.length();
        runningActivity = className.substring(start + 1, end);
        return runningActivity;
    }

    public void displayAlertMessag(int resourceId) {
        displayAlertMessag(getText(resourceId));
    }

    public void displayAlertMessag(CharSequence message) {
        // Every displayAlertMessag form is non-cancelable, with only a right button. A null
        // listener is passed straight to the builder.
        showDialog(new DialogBuilder().setMessage(message)
                .setRightButton(getString(R.string.app_dialog_confirm), null).setCancelable(false).build());
    }

    public void displayAlertMessag(CharSequence message, CharSequence buttonMessage) {
        showDialog(new DialogBuilder().setMessage(message).setRightButton(buttonMessage, null)
                .setCancelable(false).build());
    }

    public void displayAlertMessag(CharSequence message, CharSequence buttonMessage, View.OnClickListener l) {
        showDialog(new DialogBuilder().setMessage(message).setRightButton(buttonMessage, l).setCancelable(false)
                .build());
    }

    public void displayAlertMessag(CharSequence firsMsg, CharSequence secondMsg, View.OnClickListener l, String color) {
        // Only the button text is colored, using the same HTML font markup as the colored dialog
        // buttons.
        Spanned second = Html.fromHtml("<font color='" + color + "'>" + secondMsg + "</font>");
        showDialog(new DialogBuilder().setMessage(firsMsg).setRightButton(second, l).setCancelable(false).build());
    }

    public void displayToast(int textResourceInt) {
        displayToast(getText(textResourceInt));
    }

    public void displayToast(CharSequence text) {
        SuningToast.showMessage(this, text);
    }


    public ServiceListener getService(String serviceName) {
        // Every typed accessor below casts this result, so a service registered under a name with
        // another type throws ClassCastException.
        return AppContext.getInstance().getServiceManager().getService(serviceName);
    }

    public UserService getUserService() {
        return (UserService) getService("user");
    }

    public DeviceInfoService getDeviceInfoService() {
        return (DeviceInfoService) getService("device_info");
    }


    public SaleService getSaleService() {
        return (SaleService) getService("SALE");
    }



    public UserService2 getPSCUserService() {
        return (UserService2) getService("lsy_account_info");
    }

    public DeviceAppInfo getPSCDeviceInfoService() {
        return (DeviceAppInfo) getService("lsy_device_info");
    }

    public com.mivaro.mobile.lsy.base.service.setting.SettingInfoService getPSCSettingService() {
        return (com.mivaro.mobile.lsy.base.service.setting.SettingInfoService) getService("lsy_setting_info");
    }

    public com.mivaro.mobile.lsy.base.service.sale.SaleInfoService getPSCSaleService() {
        return (com.mivaro.mobile.lsy.base.service.sale.SaleInfoService) getService("lsy_sale_info");
    }

    public AddressManager2 getPSCLocationService() {
        return (AddressManager2) getService("location_info");
    }


    /**
     * 获取当前屏幕宽度绝对值
     *
     * @return width
     */

    public int getScreenWidth() {
        // Delegates to the "device_info" service and passes this activity as the context.
        return getDeviceInfoService().getScreenWidth(this);
    }

    /**
     * 获取当前屏幕高度绝对值
     *
     * @return height
     */
    public int getScreenHeight() {
        return getDeviceInfoService().getScreenHeight(this);
    }
}
