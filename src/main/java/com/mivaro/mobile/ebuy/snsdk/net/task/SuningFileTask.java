/*
 * Builds a multipart form upload from text fields, files and byte arrays supplied by a subclass,
 * sends it with OkHttp on a new background thread, and delivers the parsed result on the main
 * thread. execute() checks state, builds the request through buildRequest(), derives a client with
 * 30-second timeouts from the shared one, calls onStart() and starts a thread that runs run().
 * run() turns the response into a SuningNetResult through onResponse(), onNetResponse() or
 * onNetErrorResponse() and posts it to a main-looper handler. That handler calls handleMessage(),
 * which notifies the result listener and then onFinished(). cancel() sets a flag that run() checks
 * before and after the network call, so no result is posted once it is set.
 */
package com.mivaro.mobile.ebuy.snsdk.net.task;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件提交线程
 *
 */
public abstract class SuningFileTask implements  Runnable {

    /**
     * Loading types are only stored and returned through setLoadingType() and getLoadingType();
     * the constructor defaults to TL_TYPE_NORMAL.
     */
    public static final int TL_TYPE_NONE = 0;//不显示进度
    public static final int TL_TYPE_NORMAL = 1;//显示普通进度
    public static final int TL_TYPE_FOLLOW_UP = 2;//显示跟随进度

    /**
     * Used for each part of files from getPostFileList(), for file-map entries with a null type,
     * and for every byte-array part.
     */
    public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    public static final String NAME_FILE_DEF = "file";
    /**
     * Built once at class load from the OS release, the default locale's language and the device
     * model. buildRequest() puts it into mHeaders before the getHeaders() entries, so a subclass
     * header named "User-Agent" replaces it.
     */
    public static String USER_AGENT = "Mozilla/5.0(Linux; U;SNEBUY-APP;SNCLIENT; Android " + android.os.Build.VERSION.RELEASE + "; " + Locale.getDefault().getLanguage() + "; " + android.os.Build.MODEL + ") AppleWebKit/533.0 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
    protected static final String METHOD_POST = "POST";
    protected static final String METHOD_PUT = "PUT";
    /**
     * Nothing removes entries, so headers from an earlier execution of the same task stay in the
     * map for the next one.
     */
    private final Map<String, String> mHeaders;
    private Object mTag;
    /**
     * A one-way flag: once it is set, execute() refuses to start and run() posts no result.
     */
    private boolean mCanceled;
    private int loadingType;
    private boolean loadingCancelable;
    /**
     * Bound to the main looper, so handleMessage() and the result listener run on the main thread,
     * whichever thread built the task.
     */
    private Handler mHandler;
    private Call mRequestCall;
    private String pageName;
    private int id;

    /**
     * Set by onStart() and cleared by onCanceled() or onFinished(); an override of those that
     * skips super leaves execute()'s guard wrong.
     */
    private boolean isRunning;
    private LifecycleCallbacks lifecycleCallbacks;
    private OnResultListener onResultListener;
    private ProgressListener progressListener;

    public abstract String getUrl();

    public abstract List<NameValuePair> getPostTextList();

    public String getPageName() {
        return pageName;
    }

    /**
     * Null becomes "" so that buildRequest() still sends the page header; a null value would be
     * skipped by the header loop.
     */
    public void setPageName(String pPageName) {
        pageName = pPageName;
        if (pageName == null) {
            pageName = "";
        }
    }

    public abstract List<File> getPostFileList();

    public SuningFileTask() {
        mHeaders = new HashMap<>();
        mTag = null;
        mCanceled = false;

        loadingType = TL_TYPE_NORMAL;
        loadingCancelable = false;
        mHandler = new TaskHandler(Looper.getMainLooper(), this);
    }


    /**
     * Returns silently, without any lifecycle callback, when the task is running or canceled, when
     * the URL is empty, or when no request could be built.
     */
    public final void execute() {
        if (isRunning() || isCanceled()) {
            if (SuningLog.logEnabled) {
                SuningLog.w(this, "is running or is canceled.");
            }
            return;
        }
        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            if (SuningLog.logEnabled) {
                SuningLog.e(this, "url is empty.");
            }
            return;
        }
        Request httpRequest = buildRequest(url);
        if (httpRequest == null) {
            return;
        }

        OkHttpClient okHttpClient = SuningCaller.getInstance().getOKHttpClient();
        // newBuilder() shares the shared client's pools and interceptors, but the timeouts and
        // redirect settings below apply only to this call's client.
        OkHttpClient.Builder okHttpBuilder = okHttpClient.newBuilder();
        okHttpBuilder.connectTimeout(30, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(30, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(30, TimeUnit.SECONDS);
        if(!okHttpClient.followRedirects() || !okHttpClient.followSslRedirects()){
            okHttpBuilder.followSslRedirects(true).followRedirects(true);
        }
        mRequestCall = okHttpBuilder.build().newCall(httpRequest);
        // onStart() runs before the thread starts, so isRunning is already true before the worker
        // can reach onFinished().
        onStart();
        Thread thread = new Thread(this);
        thread.start();
    }


    /**
     * Header order matters: User-Agent, then getHeaders(), then the page header, with later puts
     * replacing earlier ones of the same key. Body parts follow in a fixed order: text fields,
     * then files, then byte arrays.
     */
    private Request buildRequest(String pUrl) {
        String tRealUrl = pUrl;
        // An app-wide modifier may rewrite the URL before it is used.
        SuningCaller.HttpUrlModifier httpUrlModifier = SuningCaller.getInstance().getHttpUrlModifier();
        if (httpUrlModifier != null) {
            tRealUrl = httpUrlModifier.performModify(tRealUrl);
        }

        Request.Builder tBuilder = new Request.Builder().url(tRealUrl);
        Request request = null;
        mHeaders.put("User-Agent", USER_AGENT);
        final Map<String, String> tHeaders = getHeaders();
        if (!(tHeaders == null || tHeaders.isEmpty())) {
            mHeaders.putAll(tHeaders);
        }
        // Put last, so this page header wins over a getHeaders() entry with the same key.
        mHeaders.put(SuningCaller.getInstance().getPageHeaderKey(), getPageName());
        Set<Map.Entry<String, String>> headerSet = mHeaders.entrySet();
        for (Iterator<Map.Entry<String, String>> iter = headerSet.iterator(); iter.hasNext(); ) {
            Map.Entry<String, String> entry = iter.next();
            String hKey = entry.getKey();
            String hValue = entry.getValue();
            // Entries with an empty key or a null value are left out instead of being passed to
            // the builder.
            if (TextUtils.isEmpty(hKey) || hValue == null) {
                continue;
            }
            tBuilder.header(hKey, hValue);
        }
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        List<NameValuePair> postTextList = getPostTextList();
        if (postTextList != null && !postTextList.isEmpty()) {
            for (NameValuePair item : postTextList) {
                // Fields with an empty name are dropped; a null value is sent as an empty string.
                if (TextUtils.isEmpty(item.getName())) {
                    continue;
                }
                if (item.getValue() == null) {
                    multipartBuilder.addFormDataPart(item.getName(), "");
                } else {
                    multipartBuilder.addFormDataPart(item.getName(), item.getValue());
                }
            }
        } else {
            if (SuningLog.logEnabled) {
                SuningLog.e(this, "post string list is null or empty.");
            }
        }
        // getFileMap() takes precedence: getPostFileList() is consulted only when the map is null
        // or empty, so a map with one entry means the list is ignored entirely.
        Map<File, MediaType> fileMediaTypeMap = getFileMap();
        if (fileMediaTypeMap == null || fileMediaTypeMap.isEmpty()) {
            List<File> fileList = getPostFileList();
            if (fileList != null && !fileList.isEmpty()) {
                fileMediaTypeMap = new HashMap<>();
                for (File item : fileList) {
                    // Because a HashMap is keyed by File, two list entries with the same path
                    // produce a single part, and parts need not keep the list's order.
                    fileMediaTypeMap.put(item, MEDIA_TYPE_MARKDOWN);
                }
            }
        }
        if (fileMediaTypeMap != null && !fileMediaTypeMap.isEmpty()) {
            Set<File> keySet = fileMediaTypeMap.keySet();
            for (File file : keySet) {
                // Null or missing files are skipped without notice.
                if (file == null || !file.exists()) {
                    continue;
                }
                MediaType mediaType = fileMediaTypeMap.get(file);
                // Every file part uses the same form name from getFileFormName(); the indexed
                // overload is not consulted here.
                String formName = getFileFormName();
                String fileName = file.getName();
                if (mediaType == null) {
                    mediaType = MEDIA_TYPE_MARKDOWN;
                }
                multipartBuilder.addFormDataPart(formName, fileName, RequestBody.create(mediaType, file));
            }
        } else {
            if (SuningLog.logEnabled) {
                SuningLog.e(this, "post file list is null or empty.");
            }
        }
        // Each byte array becomes an extra file part named by its map key; empty keys and null
        // arrays are skipped.
        Map<String, byte[]> byteArrayMap = getByteArrayMap();
        if (byteArrayMap != null && !byteArrayMap.isEmpty()) {
            Set<String> keySet = byteArrayMap.keySet();
            for (String fileName : keySet) {
                if (fileName == null || fileName.isEmpty()) {
                    continue;
                }
                byte[] bytes = byteArrayMap.get(fileName);
                if (bytes != null) {
                    multipartBuilder.addFormDataPart(getFileFormName(), fileName, RequestBody.create(MEDIA_TYPE_MARKDOWN, bytes));
                }

            }
        }

        MultipartBody formBody = null;
        try {
            // OkHttp's MultipartBody.Builder.build() throws IllegalStateException when no part was
            // added, so with no text, file or byte parts this returns null and execute() stops.
            formBody = multipartBuilder.build();
        } catch (IllegalStateException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(this, e);
            }
        }

        if (formBody == null) {
            return request;
        }

        // The listener is read while the request is built, so a listener set after execute() does
        // not see this upload.
        if (progressListener != null) {
            tBuilder.method(getMethod(), new ProgressRequestBody(formBody, progressListener));
        } else {
            tBuilder.method(getMethod(), formBody);
        }

        request = tBuilder.build();

        return request;
    }

    public Map<String, String> getHeaders() {
        return null;
    }


    public String getMethod() {
        return METHOD_POST;
    }


    @Override
    public void run() {
        // Reached when run() is called without a successful execute(); onFinished() then runs on
        // this worker thread, not the main thread.
        if (mRequestCall == null) {
            onFinished();
            if (SuningLog.logEnabled) {
                SuningLog.e(this, "Request call is null.");
            }
            return;
        }

        try {
            if (!isCanceled()) {
                Response response = mRequestCall.execute();
                // If cancel() happened during the call, nothing is posted and onFinished() never
                // runs; onCanceled() has already marked the task as stopped.
                if (!isCanceled()) {
                    Message tMsg = mHandler.obtainMessage();
                    tMsg.obj = onResponse(response);
                    mHandler.sendMessage(tMsg);
                }
                // Closed only after onResponse() has read the body into a string.
                response.close();
            }
        } catch (IOException e) {
            // Call.cancel() makes a blocking execute() fail with an IOException, so a canceled
            // task also lands here; the flag keeps it from posting an error. Other failures post
            // onNetErrorResponse(-1, "").
            if (!isCanceled()) {
                Message tMsg = mHandler.obtainMessage();
                tMsg.obj = onNetErrorResponse(-1, "");
                mHandler.sendMessage(tMsg);
            }
            if (SuningLog.logEnabled) {
                SuningLog.e(this, e);
            }
        }
    }


    /**
     * Runs on the worker thread. A non-2xx status goes straight to onNetErrorResponse with that
     * status, for example 404 gives onNetErrorResponse(404, ""). A 2xx body that cannot be read or
     * is not a JSON object gives the same call with the 2xx code.
     */
    public SuningNetResult onResponse(final Response pResponse) {
        SuningNetResult result = null;
        if (pResponse.isSuccessful()) {
            try {
                String rMsg = pResponse.body().string();
                if (SuningLog.logEnabled) {
                    SuningLog.d(this, rMsg);
                }
                JSONObject jObj = new JSONObject(rMsg);
                result = onNetResponse(jObj);
            } catch (IOException e) {
                if (SuningLog.logEnabled) {
                    SuningLog.e(this, e);
                }
                result = onNetErrorResponse(pResponse.code(), "");
            } catch (JSONException e) {
                if (SuningLog.logEnabled) {
                    SuningLog.e(this, e);
                }
                result = onNetErrorResponse(pResponse.code(), "");
            }
        } else {
            result = onNetErrorResponse(pResponse.code(), "");
        }
        return result;
    }

    /**
     * Forwards posted results to the task's handleMessage() while the reference still resolves.
     */
    private class TaskHandler extends Handler {

        WeakReference<SuningFileTask> mmTaskReference;

        TaskHandler(Looper pLooper, SuningFileTask pTask) {
            super(pLooper);
            mmTaskReference = new WeakReference<>(pTask);
        }


        @Override
        public void handleMessage(Message msg) {
            SuningFileTask task = mmTaskReference.get();
            if (task != null) {
                task.handleMessage(msg);
            }
        }
    }

    public abstract SuningNetResult onNetResponse(JSONObject pJsonObj);

    public abstract SuningNetResult onNetErrorResponse(int pCode, String pMsg);


    /**
     * Runs on the main thread: the listener receives the result, which may be null if
     * onNetResponse() returned null, and then onFinished() clears isRunning.
     */
    public final void handleMessage(Message msg) {
        SuningNetResult result = (SuningNetResult) msg.obj;
        if (onResultListener != null) {
            onResultListener.onResult(this, result);
        }
        onFinished();
    }

    /**
     * Override to give each file its own media type; a non-empty map replaces getPostFileList().
     */
    public Map<File, MediaType> getFileMap() {
        return null;
    }


    public String getFileFormName() {
        return NAME_FILE_DEF;
    }

    /**
     * Override to upload in-memory data; keys become the part file names.
     */
    public Map<String, byte[]> getByteArrayMap() {
        return null;
    }

    public void setId(int tId) {
        id = tId;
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

    /**
     * Idempotent. Canceling before execute() makes execute() refuse to start; during a call it
     * aborts the blocking request. onCanceled() runs on the caller's thread.
     */
    public void cancel() {
        if (isCanceled()) {
            return;
        }
        mCanceled = true;
        if (mRequestCall != null) {
            mRequestCall.cancel();
        }
        onCanceled();
    }

    public void onRetry(int retryNo, Request request) {

    }


    public void setLifecycleCallbacks(LifecycleCallbacks callbacks) {
        lifecycleCallbacks = callbacks;
    }

    /**
     * 结果回调
     */
    public final void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    /**
     * 进度监听
     */
    public final void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }


    public void onStart() {
        isRunning = true;
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.onStart(this);
        }
    }


    public void onCanceled() {
        isRunning = false;
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.onCanceled(this);
        }
    }


    /**
     * Reached from handleMessage() on the main thread, or from run()'s null-call branch on the
     * worker thread.
     */
    public void onFinished() {
        isRunning = false;
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.onFinished(this);
        }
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

    /**
     * The index is ignored; this returns the same name as getFileFormName().
     */
    public String getFileFormName(int index) {
        return getFileFormName();
    }

    public interface LifecycleCallbacks {

        void onStart(SuningFileTask task);

        void onCanceled(SuningFileTask task);

        void onFinished(SuningFileTask task);
    }

    public interface OnResultListener {

        void onResult(SuningFileTask task, SuningNetResult result);
    }


    /**
     * update() receives the bytes written so far, the total from contentLength() and whether the
     * two are equal.
     */
    public interface ProgressListener {

        void update(long uploadSize, long totalSize, boolean finish);

        void exception(Exception e);
    }

    /**
     * Suning extension of {@link RequestBody} that allows a callback to run on each write
     */
    public class ProgressRequestBody extends RequestBody {
        private final RequestBody requestBody;
        private BufferedSink bufferedSink;
        private ProgressListener progressListener;

        public ProgressRequestBody(RequestBody requestBody, ProgressListener listener) {
            super();
            this.requestBody = requestBody;
            this.progressListener = listener;
        }

        @Override
        public MediaType contentType() {
            return requestBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return requestBody.contentLength();
        }

        /**
         * The wrapping sink is created for each sink that is written to. Any exception is
         * logged, passed to progressListener.exception() and rethrown.
         */
        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            try {
                // A fresh forwarding sink is made on each call, so its byte counters start from
                // zero whenever OkHttp writes the body again.
                bufferedSink = Okio.buffer(sink(sink));
                requestBody.writeTo(bufferedSink);
                // The buffered wrapper holds bytes until flushed; without this flush the end of
                // the body might not reach the network sink before writeTo() returns.
                bufferedSink.flush();
            } catch (Exception ioe) {
                if (SuningLog.logEnabled) {
                    SuningLog.e(SuningFileTask.this, ioe);
                }
                if (progressListener != null) {
                    progressListener.exception(ioe);
                }
                // Rethrown so that OkHttp sees the failure and run() receives it as an
                // IOException.
                throw ioe;
            }
        }


        private Sink sink(Sink sink) {
            return new ForwardingSink(sink) {
                private long current;
                private long total;


                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // A failed network write reaches writeTo, which reports and rethrows it.
                    super.write(source, byteCount);
                    try {
                        // The total is fetched lazily on the first write. For a body of 1000 bytes
                        // written as 600 then 400, the listener gets update(600, 1000, false) and
                        // then update(1000, 1000, true).
                        if (total == 0) {
                            total = contentLength();
                        }
                        current += byteCount;
                        if (progressListener != null) {
                            progressListener.update(current, total, (total == current));
                        }
                    } catch (Exception e) {
                        if (SuningLog.logEnabled) {
                            SuningLog.e(SuningFileTask.this, e);
                        }
                        // 如果不为null，则通知回调
                        if (progressListener != null) {
                            progressListener.exception(e);
                        }
                    }

                }
            };
        }
    }
}
