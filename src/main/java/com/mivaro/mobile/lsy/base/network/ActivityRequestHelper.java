/*
 * Runs network tasks for an activity and ties their loading indicator and results to it. execute
 * asks the "net_connect" service for connectivity: offline it shows the activity's network error
 * toast and never starts the task, online it attaches this helper's listener and lifecycle
 * callbacks and starts it. Lifecycle callbacks show and hide the loading view by the task's
 * loading type, and results reach the overridable hooks only while an activity is set and not
 * finishing. clearActivity turns later results and loading calls into no-ops.
 */
package com.mivaro.mobile.lsy.base.network;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningFileTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.service.ebuy.service.system.NetConnectService;

public class ActivityRequestHelper {

    /**
     * Set by setActivity and nulled by clearActivity; every UI call and result listener reads it,
     * so results that arrive after clearing are dropped.
     */
    private SuningLsyBaseActivity activity;

    public void setActivity(SuningLsyBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * A null task is silently ignored when online, but offline the toast still shows even for a
     * null task.
     */
    public final <T> void execute(SuningNetTask<T> task) {
        if(!isNetworkAvailable()) {
            handleNoNetwork();
        }else if(task != null){
            task.setOnResultListener(jsonResultListener);
            task.setLifecycleCallbacks(netLifecycleCallbacks);
            task.execute();
        }
    }

    /**
     * The same for an upload: its result comes back through onFileResult.
     */
    public final void execute(SuningFileTask task) {
        if (!isNetworkAvailable()) {
            handleNoNetwork();
        } else if (task != null) {
            task.setOnResultListener(fileResultListener);
            task.setLifecycleCallbacks(fileLifecycleCallbacks);
            task.execute();
        }
    }

    public void handleNoNetwork() {
        SuningLsyBaseActivity activity = getActivity();
        if(activity != null) {
            activity.showNetworkErrorToast();
        }
    }

    /**
     * The field is already typed SuningLsyBaseActivity, so the instanceof test fails only on null
     * and acts as a null check.
     */
    public final SuningLsyBaseActivity getActivity() {
        return activity instanceof SuningLsyBaseActivity ? activity : null;
    }

    /**
     * Empty hooks for subclasses; each is reached only through the matching result listener, after
     * the activity checks pass.
     */
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {}

    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {}

    public void onFileResult(SuningFileTask task, SuningNetResult result) {}

    public boolean isNetworkAvailable() {
        NetConnectService service = (NetConnectService) BridgeHub.getInstance().getServiceBridge()
                .getService("net_connect");
        return service.isNetworkAvailable();
    }

    public void showLoading(boolean cancelable) {
        SuningLsyBaseActivity activity = getActivity();
        if(activity != null) {
            activity.showLoadingView(cancelable);
        }
    }

    public void hideLoading() {
        SuningLsyBaseActivity activity = getActivity();
        if(activity != null) {
            activity.hideLoadingView();
        }
    }

    public void clearActivity() {
        activity = null;
    }

    private SuningNetTask.OnResultListener jsonResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // A finishing activity gets no result; the two instanceof tests are independent, so a
            // task of both types would reach both hooks.
            if(activity != null && !activity.isFinishing()) {
                if(task instanceof SuningJsonTask) {
                    onJsonResult((SuningJsonTask) task, result);
                }
                if(task instanceof SuningJsonArrayTask) {
                    onJsonArrayResult((SuningJsonArrayTask) task, result);
                }
            }
        }
    };

    private SuningFileTask.OnResultListener fileResultListener = new SuningFileTask.OnResultListener() {
        @Override
        public void onResult(SuningFileTask task, SuningNetResult result) {
            if(activity != null && !activity.isFinishing()) {
                onFileResult(task, result);
            }
        }
    };

    private SuningNetTask.LifecycleCallbacks netLifecycleCallbacks = new SuningNetTask.LifecycleCallbacks() {

        @Override
        public <T> void onStart(SuningNetTask<T> task) {
            // Loading type 0 skips showLoading here; type 1 shows it and onFinished hides it; type
            // 2 shows it and onFinished keeps it.
            if(task.getLoadingType() != 0) {
                showLoading(task.isLoadingCancelable());
            }
        }

        @Override
        public <T> void onCanceled(SuningNetTask<T> task) {
            // Cancellation hides the indicator whatever the loading type, including type 2.
            hideLoading();
        }

        @Override
        public <T> void onFinished(SuningNetTask<T> task) {
            // Type 2 leaves the loading view showing after the task ends; it goes away only on a
            // later hideLoading call.
            if(task.getLoadingType() != 2) {
                hideLoading();
            }
        }
    };

    private SuningFileTask.LifecycleCallbacks fileLifecycleCallbacks = new SuningFileTask.LifecycleCallbacks() {

        @Override
        public void onStart(SuningFileTask task) {
            if(task.getLoadingType() != 0) {
                showLoading(task.isLoadingCancelable());
            }
        }

        @Override
        public void onCanceled(SuningFileTask task) {
            hideLoading();
        }

        @Override
        public void onFinished(SuningFileTask task) {
            if(task.getLoadingType() != 2) {
                hideLoading();
            }
        }
    };
}
