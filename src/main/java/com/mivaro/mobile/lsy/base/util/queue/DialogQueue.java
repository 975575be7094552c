package com.mivaro.mobile.lsy.base.util.queue;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：首页的弹框一个接一个地出：加入的项按顺序号（小的先）排队，前一个 finish 后才出下一个；
 * clear 清空队列（页面销毁时）
 */
public final class DialogQueue {

    public interface ResultCallback {
        void execute(ResultItem item);
    }

    private static final DialogQueue INSTANCE = new DialogQueue();

    private final List<ResultItem> pending = new ArrayList<>();
    private ResultItem running;

    private DialogQueue() {
    }

    public static DialogQueue getInstance() {
        return INSTANCE;
    }

    /** Queues the dialog under its order key; it runs at once when no other dialog is showing. */
    public void add(String key, ResultCallback callback) {
        ResultItem item = new ResultItem(key, callback);
        synchronized (this) {
            int i = 0;
            while (i < pending.size() && pending.get(i).getKey().compareTo(key) <= 0) {
                i++;
            }
            pending.add(i, item);
        }
        next();
    }

    /** The dialog of this item is done: the next one in order runs. */
    public void finish(ResultItem item) {
        synchronized (this) {
            if (running != item) {
                return;
            }
            running = null;
        }
        next();
    }

    /** The dialog showing now is done (its screen closed it): the next one in order runs. */
    public void finishRunning() {
        ResultItem item;
        synchronized (this) {
            item = running;
        }
        if (item != null) {
            finish(item);
        }
    }

    public synchronized void clear() {
        pending.clear();
        running = null;
    }

    private void next() {
        ResultItem item;
        synchronized (this) {
            if (running != null || pending.isEmpty()) {
                return;
            }
            item = pending.remove(0);
            running = item;
        }
        item.getCallback().execute(item);
    }
}
