/*
 * Downloads the bytes at a URL into a target file on a background thread and hands one success
 * flag to an optional listener on the main thread, without publishing progress. The constructor
 * stores the URL and the file, setListener supplies the receiver, then execute runs
 * doInBackground, which delegates to downloadFile, and onPostExecute passes the resulting Boolean
 * on. Each override first asks PatchProxy whether a loaded patch replaces it, and runs its own
 * body only when none does.
 */
package com.mivaro.mobile.lsy.base.upgrade.download;

import android.app.Activity;
import android.os.AsyncTask;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.SuningHurlStack;
import com.mivaro.mobile.ebuy.snsdk.statistics.HttpUrlConnectionUtils;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.upgrade.listener.DownloadCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file to a target path without showing progress.
 */
public class DownloadTask extends AsyncTask<Void, Integer, Boolean> {
    /**
     * Null unless a patch is loaded; each PatchProxy.proxy call in this class checks it to decide
     * whether the original method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = DownloadTask.class.getSimpleName();
    /**
     * The target file.
     */
    private File target;

    /**
     * The download url.
     */
    private String url;

    /**
     * The production listener.
     */
    private DownloadCallback listener;

    /**
     * The owner activity.
     */
    private Activity activity;

    /**
     * To start execution of this task.
     *
     * @param activity
     *            android activity
     * @param target
     *            target file
     * @param url
     *            download url
     */
    public DownloadTask(Activity activity, File target, String url) {
        super();
        this.activity = activity;
        this.target = target;
        this.url = url;
    }

    /**
     * set download listener
     *
     * @param listener
     *            listener
     */
    public void setListener(DownloadCallback listener) {
        // onPostExecute reads this field when the download ends, so a listener set after that
        // point, or none at all, means the result reaches no one.
        this.listener = listener;
    }

    @Override
    public void onPreExecute(){
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10799, new Class[0], Void.TYPE).isSupported) {
            super.onPreExecute();
        }
    }

    /**
     * To notify observers with update data and run on main thread.
     *
     * @param result
     *            result
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onPostExecute(Boolean result){
        // Runs on the main thread after doInBackground returns; the result is passed on unchanged,
        // so false stands for every failure, from a bad URL to a write error.
        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10800, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            super.onPostExecute(result);
            if (listener != null) {
                listener.onDownloadResult(result);
            }
        }
    }

    /**
     * Task is going which downloads file and not in main thread.
     */
    @Override
    public Boolean doInBackground(Void... params) {
        // When a patch handles this method its boxed result is returned as is; otherwise the whole
        // download runs here, off the main thread.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 10801, new Class[]{Void[].class}, Boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            return downloadFile(url);
        }
    }

    /**
     * To update download progress and run on main thread.
     *
     * @param values
     *            values formatted as total,current
     */
    @Override
    public void onProgressUpdate(Integer... values) {
        if (!PatchProxy.proxy(new Object[]{values}, this, changeQuickRedirect, false, 10802, new Class[]{Integer[].class}, Void.TYPE).isSupported) {
            super.onProgressUpdate(values);
            if (values != null && values.length >= 2) {
                // progress is not shown by this task
            }
        }
    }

    /**
     * To download file which and NOT run on main thread.
     *
     * @param url
     *            download url
     * @return true if download succeeded, otherwise false
     */
    private boolean downloadFile(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 10803, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (target != null) {
            HttpURLConnection urlConnection = null;
            try {
                URL downloadUrl = new URL(url);

                // If the shared caller has a task URL filter, the connection goes to the URL that
                // filter returns rather than the one given.
                SuningHurlStack.UrlFilter ruleFilter = SuningCaller.getInstance().getTaskUrlFilter();
                if (ruleFilter != null) {
                    downloadUrl = ruleFilter.performFiltering(downloadUrl);
                }
                urlConnection = HttpUrlConnectionUtils.openConnection(downloadUrl);
                urlConnection.setDoInput(true);
                urlConnection.connect();

                int responseCode = urlConnection.getResponseCode();
                // Only 200 counts as success; any other status, such as 206, returns false, and
                // the outer finally still disconnects.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                // getContentLength gives -1 when the length is unknown, so a response without a
                // positive length is rejected before the target file is touched.
                if (urlConnection.getContentLength() <= 0) {
                    return false;
                }
                InputStream in = null;
                FileOutputStream out = null;
                BufferedInputStream bis = null;
                try {
                    in = urlConnection.getInputStream();
                    if (null == in) {
                        return false;
                    }
                    // Any existing target is deleted before writing, and the FileOutputStream
                    // opened next creates the file afresh.
                    if (target.exists()) {
                        target.delete();
                    }
                    out = new FileOutputStream(target);
                    bis = new BufferedInputStream(in);
                    byte[] buffer = new byte[1024];
                    int len = -1;
                    int current = 0;
                    // Copies in 1024-byte chunks until read returns -1; the running byte count is
                    // kept but never published.
                    while ((len = bis.read(buffer)) != -1) {
                        current += len;
                        out.write(buffer, 0, len);
                    }
                    // The finally block below still flushes and closes the streams; an error there
                    // is only logged, so this true result stands.
                    return true;
                } catch (Exception e) {
                    SuningLog.d(TAG, e.toString());
                } finally {
                    try {
                        if (null != out) {
                            out.flush();
                            out.close();
                        }
                        // Closing the buffered stream also closes the connection stream it wraps,
                        // so the raw stream is closed directly only when wrapping never happened.
                        if (null != bis) {
                            bis.close();
                        } else if (null != in) {
                            in.close();
                        }
                    } catch (Exception e) {
                        SuningLog.d(TAG, e.toString());
                    }
                }
            } catch (Exception e) {
                SuningLog.d(TAG, e.toString());
            } finally {
                // Runs on every exit after the connection was opened, including the early false
                // returns for a bad status or length.
                if (null != urlConnection) {
                    urlConnection.disconnect();
                }
            }
        }

        return false;
    }
}
