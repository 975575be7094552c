/*
 * Downloads one voice file over HTTP on its own thread and reports the outcome to a Handler. The
 * creator passes a Handler, a list position, the source URL and the target file path, then starts
 * the thread. run calls the private download routine, which streams the response body into the
 * file in 1 KB chunks. Another thread may call setStop at any time. Success and failure are posted
 * as Messages whose what is one of the public codes and whose arg1 is the position.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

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

/**
 * 语音下载线程类
 */
public class DownLoadVoiceThread extends Thread {

    /**
     * Robust patch hook that PatchProxy checks at the start of each method before the normal body
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 任务线程是否中断
     */
    private volatile boolean isStop;

    private static final String TAG = DownLoadVoiceThread.class.getSimpleName();
    /**
     * 下载语音的url
     */
    private String serverUrl = "";
    /**
     * 语音存储本地的地址
     */
    private String voiceFilePath = "";

    /**
     * 语音下载成功
     */
    public final static int VOICE_DOWNLOAD_SUCCESS = 1;
    /**
     * 语音播放完毕
     */
    public final static int VOICE_PLAY_DONE = 2;
    /**
     * 语音下载失败
     */
    public final static int VOICE_DOWNLOAD_ERROR = 3;

    /**
     * 下载结束后接收结果消息的Handler
     */
    private Handler handler;

    /**
     * 任务的位置
     */
    private int position;

    /**
     * 创建语音下载线程
     *
     * @param handler
     * @param position
     * @param serverUrl
     * @param voiceFilePath
     */
    public DownLoadVoiceThread(Handler handler, int position, String serverUrl, String voiceFilePath) {
        this.handler = handler;
        this.serverUrl = serverUrl;
        this.position = position;
        this.voiceFilePath = voiceFilePath;
    }

    /**
     * Can be called from any thread; isStop is volatile, so the copy loop sees the change at its
     * next chunk.
     */
    public void setStop(boolean isStop) {
        this.isStop = isStop;
    }

    public void run() {
        // When a Robust patch reports that it handles this call, the patched code runs instead and
        // no download happens.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19535, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.run();
        try {
            // Unchecked exceptions from the download, such as a null handler when a message is
            // sent, are only logged here.
            downlaod(serverUrl, voiceFilePath);
        } catch (Exception e) {
            SuningLog.e(TAG, e);
        }
    }

    /**
     * 下载语音至本地
     *
     * @param urlStr        地址
     * @param fileSDUrl     存在SD中的地址
     */
    private void downlaod(String urlStr, String fileSDUrl) {
        if (PatchProxy.proxy(new Object[]{urlStr, fileSDUrl}, this, changeQuickRedirect, false, 19536, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        OutputStream output = null;
        HttpURLConnection conn = null;
        InputStream input = null;
        final File file = new File(fileSDUrl);// SD卡目录
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            // Asks the server not to compress the body, so the bytes written to disk are the file
            // itself rather than a gzip stream.
            conn.setRequestProperty("Accept-Encoding", "identity");
            SuningLog.i(TAG, String.format("downlaoding, urlStr:[%s], fileSDUrl:[%s]", urlStr, fileSDUrl));
            conn.connect();
            input = conn.getInputStream();
            output = new FileOutputStream(file);
            byte[] buffer = new byte[1024];// 缓冲器
            int len = 0;
            // read returns up to 1024 bytes per pass and -1 at the end of the body; the stop flag
            // is checked before each chunk is written.
            while ((len = input.read(buffer)) != -1) {
                if (isStop) {
                    // A stopped download leaves no partial file; the still-open output stream is
                    // closed later in the finally block.
                    file.delete();// 删除这个文件
                    break;
                }
                output.write(buffer, 0, len);
            }
            output.flush();
            // A cancelled download sends no message at all, so the Handler hears only of finished
            // or failed ones.
            if (!isStop) {
                Message message = Message.obtain();
                // arg1 carries the caller's position so the Handler can tell which item finished;
                // this class never sends VOICE_PLAY_DONE.
                message.arg1 = position;
                message.what = VOICE_DOWNLOAD_SUCCESS;
                handler.sendMessage(message);
            }
        } catch (MalformedURLException e) {
            // Only the URL constructor throws this, before the output stream is opened, so this
            // attempt has written nothing and deletion is only scheduled for VM exit.
            SuningLog.e(TAG, e);
            SuningLog.e(TAG, e);
            Message message = Message.obtain();
            message.arg1 = position;
            message.what = VOICE_DOWNLOAD_ERROR;
            handler.sendMessage(message);
            // 删除旧文件
            try {
                file.deleteOnExit();// 删除这个文件
            } catch (Exception e1) {
                SuningLog.e(this, e1);
            }
        } catch (IOException e) {
            // Connection, read and write failures land here; the file is deleted so a truncated
            // voice file is not left behind.
            SuningLog.e(TAG, e);
            SuningLog.e(TAG, e);
            Message message = Message.obtain();
            message.arg1 = position;
            message.what = VOICE_DOWNLOAD_ERROR;
            handler.sendMessage(message);
            // 删除旧文件
            try {
                file.delete();// 删除这个文件
            } catch (Exception e1) {
                SuningLog.e(this, e1);
            }
        } finally {
            // Each close sits in its own try, so a failure closing the output still lets the input
            // close and the connection be released.
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                SuningLog.e(TAG, e);
                SuningLog.e(TAG, e);
            }
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                SuningLog.e(TAG, e);
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

}
