/*
 * Downloads a URL into a target file on a background thread while a progress dialog is shown, and
 * tells an optional listener whether the download completed without being cancelled. onPreExecute
 * creates and shows the dialog on the main thread and turns its dismissal into the volatile
 * cancelled flag; downloadFile reads that flag in its copy loop and publishes total and current
 * bytes whenever the whole percentage changes; onProgressUpdate forwards those numbers to the
 * dialog; onPostExecute closes the dialog and combines the result with cancelled. Each override
 * first lets a loaded patch replace it through PatchProxy.
 */
package com.mivaro.mobile.lsy.base.upgrade.download;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.SuningHurlStack;
import com.mivaro.mobile.ebuy.snsdk.statistics.HttpUrlConnectionUtils;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.upgrade.dialog.DownloadProgressDialog;
import com.mivaro.mobile.lsy.base.upgrade.listener.DownloadCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadWithDialogTask extends AsyncTask<Void, Integer, Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = DownloadWithDialogTask.class.getSimpleName();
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
     * The progress dialog.
     */
    private DownloadProgressDialog progressDialog;

    /**
     * The dialog owner activity.
     */
    private Activity activity;

    /**
     * The last completed progress.
     */
    private int lastProgress;

    /**
     * The cancelled status.
     */
    private volatile boolean cancelled;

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
    public DownloadWithDialogTask(Activity activity, File target, String url) {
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
        // onPostExecute reads this field at the end of the download, so it has to be set before
        // then for the result to be delivered.
        this.listener = listener;
    }

    /**
     * Shows the progress dialog before the download starts; runs on main thread.
     */
    @Override
    public void onPreExecute(){
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10793, new Class[0], Void.TYPE).isSupported) {
            super.onPreExecute();
            // The dialog takes the activity as its owner; AsyncTask runs onPreExecute on the main
            // thread, before doInBackground starts.
            progressDialog = new DownloadProgressDialog();
            progressDialog.create(activity);
            progressDialog.show();
            // Dismissing the dialog marks the download cancelled, and the background loop sees
            // this after its next read.
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 10798, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                        // Written on the main thread and read in the background loop; the
                        // cancelled field is volatile so that read sees the change.
                        cancelled = true;
                    }
                }
            });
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
        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10794, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            super.onPostExecute(result);
            // Only a dialog that is still showing is dismissed, so one the user already closed is
            // left alone.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (listener != null) {
                // A true download result is reported as false when cancelled is set, because a
                // cancelled copy loop still returns true after writing only part of the file.
                listener.onDownloadResult(result && !cancelled);
            }
        }
    }

    /**
     * Task is going which downloads file and not in main thread.
     */
    @Override
    public Boolean doInBackground(Void... params) {
        // A patch that supports this method supplies the result; otherwise downloadFile does the
        // work off the main thread.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 10795, new Class[]{Void[].class}, Boolean.class);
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
        if (!PatchProxy.proxy(new Object[]{values}, this, changeQuickRedirect, false, 10796, new Class[]{Integer[].class}, Void.TYPE).isSupported) {
            super.onProgressUpdate(values);
            // values arrive from publishProgress as total bytes, then current bytes; shorter
            // arrays, or a missing dialog, are ignored.
            if (values != null && values.length >= 2 && progressDialog != null) {
                progressDialog.updateProgress(values[0], values[1]);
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
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 10797, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (target == null) {
            return false;
        } else {
            HttpURLConnection urlConnection = null;
            try {
                URL downloadUrl = new URL(url);

                // When the shared caller has a task URL filter, the URL it returns replaces the
                // one the connection goes to.
                SuningHurlStack.UrlFilter ruleFilter = SuningCaller.getInstance().getTaskUrlFilter();
                if (ruleFilter != null) {
                    downloadUrl = ruleFilter.performFiltering(downloadUrl);
                }
                urlConnection = HttpUrlConnectionUtils.openConnection(downloadUrl);
                urlConnection.setDoInput(true);
                urlConnection.connect();

                int responseCode = urlConnection.getResponseCode();
                // Only status 200 proceeds; this stage has no finally, so every early exit here
                // disconnects explicitly.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    urlConnection.disconnect();
                    return false;
                }
            } catch (Exception e) {
                SuningLog.d(TAG, e.toString());
                // The connection is still null if the URL was malformed or opening failed, hence
                // the check before disconnecting.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                return false;
            }


            // getContentLength returns -1 for an unknown length; a positive total is required
            // because the progress calculation divides by it.
            long total = urlConnection.getContentLength();
            if (total <= 0) {
                urlConnection.disconnect();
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
                // A previous file at the target path is deleted before the new bytes are written.
                if (target.exists()) {
                    target.delete();
                }
                out = new FileOutputStream(target);
                bis = new BufferedInputStream(in);
                byte[] buffer = new byte[1024];
                int len = -1;
                long current = 0;

                // The cancelled check follows each read, so a cancel drops the chunk just read and
                // leaves the loop; the method then still reaches return true.
                while ((len = bis.read(buffer)) != -1 && !cancelled) {
                    out.write(buffer, 0, len);
                    current = current + len;
                    // Whole percent of total: 1024 of 204800 bytes is 0.5, cast to 0, so nothing
                    // is published yet; 1024 of 2048 gives 50. At current equal to total the
                    // modulo turns 100 into 0, and the next check restores it to 100.
                    int progress = (int) ((current * 1.0 / total) * 100.0 % 100);
                    if (current == total) {
                        progress = 100;
                    }

                    // lastProgress starts at 0, and publishing happens only when the whole
                    // percentage changes, so the main thread gets one update per percent rather
                    // than one per 1024-byte chunk.
                    if (lastProgress != progress) {
                        // Both longs are cast to int in the total, current order that
                        // onProgressUpdate expects; total came from an int length, so its cast
                        // cannot lose bits.
                        publishProgress((int) total, (int) current);
                        lastProgress = progress;
                    }
                }

                return true;
            } catch (Exception e) {
                // A failure while opening, reading or writing is logged and leads to return false
                // after the cleanup below.
                SuningLog.d(TAG, e.toString());
            } finally {
                try {
                    if (null != out) {
                        out.flush();
                        out.close();
                    }
                    // Closing the buffered stream also closes the connection input stream it
                    // wraps.
                    if (null != bis) {
                        bis.close();
                    }
                } catch (Exception e) {
                    SuningLog.d(TAG, e.toString());
                }
                // Disconnecting here covers every exit from the copy stage, including the early
                // return for a null stream.
                urlConnection.disconnect();
            }

            return false;
        }
    }
}
