/*
 * Wraps a scanned code in a LongConnectionRequest and runs it on an ActivityNetHelper, which the
 * constructor first binds to the activity.
 */
package com.mivaro.mobile.psc.common.scan.dispatch;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.scan.request.LongConnectionRequest;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;

public class ScanDispatcher {

    private ActivityNetHelper executor;

    public ScanDispatcher(ActivityNetHelper executor, SuningActivity activity) {
        this.executor = executor;
        // Binding happens here, before any submitCode call can run a task.
        executor.setActivity(activity);
    }

    public void submitCode(String code) {
        LongConnectionRequest task = new LongConnectionRequest(code);
        executor.executeTask(task);
    }
}
