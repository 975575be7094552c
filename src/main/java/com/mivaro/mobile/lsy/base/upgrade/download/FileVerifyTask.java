package com.mivaro.mobile.lsy.base.upgrade.download;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.upgrade.listener.CheckListener;
import com.mivaro.mobile.lsy.base.util.FileHashUtil;

import java.io.File;

/**
 * Verifies a file against an expected hash and deletes it on mismatch.
 */
public class FileVerifyTask extends AsyncTask<Integer, Integer, Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The listener interface for receiving onCheckResult events.
     */
    private CheckListener listener;

    private String expectedHash;

    private Context context;

    private File file;

    private int status;

    /**
     * To start execution of this task.
     *
     * @param context
     *            android context
     * @param file
     *            the file
     * @param expectedHash
     *            file hash
     */
    public FileVerifyTask(Context context, File file, String expectedHash) {
        super();
        this.context = context;
        this.expectedHash = expectedHash;
        this.file = file;
    }

    /**
     * To verify task.
     *
     * @param params
     *            params
     * @return result
     */
    @Override
    public Boolean doInBackground(Integer... params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 10790, new Class[]{Integer[].class}, Boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (params != null && params.length > 0 && file != null) {

            status = params[0];
            // 10000 requests a file check
            if (10000 == status && file != null) {
                String actualHash = FileHashUtil.getFileHash(context, file);

                if(!TextUtils.isEmpty(actualHash) && !TextUtils.isEmpty(expectedHash) && actualHash.trim().equals(expectedHash.trim()))
                    return true;
                else
                {
                    deleteFile();
                    return false;
                }
            }
        }

        return false;
    }

    /**
     * Delete file.
     */
    private void deleteFile(){
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10791, new Class[0], Void.TYPE).isSupported) {
            if(file != null && file.exists())
            {
                file.delete();
            }
        }
    }

    /**
     * To notify observers with update data and clean listeners.
     *
     * @param result
     *            result
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onPostExecute(Boolean result){
        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10792, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            super.onPostExecute(result);
            if (listener != null) {
                listener.onCheckResult(result);
            }
        }
    }

    /**
     * set file verify listener
     *
     * @param listener
     *            status listener
     */
    public void setListener(CheckListener listener) {
        this.listener = listener;
    }
}
