/*
 * Downloads the update package from a URL into a given file on a background thread while a
 * progress dialog is shown over the activity. onPreExecute builds the dialog and ties its
 * dismissal to the cancelled flag. doInBackground streams the response into the file and publishes
 * byte counts whenever the whole-number percent changes. onPostExecute closes the dialog and tells
 * the DownloadCallback whether the download succeeded and was not cancelled. setResultListener
 * must be called before execute for any result to be delivered.
 */
package com.mivaro.mobile.psc.base.upgrade.task;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.SuningHurlStack;
import com.mivaro.mobile.ebuy.snsdk.statistics.HttpUrlConnectionUtils;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.base.upgrade.dialog.UpdateProgressDialog;
import com.mivaro.mobile.psc.base.upgrade.callback.DownloadCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载apk包
 */
public class DownloadTask extends AsyncTask<Void, Integer, Boolean> {

    private static final String TAG = DownloadTask.class.getSimpleName();

    private String                    url;
    /**
     * Last whole percent published; progress is sent only when this changes, which limits UI
     * updates to about one per percent.
     */
    private int                       progress;
    private UpdateProgressDialog      progressDialog;
    private DownloadCallback          listener;
    private Activity                  activity;
    private File file;
    /**
     * Volatile because the dismiss listener writes it on the UI thread while the copy loop reads
     * it on the background thread.
     */
    private volatile boolean cancelled;

    public DownloadTask(Activity activity, File file, String updateUrl) {
        this.activity = activity;
        this.file = file;
        this.url = updateUrl;
    }

    public void setResultListener(DownloadCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new UpdateProgressDialog();
        progressDialog.init(activity);
        progressDialog.show();
        // Any dismissal of the progress dialog stops the copy loop at its next check and forces a
        // false result.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                cancelled=true;
            }
        });

    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return downloadFile(url);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Values arrive as total bytes then bytes read, matching the publishProgress call in
        // downloadFile.
        if(values != null && values.length >= 2 && progressDialog != null){
            progressDialog.setProgress(values[0],values[1]);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        if(listener != null){
            // A dismissal overrides a completed copy, so a cancelled download is reported as false
            // even though downloadFile returned true.
            listener.onDownloadResult(result && !cancelled);
        }
    }

    private boolean downloadFile(String updateUrl) {
        if(file == null){
            return false;
        }
        FileOutputStream fos = null;
        BufferedInputStream bis = null;
        HttpURLConnection urlConn = null;
        try {
            URL url = new URL(updateUrl);
            // The global URL filter, when present, may rewrite the address before the connection
            // is opened.
            SuningHurlStack.UrlFilter filter = SuningCaller.getInstance().getTaskUrlFilter();
            if(null != filter){
                url = filter.performFiltering(url);
            }
            urlConn = HttpUrlConnectionUtils.openConnection(url);
            urlConn.setDoInput(true);
            urlConn.connect();
            // Only HTTP 200 is accepted; any other status returns false before the target file is
            // touched.
            if (urlConn.getResponseCode() != HttpURLConnection.HTTP_OK) {
               urlConn.disconnect();
               return false;
            }
        }
        catch (Exception e) {
            SuningLog.d(TAG, e.toString());
            if (urlConn != null) {
                urlConn.disconnect();
            }
            return false;
        }
        long contentLength = urlConn.getContentLength();
        // An unknown length (reported as -1) or an empty body is rejected, because the percentage
        // needs a positive total.
        if (contentLength <= 0){
            urlConn.disconnect();
            return false;
        }
        try {
            InputStream is = urlConn.getInputStream();
            if (is == null) {
                return false;
            }

            // Any earlier copy at this path is removed before writing begins.
            if(file.exists()){
                file.delete();
            }

            fos = new FileOutputStream(file);
            bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int lenth;
            long readTotal = 0L;
            // The cancelled flag is checked after each read, so the chunk read at the moment of
            // cancellation is discarded rather than written.
            while(( lenth = bis.read(buffer)) != -1 && !cancelled){
                fos.write(buffer,0,lenth);
                readTotal += lenth;
                // 显示进度
                int percent = (int)(readTotal * 1.0/contentLength*100%100);
                if(readTotal == contentLength) percent = 100;
                if (progress != percent) {
                    publishProgress((int)contentLength,(int)readTotal);
                    progress = percent;
                }
            }
            // Returns true whenever the loop ends without an exception, including when it stopped
            // early on cancel; onPostExecute applies the cancel check.
            return true;
        }catch (Exception e){
            SuningLog.d(TAG, e.toString());
            return false;
        }finally {
            try {
                if(fos != null){
                    fos.flush();
                    fos.close();
                }
                if(bis != null){
                    bis.close();
                }
            } catch (Exception e) {
                SuningLog.d(TAG, e.toString());
            }
            urlConn.disconnect();
        }
    }

}
