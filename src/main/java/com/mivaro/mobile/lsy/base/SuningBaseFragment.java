/*
 * Base fragment that is registered with the app event bus from onCreate to onDestroy, runs JSON
 * network tasks against the host activity's loading view, and routes toasts and service lookups
 * through the host activity and a named service registry. executeNetTask checks connectivity
 * first, then installs shared lifecycle and result listeners. As a result, a task's start can show
 * the loading view, its end can hide it, and its result reaches onTaskResult only while the
 * fragment is attached. Calls that need the host do nothing when it is not a
 * SuningLsyBaseActivity.
 */
package com.mivaro.mobile.lsy.base;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.service.ServiceListener;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.statistics.StatisticsFragment;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.user.UserService;

public abstract class SuningBaseFragment extends StatisticsFragment implements EventBusSubscriber {

    /**
     * Loading type 0 shows nothing at start; type 2 shows the view at start and leaves it up after
     * finish; any other value, such as 1, shows it at start and hides it at finish. A cancel hides
     * it whatever the type.
     */
    private SuningNetTask.LifecycleCallbacks lifecycleCallbacks = new SuningNetTask.LifecycleCallbacks() {
        @Override
        public <T> void onStart(SuningNetTask<T> task) {
            if (task.getLoadingType() != 0) {
                showLoading(task.isLoadingCancelable());
            }
        }

        @Override
        public <T> void onCanceled(SuningNetTask<T> task) {
            hideLoading();
        }

        @Override
        public <T> void onFinished(SuningNetTask<T> task) {
            if (task.getLoadingType() != 2) {
                hideLoading();
            }
        }
    };

    private SuningNetTask.OnResultListener resultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Results that arrive after the fragment is removed or detached are dropped, and so
            // are results from tasks that are not SuningJsonTask.
            if (isAdded() && !isDetached() && task instanceof SuningJsonTask) {
                onTaskResult((SuningJsonTask) task, result);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, which runs before super so no events arrive
        // during parent teardown.
        EventBusProvider.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusProvider.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getBaseActivity() != null) {
            // Each resume asks the host to check for a failed auto-login.
            getBaseActivity().checkIsAutoLoginFail();
        }
    }

    public void showNoNetworkToast() {
        SuningLsyBaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showNetworkErrorToast();
        }
    }

    /**
     * Runs the task with this fragment's loading view, its result going to onTaskResult. With no
     * network the task is not run and only the no-network toast shows.
     */
    public void executeNetTask(SuningJsonTask task) {
        // The network check comes first, so with no network even a null task shows the toast; with
        // network, a null task does nothing.
        if (!isNetworkAvailable3()) {
            showNoNetworkToast();
        } else if (task != null) {
            // Both listeners are set on every call, replacing any the task already had.
            task.setOnResultListener(resultListener);
            task.setLifecycleCallbacks(lifecycleCallbacks);
            task.execute();
        }
    }

    /**
     * 任务执行结果调用，子类可以重写此方法处理返回值
     */
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
    }

    /**
     * 页面统计
     */
    public String getPagerStatistics() {
        return "";
    }

    /**
     * 显示加载提示
     */
    public void showLoading(boolean isCancelable) {
        // The view is shown only while resumed; hideLoading has no such guard, so a hide still
        // works after pause.
        if(!isResumed()){
            return;
        }
        SuningLsyBaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showLoadingView(isCancelable);
        }
    }

    /**
     * 隐藏加载提示
     */
    public void hideLoading() {
        SuningLsyBaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.hideLoadingView();
        }
    }

    /**
     * 显示资源中的提示语
     */
    public void onIndexChanged(int index) {
        SuningLsyBaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.displayToast(index);
        }
    }

    public void showToast(CharSequence message) {
        SuningLsyBaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.displayToast(message);
        }
    }

    /**
     * 获取当前BaseActivity
     */
    public final SuningLsyBaseActivity getBaseActivity() {
        Activity activity = getActivity();
        // Returns null when detached or when the host is another activity type; every helper here
        // checks for that.
        return activity instanceof SuningLsyBaseActivity ? (SuningLsyBaseActivity) activity : null;
    }

    public ServiceListener getService(String name) {
        // The lookup goes through the bridge singleton on each call; no service is cached in the
        // fragment.
        return BridgeHub.getInstance().getServiceBridge().getService(name);
    }

    public UserService getUserService() {
        return (UserService) getService("user");
    }

    public UserService2 getAccountInfoService() {
        return (UserService2) getService("lsy_account_info");
    }

    public boolean isNetworkAvailable3() {
        NetConnectService connectService = (NetConnectService) getService("net_connect");
        // Reads connectivity from the "net_connect" service, cast to NetConnectService.
        return connectService.isNetworkAvailable();
    }
}
