/*
 * Runs network tasks on behalf of a SuningActivity and ties their progress and results to that
 * activity's screen. setActivity must be called first. executeNetTask and executeFileTask then
 * check connectivity, attach this helper's result listener and lifecycle callbacks, and start the
 * task. The lifecycle callbacks show and hide the activity's loading view according to each task's
 * loading type. The result listeners forward results to the overridable onJsonResult,
 * onJsonArrayResult and onFileResult hooks, but only while the activity is set and not finishing.
 * releaseActivity clears the shared activity field so that later callbacks do nothing.
 */
package com.mivaro.mobile.psc.common.net;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningFileTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.service.ebuy.service.system.NetConnectService;

/**
 * Activity网络请求辅助类
 */
public class ActivityNetHelper {

    /**
     * Shared by all the listeners and UI helpers below. It is null before setActivity and after
     * releaseActivity; in that state results are dropped and UI calls are skipped.
     */
    private SuningActivity activity;

    /**
     * 设置activity
     */
    public void setActivity(SuningActivity activity) {
        this.activity = activity;
    }

    /**
     * 执行Json网络任务
     */
    @SuppressWarnings("unchecked")
    public final <T> void executeNetTask(SuningNetTask<T> task) {
        // Without a connection the task is neither wired nor executed, so no result or lifecycle
        // callback will arrive for it. A null task with a working connection is silently ignored.
        if (!isNetworkAvailable3()) {
            showNetworkError();
        } else if (task != null) {
            // Both hooks are set before execute, so the task reports to this helper from its first
            // callback.
            task.setOnResultListener(resultListener);
            task.setLifecycleCallbacks(lifecycleCallbacks);
            task.execute();
        }
    }

    /**
     * 执行文件网络任务
     */
    public final <T> void executeFileTask(SuningFileTask task) {
        if (!isNetworkAvailable3()) {
            showNetworkError();
        } else if (task != null) {
            task.setOnResultListener(fileResultListener);
            task.setLifecycleCallbacks(fileLifecycleCallbacks);
            task.execute();
        }
    }

    /**
     * 显示网络错误信息
     */
    public void showNetworkError() {
        SuningActivity activity = getActivity();
        if (activity != null) {
            activity.showNetworkErrorToast();
        }
    }


    public final SuningActivity getActivity() {
        // The instanceof test is false for null, so this returns null whenever no activity is set;
        // callers only need a null check.
        return activity instanceof SuningActivity ? activity : null;
    }

    /**
     * 网络结果回调
     */
    private SuningNetTask.OnResultListener resultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Results that arrive after releaseActivity, or while the activity is finishing, are
            // dropped so the hooks never touch a closing screen.
            if (activity != null && !activity.isFinishing()) {

                // Each task type is routed to its own hook. The base hooks are empty, so
                // subclasses override the one that matches the tasks they run.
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
            if (activity != null && !activity.isFinishing()) {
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
    public boolean isNetworkAvailable3() {
        // The connectivity service is looked up by the key "net_connect" on every call rather than
        // cached.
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
                // Any other type, such as 1 or 2, shows the loading view, cancelable as the task
                // requests.
                showLoading(task.isLoadingCancelable());

            }
        }

        @Override
        public <T> void onCanceled(SuningNetTask<T> task) {
            // Cancellation hides the loading view for every loading type, including 2.
            hideLoading();

        }

        @Override
        public <T> void onFinished(SuningNetTask<T> task) {
            // 加载类型为2时结束后不隐藏等待框
            if (task.getLoadingType() != 2) {
                // Example: type 1 shows the view at start and hides it here. Type 2 leaves it
                // showing for a later hideLoading call. Type 0 never showed it, yet this still
                // calls hideLoading.
                hideLoading();

            }
        }

    };
    /**
     * 显示等待框
     */

    public void showLoading(boolean cancelable) {
        SuningActivity activity = getActivity();
        if (activity != null) {
            activity.showLoadingView(cancelable);
        }
    }

    /**
     * 隐藏等待框
     */
    public void hideLoading() {
        SuningActivity activity = getActivity();
        if (activity != null) {
            activity.hideLoadingView();
        }
    }

    /**
     * 文件下载生命周期监听
     */
    private SuningFileTask.LifecycleCallbacks fileLifecycleCallbacks = new SuningFileTask.LifecycleCallbacks() {


        // File tasks follow the same loading-type rules as the JSON callbacks above.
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

    public void releaseActivity() {
        // After this, getActivity returns null, so results are dropped and loading and error UI
        // calls do nothing; setActivity can bind a new activity.
        this.activity = null;
    }
}
