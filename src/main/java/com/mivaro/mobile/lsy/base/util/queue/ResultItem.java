package com.mivaro.mobile.lsy.base.util.queue;

/**
 * 描述：弹框队列里的一项：它的顺序号（小的先弹）与弹出它的回调
 */
public class ResultItem {

    private final String key;
    private final DialogQueue.ResultCallback callback;
    /** How the dialog ended, as its screen tells it (2: the user confirmed it). */
    private int status;

    ResultItem(String key, DialogQueue.ResultCallback callback) {
        this.key = key;
        this.callback = callback;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getKey() {
        return key;
    }

    DialogQueue.ResultCallback getCallback() {
        return callback;
    }
}
