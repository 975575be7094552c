package com.mivaro.mobile.ebuy.snsdk.net.task;

import android.os.Handler;
import android.os.Looper;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResponse;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import java.util.HashMap;
import java.util.Map;

/**
 * A network job on the shared Volley queue. The subclass builds the request and turns the answer
 * (or the error) into a {@link SuningNetResult}; the listener gets it on the main thread, after
 * which the task is finished. Responses are delivered on Volley's thread (see
 * SuningExecutorDelivery), so parsing runs there and only the result is posted.
 *
 * @param <T> the parsed response type of the request
 */
public abstract class SuningNetTask<T> {

    /** No loading view. */
    public static final int TL_TYPE_NONE = 0;
    /** A loading view while the task runs. */
    public static final int TL_TYPE_NORMAL = 1;
    /** A loading view that the caller hides itself, after a follow-up task. */
    public static final int TL_TYPE_FOLLOW_UP = 2;

    private static final int DEFAULT_TIMEOUT_MS = 20000;

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final Map<String, String> mHeaders = new HashMap<String, String>();
    private int id;
    private Object mTag;
    private String pageName;
    private int loadingType = TL_TYPE_NORMAL;
    private boolean loadingCancelable;
    private volatile boolean mCanceled;
    private volatile boolean isRunning;
    private Request<T> mRequest;
    private SuningNetResponse mNetworkResponse;
    private OnResultListener onResultListener;
    private LifecycleCallbacks lifecycleCallbacks;

    /**
     * The request of this task, or null when it can't be built (then execute does nothing).
     */
    public abstract Request<T> getRequest();

    /**
     * Turns the parsed answer into a result. Runs on Volley's delivery thread.
     */
    public abstract SuningNetResult onNetResponse(Object response);

    public abstract SuningNetResult onNetErrorResponse(SuningNetError error);

    /**
     * Queues the request. A running or canceled task is not started again.
     */
    public final void execute() {
        if (isRunning || mCanceled) {
            if (SuningLog.logEnabled) {
                SuningLog.w(this, "is running or is canceled.");
            }
            return;
        }
        Request<T> request = getRequest();
        if (request == null) {
            return;
        }
        request.setRetryPolicy(new TaskRetryPolicy(request));
        mRequest = request;
        onStart();
        SuningCaller.getInstance().addToRequestQueue(request, this, false);
    }

    public void cancel() {
        if (mCanceled) {
            return;
        }
        mCanceled = true;
        if (mRequest != null) {
            mRequest.cancel();
        }
        onCanceled();
    }

    protected Response.Listener<T> getResponseListener() {
        return new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                if (!mCanceled) {
                    deliverResult(onNetResponse(response));
                }
            }
        };
    }

    protected Response.ErrorListener getErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mCanceled) {
                    return;
                }
                SuningNetError netError = error instanceof SuningNetError ? (SuningNetError) error : new SuningNetError(error);
                String location = netError.networkResponse == null || netError.networkResponse.headers == null
                        ? null : netError.networkResponse.headers.get("Location");
                if (netError.statusCode / 100 == 3 && location != null && onRedirect(location)) {
                    return;
                }
                if (SuningLog.logEnabled) {
                    SuningLog.e(SuningNetTask.this, "error type " + netError.errorType + ", status " + netError.statusCode);
                }
                SuningCaller.getInstance().onTaskError(SuningNetTask.this, netError);
                deliverResult(onNetErrorResponse(netError));
            }
        };
    }

    private void deliverResult(final SuningNetResult result) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (mCanceled) {
                    return;
                }
                if (onResultListener != null) {
                    onResultListener.onResult(SuningNetTask.this, result);
                }
                onFinished();
            }
        });
    }

    /**
     * Called by the stack when the server redirects; true means the task followed it itself.
     */
    protected boolean onRedirect(String url) {
        return false;
    }

    /**
     * Called before each retry of the request.
     */
    protected void onRetry(int retryCount, Request<T> request) {
    }

    protected void onStart() {
        isRunning = true;
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.onStart(this);
        }
    }

    protected void onCanceled() {
        isRunning = false;
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.onCanceled(this);
        }
    }

    protected void onFinished() {
        isRunning = false;
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.onFinished(this);
        }
    }

    public int getTimeoutMs() {
        return DEFAULT_TIMEOUT_MS;
    }

    public int getRetryTimes() {
        return 0;
    }

    public boolean encryptRequestBody() {
        return false;
    }

    public boolean encryptResponseBody() {
        return false;
    }

    /**
     * Null keeps the request's own type (form-encoded text).
     */
    public String getBodyContentType() {
        return null;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void addHeader(String name, String value) {
        mHeaders.put(name, value);
    }

    public String getPageName() {
        return pageName == null ? "" : pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Set by the request once the answer is parsed (see SuningRequest).
     */
    public void setNetworkResponse(SuningNetResponse networkResponse) {
        mNetworkResponse = networkResponse;
    }

    public SuningNetResponse getNetworkResponse() {
        return mNetworkResponse;
    }

    public Map<String, String> getResponseHeaders() {
        return mNetworkResponse == null ? null : mNetworkResponse.headers;
    }

    public Map<String, String> getRequestHeaders() {
        return mNetworkResponse == null ? null : mNetworkResponse.requestHeaders;
    }

    /**
     * The answer's body as text (UTF-8), or null before an answer came.
     */
    public String getResponseString() {
        if (mNetworkResponse == null || mNetworkResponse.data == null) {
            return null;
        }
        try {
            return new String(mNetworkResponse.data, "utf-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return new String(mNetworkResponse.data);
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setLoadingType(int loadingType) {
        this.loadingType = loadingType;
    }

    public int getLoadingType() {
        return loadingType;
    }

    public void setLoadingCancelable(boolean loadingCancelable) {
        this.loadingCancelable = loadingCancelable;
    }

    public boolean isLoadingCancelable() {
        return loadingCancelable;
    }

    public final void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    public void setLifecycleCallbacks(LifecycleCallbacks callbacks) {
        lifecycleCallbacks = callbacks;
    }

    /**
     * The task's timeout and retry count, telling the task of each retry.
     */
    private class TaskRetryPolicy extends DefaultRetryPolicy {
        private final Request<T> mmRequest;

        TaskRetryPolicy(Request<T> request) {
            super(getTimeoutMs(), getRetryTimes(), DEFAULT_BACKOFF_MULT);
            mmRequest = request;
        }

        @Override
        public void retry(VolleyError error) throws VolleyError {
            super.retry(error);
            onRetry(getCurrentRetryCount(), mmRequest);
        }
    }

    public interface OnResultListener {
        <T> void onResult(SuningNetTask<T> task, SuningNetResult result);
    }

    public interface LifecycleCallbacks {
        <T> void onStart(SuningNetTask<T> task);

        <T> void onCanceled(SuningNetTask<T> task);

        <T> void onFinished(SuningNetTask<T> task);
    }
}
