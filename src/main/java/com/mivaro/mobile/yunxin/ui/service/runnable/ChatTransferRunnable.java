/*
 * Runs a countdown on a Handler. Each run shows the message with the current number on the loading
 * view, reposts itself one second later and decrements the number. Starting at 3, it shows "msg 3
 * ", "msg 2 ", "msg 1 ", and the fourth run sees 0 and stops without posting again.
 */
package com.mivaro.mobile.yunxin.ui.service.runnable;

import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.yunxin.ui.view.common.LoadingView;

/**
 * 会话转接中处理类
 */
public class ChatTransferRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Handler handler;
    private LoadingView loadingView;
    private String message;
    /**
     * The constructor always overwrites this default of 3.
     */
    private int number = 3;

    public ChatTransferRunnable(Handler handler, LoadingView loadingView, String message, int number) {
        this.handler = handler;
        this.loadingView = loadingView;
        this.message = message;
        this.number = number;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43113, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A start number of zero or below shows nothing and schedules nothing.
        if (1 <= number) {
            loadingView.show(message + " " + number + " ");
            handler.postDelayed(this, 1000);
            number--;
        }
    }
}
