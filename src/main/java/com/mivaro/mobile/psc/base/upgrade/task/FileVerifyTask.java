/*
 * Checks a downloaded package against an expected SHA-1 fingerprint in the background and reports
 * the outcome to a CheckCallback on the UI thread. The check runs only when execute gets 10000 as
 * its first argument. Any other value, no argument, or a null file gives false without touching
 * the file. A mismatch, or an empty fingerprint on either side, deletes the file.
 */
package com.mivaro.mobile.psc.base.upgrade.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.mivaro.mobile.psc.base.upgrade.callback.CheckCallback;
import com.mivaro.mobile.psc.common.utils.SignUtility;

import java.io.File;

/**
 * 校验下载的文件是否合法
 */
public class FileVerifyTask extends AsyncTask<Integer, Integer, Boolean> {

    private File         apkFile;
    private String       expectedSha1;
    private Context      context;
    private CheckCallback         callback;
    private int          state;

    public FileVerifyTask(Context context,File apkFile,String expectedSha1) {
        this.context = context;
        this.expectedSha1 = expectedSha1;
        this.apkFile = apkFile;
    }

    @Override
    protected Boolean doInBackground(Integer... params) {
        if(params == null || params.length <= 0 || apkFile == null){
           return false;
        }
        state = params[0];
        //校验指纹
        if(10000 == state && apkFile!=null){
            String actualSha1 = SignUtility.getSHA1Fingerprint(context,apkFile);
            // Both fingerprints are trimmed before a case-sensitive comparison, so surrounding
            // whitespace does not cause a mismatch.
            if(!TextUtils.isEmpty(actualSha1)
                    && !TextUtils.isEmpty(expectedSha1)
                    && actualSha1.trim().equals(expectedSha1.trim())){
                return true;
            }else {
                // The rejected package is removed so it cannot be installed later.
                deleteApk();
                return false;
            }
        }else {
            return false;
        }
    }

    private void deleteApk() {
        if(apkFile != null && apkFile.exists()){
            apkFile.delete();
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // The callback is optional and must be set before execute to receive the result.
        if(callback != null){
            callback.onCheckResult(result);
        }
    }

    public void setCallback(CheckCallback callback) {
        this.callback = callback;
    }
}
