/*
 * Base fragment that runs network tasks, routes their loading indicator and results through the
 * hosting activity, and looks up app services by name. executeNetTask first checks connectivity,
 * then attaches the shared result listener and lifecycle callbacks before starting a task. The
 * callbacks show or hide the activity's loading view according to the task's loading type, and the
 * listener passes results to the onNetResult overloads that subclasses override. Dialog, toast,
 * login and loading helpers all delegate to the host activity and do nothing when there is none.
 * Event bus registration spans onCreate to onDestroy.
 */
package com.mivaro.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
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
 * 网络访问fragment
 */
public abstract class NetBaseFragment extends StatisticsFragment implements EventBusSubscriber {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the fragment receives bus events for its
        // whole created lifetime and leaves no stale subscriber behind.
        EventBusProvider.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getSuningBaseActivity() != null) {
            // Each return to the foreground asks the host activity to check whether automatic
            // login failed; this is skipped under any other activity type.
            getSuningBaseActivity().checkIsAutoLoginFail();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super means no bus event is delivered while the fragment is being
        // torn down.
        EventBusProvider.unregister(this);
        super.onDestroy();
    }

    @Deprecated
    public void setSatelliteMenuVisible(boolean visible) {

    }

    /**
     * 上报点击事件统计，空值时忽略
     *
     * @param clickEvent 点击事件编码
     */
    public void setClickEvent(String clickEvent) {
        // Null or empty codes are dropped, so callers can pass an unset code without guarding it.
        if (TextUtils.isEmpty(clickEvent)) {
            return;
        }
        StatisticsTools.setClickEvent(clickEvent);
    }

    @Override
    public String getPagerStatistics() {
        return "";
    }

    @Override
    public void onSuningEvent(UserEvent event) {
    }

    @Override
    public void onSuningEvent(ExitAppEvent event) {

    }

    public final <T> void executeNetTask(SuningNetTask<T> task) {
        // Offline with the toast enabled, the toast is shown and the task is not run; a subclass
        // that returns false from isNetErrorToastEnabled gets its task started even when offline.
        if (!isNetworkAvailable() && isNetErrorToastEnabled()) {
            showNetworkErrorToast();
            return;
        }

        // A null task is ignored. The listener and callbacks are attached before execute so the
        // task has them from the moment it starts.
        if (task != null) {
            task.setOnResultListener(mNetResultLitener);
            task.setLifecycleCallbacks(getTaskLifecycleCallbacks());
            task.execute();
        }
    }

    /**
     * Overridable hook for custom loading behaviour; the default is the shared callback object
     * below.
     */
    public SuningNetTask.LifecycleCallbacks getTaskLifecycleCallbacks() {
        return mTaskLifecycleCallbacks;
    }

    public boolean isNetErrorToastEnabled() {
        return true;
    }

    public void showNetworkErrorToast() {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.showNetworkErrorToast();
        }
    }

    /**
     * One callback object is shared by every task this fragment runs, keyed only on the task's
     * loading type. Example: a type 1 task shows the view on start and hides it on finish or
     * cancel; a type 2 task shows it on start and hides it only on cancel; a type 0 task never
     * touches it.
     */
    private SuningNetTask.LifecycleCallbacks mTaskLifecycleCallbacks = new SuningNetTask.LifecycleCallbacks() {

        @Override
        public <T> void onStart(SuningNetTask<T> task) {
            final int loadingType = task.getLoadingType();
            if (loadingType != 0) {
                showLoadingView(task.isLoadingCancelable());
            }
        }

        @Override
        public <T> void onCanceled(SuningNetTask<T> task) {
            final int loadingType = task.getLoadingType();
            if (loadingType != 0) {
                hideLoadingView();
            }
        }

        @Override
        public <T> void onFinished(SuningNetTask<T> task) {
            final int loadingType = task.getLoadingType();
            // 类型0不显示加载框，类型2结束时不关闭加载框
            if (loadingType == 0
                    || loadingType == 2) {
                return;
            }
            hideLoadingView();
        }
    };

    private SuningNetTask.OnResultListener mNetResultLitener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Results that arrive after the fragment is removed or detached are dropped, so
            // subclass handlers never run without a host.
            if (!isAdded() || isDetached()) {
                return;
            }

            // The cast selects which overload runs; a task of any other class reaches neither
            // handler and its result is ignored.
            if (task instanceof SuningJsonTask) {
                onNetResult((SuningJsonTask) task, result);
            } else if (task instanceof SuningJsonArrayTask) {
                onNetResult((SuningJsonArrayTask) task, result);
            }
        }
    };

    /**
     * Default handlers do nothing; subclasses override the overload matching the task types they
     * execute.
     */
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
    }

    public void onNetResult(SuningJsonArrayTask task, SuningNetResult result) {
    }

    public void showLoadingView() {
        showLoadingView(true);
    }

    public void showLoadingView(boolean cancelable) {
        // The view is shown only while resumed, so a task started in the background shows nothing,
        // whereas hideLoadingView has no such check and closes the view in any state.
        if (isResumed()) {
            SuningBaseActivity activity = getSuningBaseActivity();
            if (activity != null) {
                activity.showLoadingView(cancelable);
            }
        }
    }

    public void hideLoadingView() {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.hideLoadingView();
        }
    }

    public void gotoLogin() {
        gotoLogin(null);
    }

    public void gotoLogin(LoginListener listener) {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.gotoLogin(listener);
        } else if (listener != null) {
            // Without a host activity login cannot start, so the listener is called at once with
            // result code 2 and the caller still gets a callback.
            listener.onLoginResult(2);
        }
    }

    /**
     * Returns null when detached or hosted by any other Activity type, which is why every helper
     * here checks for null.
     */
    public final SuningBaseActivity getSuningBaseActivity() {
        SuningBaseActivity tempActivity = null;
        Activity activity = getActivity();
        if (activity instanceof SuningBaseActivity) {
            tempActivity = (SuningBaseActivity) activity;
        }
        return tempActivity;
    }

    public boolean isLogin() {
        // Reports not logged in when the user service cannot be found.
        UserService service = getUserService();
        if (service != null) {
            return service.isLogin();
        }

        return false;
    }

    public SuningService getService(String serviceName) {
        // The application hands out its services when it is an SNApplication.
        if (getActivity() != null && getActivity().getApplication() instanceof SNApplication) {
            return ((SNApplication) getActivity().getApplication()).getService(serviceName);
        }
        // Fallback when there is no activity or its application is another type.
        return BaseModule.getService(serviceName);
    }

    public UserService getUserService() {
        // Each typed getter casts the entry registered under a fixed name, so an entry of another
        // type under that name throws ClassCastException.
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
        // Measured against the activity current at call time.
        return getDeviceInfoService().getScreenWidth(getActivity());
    }

    public int getScreenHeight() {
        return getDeviceInfoService().getScreenHeight(getActivity());
    }

    public String getCityId() {
        return getLocationService().getCityB2CCode();
    }

    public boolean isNetworkAvailable() {
        // The connectivity service is looked up on every call rather than cached.
        return ((NetConnectService) getService("net_connect")).isNetworkAvailable();
    }

    /**
     * Like every dialog and toast helper below, this does nothing when there is no host activity.
     */
    public void displayAlertMessag(int msgId) {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.displayAlertMessag(msgId);
        }
    }

    public void displayAlertMessag(CharSequence msg) {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.displayAlertMessag(msg);
        }
    }

    public void displayAlertMessag(CharSequence title, CharSequence content) {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.displayAlertMessag(title, content);
        }
    }

    public void displayAlertMessag(CharSequence title, CharSequence content,View.OnClickListener listener) {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.displayAlertMessag(title, content,listener);
        }
    }

    public void displayDialog(CharSequence title, CharSequence message, CharSequence btn1Name, View.OnClickListener btn1Listener, CharSequence btn2Name, View.OnClickListener btn2Listener) {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.displayDialog(title, message, btn1Name, btn1Listener, btn2Name, btn2Listener);
        }
    }

    public void displayToast(int msgId) {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.displayToast(msgId);
        }
    }

    public void displayToast(CharSequence msg) {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.displayToast(msg);
        }
    }

    public void onSuningEvent(MessageEvent event) {
        // Message events are passed to onMessageUpdate, the hook subclasses override; its default
        // does nothing.
        onMessageUpdate(event);
    }

    public void onMessageUpdate(MessageEvent event) {

    }
}
