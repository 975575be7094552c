/*
 * Downloads one file over HTTP on its own thread, writes it to a local path, and reports the
 * outcome to a Handler as a Message. The Message carries the caller's position in arg1 and a
 * status constant in what. A caller constructs the thread, calls start(), and may call
 * setStop(true) from another thread to abort. The volatile flag is read after each buffer is read.
 * When a PatchProxy redirect reports the call as handled, run and the download method return at
 * once without doing any work.
 */
package com.mivaro.mobile.psc.common.utils;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownLoadVoiceThread extends Thread {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final static int VOICE_DOWNLOAD_SUCCESS = 1;
    public final static int VOICE_PLAY_DONE = 2;
    public final static int VOICE_DOWNLOAD_ERROR = 3;
    private final static String TAG = DownLoadVoiceThread.class.getSimpleName();
    private Handler handler;
    private String serverUrl = "";
    private String voiceFilePath = "";
    /**
     * Volatile, so a setStop call from another thread is seen by the copy loop without extra
     * locking.
     */
    private volatile boolean isStop;
    /**
     * Echoed back in arg1 of every message, so the receiver can tell which item finished or
     * failed.
     */
    private int position;

    public DownLoadVoiceThread(Handler handler, int position, String serverUrl, String voiceFilePath) {
        super();
        this.handler = handler;
        this.serverUrl = serverUrl;
        this.position = position;
        this.voiceFilePath = voiceFilePath;
    }

    public void setStop(boolean isStop) {
        this.isStop = isStop;
    }

    @Override
    public void run() {

        // If a patch redirect handles run, nothing is downloaded and no message reaches the
        // handler.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32694, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.run();
        try {
            // Catches exceptions that the download method does not handle, such as runtime errors
            // raised while sending a message; these are only logged, and no status message
            // follows.
            downlaod(serverUrl, voiceFilePath);
        } catch (Exception e) {
            SuningLog.e(TAG, e);
        }
    }

    private void downlaod(String urlStr, String fileSDUrl) {
        if (PatchProxy.proxy(new Object[]{urlStr, fileSDUrl}, this, changeQuickRedirect, false, 32695, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        OutputStream output = null;
        InputStream is = null;
        HttpURLConnection conn = null;

        File file = new File(fileSDUrl);

        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            // Asking for the identity encoding means the bytes read are the stored file rather
            // than a compressed form of it.
            conn.setRequestProperty("Accept-Encoding", "identity");

            SuningLog.i(TAG, String.format("downlaoding, urlStr:[%s], fileSDUrl:[%s]", urlStr, fileSDUrl));

            conn.connect();
            is = conn.getInputStream();
            output = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len;
            // Copies in 1024-byte chunks; read returns -1 at the end of the stream.
            while ((len = is.read(buffer)) != -1) {
                // The flag is checked after each read, so the last chunk read is discarded and the
                // partial file is deleted.
                if (isStop) {
                    file.delete();
                    break;
                }

                output.write(buffer, 0, len);
            }
            output.flush();

            // A stopped download sends no message at all, neither success nor error.
            if (!isStop) {
                Message msg = Message.obtain();
                msg.arg1 = position;
                msg.what = VOICE_DOWNLOAD_SUCCESS;
                handler.sendMessage(msg);
            }
        } catch (MalformedURLException e) {
            SuningLog.e(TAG, e);
            SuningLog.e(TAG, e);
            // A bad URL is reported as VOICE_DOWNLOAD_ERROR with the same position, and then any
            // partial file is removed.
            Message msg = Message.obtain();
            msg.arg1 = position;
            msg.what = VOICE_DOWNLOAD_ERROR;
            handler.sendMessage(msg);
            try {
                file.delete();
            } catch (Exception e2) {
                SuningLog.e(this, e2);
            }
        } catch (IOException e) {
            SuningLog.e(TAG, e);
            SuningLog.e(TAG, e);
            Message msg = Message.obtain();
            msg.arg1 = position;
            msg.what = VOICE_DOWNLOAD_ERROR;
            handler.sendMessage(msg);
            try {
                file.delete();
            } catch (Exception e2) {
                SuningLog.e(this, e2);
            }
        } finally {
            // Closes the input, then the connection, then the output; each null check covers a
            // failure that happened before that resource was created.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    SuningLog.e(TAG, e);
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    SuningLog.e(TAG, e);
                    SuningLog.e(TAG, e);
                }
            }
        }
    }
}
