/*
 * Volley response delivery that runs every response and error callback straight away on the thread
 * that delivers it, instead of posting it to a Handler. The constructor takes a Handler but gives
 * the parent an Executor that just calls run(), so the Handler is never used. The three overrides
 * add only a PatchProxy check and otherwise forward to ExecutorDelivery unchanged.
 */
package com.mivaro.mobile.ebuy.snsdk.net;

import android.os.Handler;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Executor;

public class SuningExecutorDelivery extends ExecutorDelivery {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SuningExecutorDelivery(Handler handler) {
        super(new Executor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void execute(Runnable command) {
                if (PatchProxy.proxy(new Object[]{command}, this, changeQuickRedirect, false, 6206, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Runs synchronously, so callbacks execute on Volley's dispatcher thread;
                // listeners must switch threads themselves before touching UI.
                command.run();
            }
        });
    }

    @Override
    public void postResponse(Request<?> request, Response<?> response) {
        if (PatchProxy.proxy(new Object[]{request, response}, this, changeQuickRedirect, false, 6203, new Class[]{Request.class, Response.class}, Void.TYPE).isSupported) {
            return;
        }
        super.postResponse(request, response);
    }

    @Override
    public void postResponse(Request<?> request, Response<?> response, Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{request, response, runnable}, this, changeQuickRedirect, false, 6204, new Class[]{Request.class, Response.class, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        super.postResponse(request, response, runnable);
    }

    @Override
    public void postError(Request<?> request, VolleyError error) {
        if (PatchProxy.proxy(new Object[]{request, error}, this, changeQuickRedirect, false, 6205, new Class[]{Request.class, VolleyError.class}, Void.TYPE).isSupported) {
            return;
        }
        super.postError(request, error);
    }
}
