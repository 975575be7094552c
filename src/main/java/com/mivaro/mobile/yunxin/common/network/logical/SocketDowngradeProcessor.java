/*
 * Fires a single socket downgrade request, tagged with the chat page name, and ignores the outcome
 * because no result listener is attached to the task.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.yunxin.common.network.task.SocketDowngradeTask;

public class SocketDowngradeProcessor {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private static final String TAG = "SocketDowngradeProcessor";

    public SocketDowngradeProcessor(Context context) {
        this.context = context;
    }

    public void post() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40268, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // A new task is created for every call, so repeated posts send independent requests.
        SocketDowngradeTask task = new SocketDowngradeTask(context);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        task.execute();
    }
}
