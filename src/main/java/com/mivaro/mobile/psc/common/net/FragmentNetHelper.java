/*
 * Runs network tasks for a BaseFragment and ties their loading view and results to that fragment.
 * setFragment must be called first. executeNetTask then checks connectivity, attaches this
 * helper's result listener and lifecycle callbacks, and starts the task. Results reach the
 * overridable onJsonResult and onJsonArrayResult hooks only while the fragment is set, added and
 * not detached, and the loading view follows each task's loading type. clearFragment empties the
 * shared field so later callbacks and UI calls do nothing.
 */
package com.mivaro.mobile.psc.common.net;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningFileTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.service.ebuy.service.system.NetConnectService;

/**
 * Fragment网络请求辅助类
 */
public class FragmentNetHelper {

    /**
     * Shared by the listeners and UI helpers; it is null before setFragment and after
     * clearFragment.
     */
    private BaseFragment fragment;

    /**
     * 设置fragment
     */
    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 执行Json网络任务
     */
    @SuppressWarnings("unchecked")
    public final <T> void executeNetTask(SuningNetTask<T> task) {
        // With no connection the task is never wired or executed. A null task with a connection is
        // ignored.
        if (!isNetworkAvailable2()) {
            showNetworkError();
        } else if (task != null) {
            task.setOnResultListener(resultListener);
            task.setLifecycleCallbacks(lifecycleCallbacks);
            task.execute();
        }
    }

    /**
     * 显示网络错误信息
     */
    public void showNetworkError() {
        if (fragment != null) {
            fragment.showNetworkError();
        }
    }


    /**
     * 网络结果回调
     */
    private SuningNetTask.OnResultListener resultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Checking isAdded and isDetached drops results that arrive after the fragment has
            // left its activity, so the hooks only see an attached fragment.
            if (fragment != null && fragment.isAdded() && !fragment.isDetached()) {

                if (task instanceof SuningJsonTask)
                    onJsonResult((SuningJsonTask) task, result);

                if (task instanceof SuningJsonArrayTask)
                    onJsonArrayResult((SuningJsonArrayTask) task, result);
            }
        }

    };

    /**
     * 文件下载回调
     */
    private SuningFileTask.OnResultListener fileResultListener = new SuningFileTask.OnResultListener() {

        @Override
        public void onResult(SuningFileTask task, SuningNetResult result) {
            if (fragment != null && fragment.isAdded() && !fragment.isDetached()) {
                onFileResult(task, result);
            }
        }

    };

    /**
     * 处理Json网络结果
     */
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
    }

    /**
     * 处理Json网络结果
     */
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
    }

    /**
     * 文件下载结果
     */
    public void onFileResult(SuningFileTask task, SuningNetResult result) {

    }

    /**
     * 判断网络是否可用
     */
    public boolean isNetworkAvailable2() {
        // The service is looked up by the key "net_connect" on each call.
        NetConnectService ncs = (NetConnectService) SuningApplication.getInstance().getService("net_connect");
        return ncs.isNetworkAvailable();
    }

    /**
     * 生命周期监听
     */
    private SuningNetTask.LifecycleCallbacks lifecycleCallbacks = new SuningNetTask.LifecycleCallbacks() {


        @SuppressWarnings("rawtypes")
        @Override
        public <T> void onStart(SuningNetTask<T> task) {
            // 加载类型为0时不显示等待框
            if (task.getLoadingType() != 0) {
                // Types other than 0 ask for the loading view, but showLoading only acts while the
                // fragment is resumed.
                showLoading(task.isLoadingCancelable());

            }
        }

        @Override
        public <T> void onCanceled(SuningNetTask<T> task) {
            // Cancellation hides the loading view for every loading type.
            hideLoading();

        }

        @Override
        public <T> void onFinished(SuningNetTask<T> task) {
            // 加载类型为2时结束后不隐藏等待框
            if (task.getLoadingType() != 2) {
                // Example: type 1 shows the view at start and hides it here, while type 2 keeps
                // the view showing after the task finishes.
                hideLoading();

            }
        }

    };
    /**
     * 显示等待框
     */

    public void showLoading(boolean cancelable) {
        // Unlike hideLoading, showing requires the fragment to be resumed, so a task started while
        // paused runs without a loading view.
        if (fragment != null && fragment.isResumed()) {
            fragment.showLoadingView(cancelable);
        }
    }

    /**
     * 隐藏等待框
     */
    public void hideLoading() {
        if (fragment != null) {
            // There is no resume check here, so a loading view shown earlier can still be hidden
            // after the fragment pauses.
            fragment.hideLoadingView();
        }
    }

    /**
     * 文件下载生命周期监听
     */
    private SuningFileTask.LifecycleCallbacks fileLifecycleCallbacks = new SuningFileTask.LifecycleCallbacks() {


        @SuppressWarnings("rawtypes")
        @Override
        public void onStart(SuningFileTask task) {
            // 加载类型为0时不显示等待框
            if (task.getLoadingType() != 0) {
                showLoading(task.isLoadingCancelable());

            }
        }

        @Override
        public void onCanceled(SuningFileTask task) {
            hideLoading();
        }

        @Override
        public void onFinished(SuningFileTask task) {
            // 加载类型为2时结束后不隐藏等待框
            if (task.getLoadingType() != 2) {
                hideLoading();
            }
        }

    };

    public void clearFragment() {
        // After this, results are dropped and error and loading calls are skipped.
        this.fragment = null;
    }

}
