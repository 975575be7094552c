/*
 * Fragment counterpart of the activity request helper: execute checks connectivity through the
 * "net_connect" service, shows the fragment's no-network toast when offline, and otherwise
 * attaches the helper's JSON result listener and lifecycle callbacks before starting the task. The
 * loading indicator follows the task's loading type but is shown only while the fragment is
 * resumed, and results reach onJsonResult and onJsonArrayResult only while the fragment is added
 * and not detached. clearFragment makes later callbacks no-ops.
 */
package com.mivaro.mobile.lsy.base.network;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningFileTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.lsy.base.LsyBaseFragment;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.service.ebuy.service.system.NetConnectService;

public class FragmentRequestHelper {

    /**
     * Set by setFragment and nulled by clearFragment; every UI call and listener checks it for
     * null first.
     */
    private LsyBaseFragment fragment;

    public void setFragment(LsyBaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Offline, the toast shows and the task is never started; a null task is ignored when online.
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

    public void handleNoNetwork() {
        if(fragment != null) {
            fragment.showNoNetworkToast();
        }
    }

    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {}

    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {}

    public void onFileResult(SuningFileTask task, SuningNetResult result) {}

    public boolean isNetworkAvailable() {
        NetConnectService service = (NetConnectService) BridgeHub.getInstance().getServiceBridge()
                .getService("net_connect");
        return service.isNetworkAvailable();
    }

    public void showLoading(boolean cancelable) {
        // A fragment that is not resumed gets no indicator, while hideLoading below has no such
        // check, so hiding still works after the fragment pauses.
        if(fragment != null && fragment.isResumed()) {
            fragment.showLoading(cancelable);
        }
    }

    public void hideLoading() {
        if(fragment != null) {
            fragment.hideLoading();
        }
    }


    public void clearFragment() {
        fragment = null;
    }

    private SuningNetTask.OnResultListener jsonResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Results that arrive after the fragment is removed or detached are dropped rather
            // than passed to the hooks.
            if(fragment != null && fragment.isAdded() && !fragment.isDetached()) {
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
            if(fragment != null && fragment.isAdded() && !fragment.isDetached()) {
                onFileResult(task, result);
            }
        }
    };

    private SuningNetTask.LifecycleCallbacks netLifecycleCallbacks = new SuningNetTask.LifecycleCallbacks() {

        @Override
        public <T> void onStart(SuningNetTask<T> task) {
            // Type 0 shows nothing; type 1 shows on start and hides on finish; type 2 shows on
            // start and stays after finishing until a cancel or a later hideLoading.
            if(task.getLoadingType() != 0) {
                showLoading(task.isLoadingCancelable());
            }
        }

        @Override
        public <T> void onCanceled(SuningNetTask<T> task) {
            // Cancellation always hides, whatever the loading type.
            hideLoading();
        }

        @Override
        public <T> void onFinished(SuningNetTask<T> task) {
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
