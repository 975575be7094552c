/*
 * Fragment version of the activity helper. executeTask asks the "net_connect" service for
 * connectivity, attaches the shared listeners and starts the task, and results go to the
 * overridable onJsonResult and onJsonArrayResult hooks. Results reach those hooks only while a
 * fragment is set, added and not detached. The loader is shown only while the fragment is resumed,
 * but it is hidden whenever a fragment is set. Call setFragment before running tasks;
 * clearFragment stops delivery.
 */
package com.mivaro.mobile.psc.common.task;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningFileTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.service.ebuy.service.system.NetConnectService;

public class FragmentNetHelper {

    private BaseFragment fragment;

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    // 执行网络任务，无网络时提示网络错误
    public final <T> void executeTask(SuningNetTask<T> task) {
        // Offline, the fragment's own showNetworkError handles the error and the task is never
        // started. A null task with network is ignored.
        if (!hasNetwork()) {
            showNetworkError();
        } else if (task != null) {
            task.setOnResultListener(jsonListener);
            task.setLifecycleCallbacks(lifecycleListener);
            task.execute();
        }
    }

    public void showNetworkError() {
        if (fragment != null) {
            fragment.showNetworkError();
        }
    }

    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
    }

    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
    }

    public void onFileResult(SuningFileTask task, SuningNetResult result) {
    }

    public boolean hasNetwork() {
        return ((NetConnectService) SuningApplication.getInstance().getService("net_connect")).isNetworkAvailable();
    }

    public void showLoading(boolean cancelable) {
        // Showing requires isResumed but hiding does not, so onFinished still clears a loader
        // shown earlier even if the fragment has paused since.
        if (fragment != null && fragment.isResumed()) {
            fragment.showLoadingView(cancelable);
        }
    }

    public void hideLoading() {
        if (fragment != null) {
            fragment.hideLoadingView();
        }
    }

    // JSONObject 请求回调监听
    private SuningNetTask.OnResultListener jsonListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Checks attachment state with isAdded and isDetached, where the activity helper
            // checks isFinishing. A detached or removed fragment gets no results.
            if (fragment == null || !fragment.isAdded() || fragment.isDetached()) {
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
            if (fragment == null || !fragment.isAdded() || fragment.isDetached()) {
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

        @Override
        public <T> void onFinished(SuningNetTask<T> task) {
            // Same loading-type rules as the activity helper: type 2 keeps the loader after
            // finishing, type 0 still triggers a hide, and every cancel hides.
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
     * After this call every result is dropped and the loader and error calls do nothing. Tasks
     * already running are not stopped.
     */
    public void clearFragment() {
        fragment = null;
    }

}
