/*
 * Base fragment that ties each page to its hosting SuningBaseActivity, the event bus, network
 * tasks and the module service registry. It is registered on the event bus from onCreate to
 * onDestroy, and it receives user, exit and message events through the onSuningEvent overloads.
 * executeNetTask attaches the shared result listener and the lifecycle callbacks before it runs a
 * task. The callbacks show and hide the host's loading view, and results reach the two onNetResult
 * hooks only while the fragment is attached. Dialog, toast, loading and login helpers forward to
 * the host and do nothing when the host is some other Activity or is missing.
 */
package com.mivaro.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.module.RouterModule;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.sale.SaleService;
import com.mivaro.service.ebuy.service.statistics.StatisticsFragment;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;

/**
 * 统一遵循的基类 Fragment <br>
 */
public abstract class SuningBaseFragment extends StatisticsFragment implements EventBusSubscriber {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering after super.onCreate pairs with unregistering in onDestroy, so the fragment
        // is subscribed for exactly its create-to-destroy span.
        EventBusProvider.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host is null while detached or when it is not a SuningBaseActivity, so the
        // auto-login check runs only under a matching host on each resume.
        if (getSuningBaseActivity() != null) {
            getSuningBaseActivity().checkIsAutoLoginFail();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy mirrors the registration order in onCreate.
        EventBusProvider.unregister(this);
        super.onDestroy();
    }

    /**
     * 显示或隐藏悬浮图标 <br>
     *
     * @param visible
     */
    @Deprecated
    public void setSatelliteMenuVisible(boolean visible) {
    }

    /**
     * 统计某个TAB单个Fragment页面点击
     *
     * @param title 类目
     */
    public void setClickEvent(String title) {
        // A null or empty title records no click event at all.
        if (!TextUtils.isEmpty(title)) {
            StatisticsTools.setClickEvent(title);
        }
    }

    /**
     * onSuningEvent <br>
     * 该方法用于监听用户的登录或者注销
     */
    @Override
    public void onSuningEvent(UserEvent event) {
    }

    /**
     * onSuningEvent <br>
     * 该方法用于接收退出应用的通知
     */
    @Override
    public void onSuningEvent(ExitAppEvent event) {
    }

    /**
     * Shared by every task run through executeNetTask unless getTaskLifecycleCallbacks is
     * overridden. Loading type 0 never touches the loading view. Type 1 shows it on start and
     * hides it on cancel or finish. Type 2 shows it on start and hides it on cancel, but leaves it
     * showing after finish.
     */
    private SuningNetTask.LifecycleCallbacks mTaskLifecycleCallbacks = new SuningNetTask.LifecycleCallbacks() {

        @Override
        public <T> void onStart(SuningNetTask<T> task) {
            if (task.getLoadingType() != 0) {
                // The task's cancelable flag decides whether the host lets the user dismiss the
                // loading view.
                SuningBaseFragment.this.showLoadingView(task.isLoadingCancelable());
            }
        }

        @Override
        public <T> void onCanceled(SuningNetTask<T> task) {
            if (task.getLoadingType() != 0) {
                SuningBaseFragment.this.hideLoadingView();
            }
        }

        @Override
        public <T> void onFinished(SuningNetTask<T> task) {
            // For example, a type-2 task that finishes normally returns here, so the loading view
            // stays up until something else hides it.
            if (task.getLoadingType() == 0 || task.getLoadingType() == 2) {
                return;
            }
            SuningBaseFragment.this.hideLoadingView();
        }

    };

    private SuningNetTask.OnResultListener mNetResultLitener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Results that arrive after the fragment is removed or detached are dropped, so the
            // onNetResult hooks never run against a detached fragment. Task types other than the
            // two checked are also ignored.
            if (isAdded() && !isDetached()) {// Fragment Attached
                if (task instanceof SuningJsonTask) {
                    SuningBaseFragment.this.onNetResult((SuningJsonTask) task, result);
                } else if (task instanceof SuningJsonArrayTask) {
                    SuningBaseFragment.this.onNetResult((SuningJsonArrayTask) task, result);
                }
            }
        }

    };

    public final <T> void executeNetTask(SuningNetTask<T> task) {
        // When the network is down and the toast is enabled, the task is never executed. If a
        // subclass disables the toast, the task runs even while offline.
        if (!isNetworkAvailable() && isNetErrorToastEnabled()) { // 无法使用网络，并且可弹提示
            showNetworkErrorToast();
        } else if (task != null) {
            // Both listeners are set before execute, so the task's start, result and finish
            // callbacks all reach this fragment.
            task.setOnResultListener(mNetResultLitener);
            task.setLifecycleCallbacks(getTaskLifecycleCallbacks());
            task.execute();
        }
    }

    /**
     * Subclasses can override this to change loading behaviour; the returned object is attached to
     * each task at execute time.
     */
    protected SuningNetTask.LifecycleCallbacks getTaskLifecycleCallbacks() {
        return mTaskLifecycleCallbacks;
    }

    /**
     * Returning false skips the offline toast and lets executeNetTask run tasks without the
     * connectivity gate.
     */
    protected boolean isNetErrorToastEnabled() {
        return true;
    }

    public void showNetworkErrorToast() {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.showNetworkErrorToast();
        }
    }

    /**
     * Hook for subclasses; it is called only while the fragment is added and not detached.
     */
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
    }

    public void onNetResult(SuningJsonArrayTask task, SuningNetResult result) {
    }

    public void showLoadingView() {
        showLoadingView(true);
    }

    /**
     * The loading view is shown only while the fragment is resumed, whereas hideLoadingView has no
     * such check, so a hide always reaches an attached host.
     */
    public void showLoadingView(boolean canCancel) {
        if (isResumed()) {
            SuningBaseActivity activity = getSuningBaseActivity();
            if (activity != null) {
                activity.showLoadingView(canCancel);
            }
        }
    }

    public void hideLoadingView() {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.hideLoadingView();
        }
    }

    /**
     * 跳转到登录页面
     */
    public void gotoLogin() {
        gotoLogin(null);
    }

    /**
     * 跳转到登录页面
     */
    public void gotoLogin(LoginListener listener) {
        // Without a SuningBaseActivity host, a given listener is answered at once with result code
        // 2 and no login page opens. A null listener means nothing happens.
        SuningBaseActivity sba = getSuningBaseActivity();
        if (sba != null) {
            sba.gotoLogin(listener);
        } else if (listener != null) {
            listener.onLoginResult(2);
        }
    }

    public final SuningBaseActivity getSuningBaseActivity() {
        Activity activity = getActivity();
        // getActivity() is null while detached, and instanceof on null is false, so this returns
        // null in that case too.
        if (activity instanceof SuningBaseActivity) {
            return (SuningBaseActivity) activity;
        }
        return null;
    }

    public boolean isLogin() {
        UserService service = getUserService();
        // A missing user service counts as not logged in.
        return service != null ? service.isLogin() : false;
    }

    public SuningService getService(String moduleName) {
        // The application hands out its services when it is an SNApplication.
        if (getActivity() != null && getActivity().getApplication() instanceof SNApplication) {
            return ((SNApplication) getActivity().getApplication()).getService(moduleName);
        }
        // The fallback goes through BaseModule.getService to the ModuleManager singleton's
        // registry, which logs and returns null when no manager exists.
        return RouterModule.getService(moduleName);
    }

    /**
     * These string keys must match the ones the registry was built with; BaseModule's static
     * accessors use the same keys.
     */
    public UserService getUserService() {
        return (UserService) getService("user");
    }

    public DeviceInfoService getDeviceInfoService() {
        return (DeviceInfoService) getService("device_info");
    }

    public LocationService getLocationService() {
        return (LocationService) getService("location");
    }

    public SaleService getSaleService() {
        return (SaleService) getService("SALE");
    }

    public int getScreenWidth() {
        return getDeviceInfoService().getScreenWidth(getActivity());
    }

    public int getScreenHeight() {
        return getDeviceInfoService().getScreenHeight(getActivity());
    }

    public String getCityId() {
        return getLocationService().getCityB2CCode();
    }

    /**
     * The connectivity service is looked up through the same application-or-registry path as the
     * other services.
     */
    public boolean isNetworkAvailable() {
        return ((NetConnectService) getService("net_connect")).isNetworkAvailable();
    }

    /**
     * Like the other alert, dialog and toast helpers below, this silently does nothing when the
     * host is not a SuningBaseActivity.
     */
    public void displayAlertMessag(int resId) {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.displayAlertMessag(resId);
        }
    }

    public void displayAlertMessag(CharSequence msg) {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.displayAlertMessag(msg);
        }
    }

    public void displayAlertMessag(CharSequence msg, CharSequence btnText) {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.displayAlertMessag(msg, btnText);
        }
    }

    public void displayAlertMessag(CharSequence msg, CharSequence btnText, View.OnClickListener btnListener) {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.displayAlertMessag(msg, btnText, btnListener);
        }
    }

    public void displayDialog(CharSequence title, CharSequence msg, CharSequence okText, View.OnClickListener okListener, CharSequence cancelText,
            View.OnClickListener cancelListener) {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.displayDialog(title, msg, okText, okListener, cancelText, cancelListener);
        }
    }

    public void displayToast(int resId) {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.displayToast(resId);
        }
    }

    public void displayToast(CharSequence msg) {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.displayToast(msg);
        }
    }

    @Override
    public String getPagerStatistics() {
        // By default the page statistics name is the empty string; subclasses override this to
        // supply their own.
        return "";
    }

    /**
     * onSuningEvent
     * 该方法用于接收通知消息
     * @param  event 为抛出的消息
     */
    public void onSuningEvent(MessageEvent event) {
        // Subclasses override onMessageUpdate rather than this method to react to message events.
        onMessageUpdate(event);
    }

    protected void onMessageUpdate(MessageEvent event) {
    }

}
