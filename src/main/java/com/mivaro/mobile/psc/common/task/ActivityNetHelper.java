/*
 * Runs SDK network tasks for one activity and routes results and the loading indicator back to it.
 * executeTask and executeFileTask ask the app's "net_connect" service for connectivity, attach
 * this helper's shared listeners and start the task. Subclasses override the empty onJsonResult,
 * onJsonArrayResult and onFileResult hooks to receive results. setActivity must come before tasks
 * run, because results are discarded while no activity is set or while it is finishing, and
 * clearActivity ends delivery.
 */
package com.mivaro.mobile.psc.common.task;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningFileTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.service.ebuy.service.system.NetConnectService;

public class ActivityNetHelper {

    /**
     * The target for loading views, error toasts and result delivery. It is null until setActivity
     * and again after clearActivity.
     */
    private SuningActivity activity;

    public void setActivity(SuningActivity activity) {
        this.activity = activity;
    }

    // 执行网络任务，无网络时提示网络错误
    public final <T> void executeTask(SuningNetTask<T> task) {
        // Connectivity is checked before the null check, so a null task still shows the network
        // error when offline and is silently ignored when online.
        if (!hasNetwork()) {
            showNetworkError();
        } else if (task != null) {
            // Listeners are attached before execute() so that both the lifecycle callbacks and the
            // result callback pass through this helper. The same listener instances serve every
            // task.
            task.setOnResultListener(jsonListener);
            task.setLifecycleCallbacks(lifecycleListener);
            task.execute();
        }
    }

    // 执行文件任务，无网络时提示网络错误
    public final <T> void executeFileTask(SuningFileTask task) {
        if (!hasNetwork()) {
            showNetworkError();
        } else if (task != null) {
            task.setOnResultListener(fileListener);
            task.setLifecycleCallbacks(fileLifecycleListener);
            task.execute();
        }
    }

    public void showNetworkError() {
        SuningActivity activity = getActivity();
        if (activity != null) {
            activity.showNetworkErrorToast();
        }
    }

    public final SuningActivity getActivity() {
        // instanceof is false for null, so this returns null when no activity is set or after
        // clearActivity, and the UI methods then do nothing.
        return activity instanceof SuningActivity ? activity : null;
    }

    /**
     * Empty hook for subclasses. It is reached only while the activity is set and not finishing.
     */
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
    }

    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
    }

    public void onFileResult(SuningFileTask task, SuningNetResult result) {
    }

    public boolean hasNetwork() {
        // Looks up the service by its string key on every call. The cast throws ClassCastException
        // if the key maps to something else.
        return ((NetConnectService) SuningApplication.getInstance().getService("net_connect")).isNetworkAvailable();
    }

    public void showLoading(boolean cancelable) {
        SuningActivity activity = getActivity();
        if (activity != null) {
            activity.showLoadingView(cancelable);
        }
    }

    public void hideLoading() {
        SuningActivity activity = getActivity();
        if (activity != null) {
            activity.hideLoadingView();
        }
    }

    // JSONObject 请求回调监听
    private SuningNetTask.OnResultListener jsonListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Results that arrive after clearActivity, or while the activity is finishing, are
            // discarded before any hook runs.
            if (ActivityNetHelper.this.activity == null || ActivityNetHelper.this.activity.isFinishing()) {
                return;
            }
            if (task instanceof SuningJsonTask) {
                onJsonResult((SuningJsonTask) task, result);
            }
            if (task instanceof SuningJsonArrayTask) {
                onJsonArrayResult((SuningJsonArrayTask) task, result);
            }
        }
    };

    // 文件请求回调监听
    private SuningFileTask.OnResultListener fileListener = new SuningFileTask.OnResultListener() {

        @Override
        public void onResult(SuningFileTask task, SuningNetResult result) {
            if (ActivityNetHelper.this.activity == null || ActivityNetHelper.this.activity.isFinishing()) {
                return;
            }
            onFileResult(task, result);
        }
    };

    // 请求生命周期回调：加载类型 0 不显示加载框，加载类型 2 结束时不隐藏加载框
    private SuningNetTask.LifecycleCallbacks lifecycleListener = new SuningNetTask.LifecycleCallbacks() {
        @Override
        public <T> void onStart(SuningNetTask<T> task) {
            if (task.getLoadingType() != 0)
                showLoading(task.isLoadingCancelable());
        }

        @Override
        public <T> void onCanceled(SuningNetTask<T> task) {
            hideLoading();
        }

        // Traced by loading type: type 1 shows on start and hides on finish. Type 0 never shows,
        // but still calls hideLoading on finish because 0 != 2. Type 2 shows and is left up after
        // finish, so only a cancel or an explicit hideLoading removes it. onCanceled hides for
        // every type.
        @Override
        public <T> void onFinished(SuningNetTask<T> task) {
            if (task.getLoadingType() != 2)
                hideLoading();
        }
    };

    // 文件请求生命周期回调
    private SuningFileTask.LifecycleCallbacks fileLifecycleListener = new SuningFileTask.LifecycleCallbacks() {
        @Override
        public void onStart(SuningFileTask task) {
            if (task.getLoadingType() != 0)
                showLoading(task.isLoadingCancelable());
        }

        @Override
        public void onCanceled(SuningFileTask task) {
            hideLoading();
        }

        @Override
        public void onFinished(SuningFileTask task) {
            if (task.getLoadingType() != 2)
                hideLoading();
        }
    };

    /**
     * Drops the activity reference; tasks already running are not cancelled here, but their
     * results will be discarded.
     */
    public void clearActivity() {
        activity = null;
    }


}
