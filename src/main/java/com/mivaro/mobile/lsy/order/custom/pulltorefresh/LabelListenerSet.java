/*
 * Passes each label and drawable update on to every registered LabelChangeHandler, so one call
 * updates several indicators at once. Listeners are kept in a HashSet, so a listener added twice
 * is called only once, null is ignored, and the order in which listeners are called is not fixed.
 */
package com.mivaro.mobile.lsy.order.custom.pulltorefresh;

import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;

/**
 * @类名: LabelListenerSet.java
 * @包名: com.mivaro.mobile.lsy.order.custom.pulltorefresh
 */
public class LabelListenerSet implements LabelChangeHandler {

    /**
     * Robust hot-patch hook: each method first asks PatchProxy whether a patch handles the call,
     * and returns early when isSupported is true.
     */
    public static ChangeQuickRedirect patchRedirect;
    //内部处理多个监听
    private final HashSet<LabelChangeHandler> listeners = new HashSet<>();

    /**
     * Package-private, so only code in this package can create the set.
     */
    LabelListenerSet() {
    }

    public void addListener(LabelChangeHandler listener) {
        //统一添加
        if (PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 16287, new Class[]{LabelChangeHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null listener is dropped here, which keeps the loops below free of null checks.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void setDrawable(Drawable drawable) {
        //统一处理
        if (PatchProxy.proxy(new Object[]{drawable}, this, patchRedirect, false, 16289, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the same drawable to each listener; with no listeners this does nothing.
        for (LabelChangeHandler listener : listeners) {
            listener.setDrawable(drawable);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        //统一处理
        if (PatchProxy.proxy(new Object[]{releaseLabel}, this, patchRedirect, false, 16290, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        for (LabelChangeHandler listener : listeners) {
            listener.setReleaseLabel(releaseLabel);
        }
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        //统一处理
        if (PatchProxy.proxy(new Object[]{pullLabel}, this, patchRedirect, false, 16291, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        for (LabelChangeHandler listener : listeners) {
            listener.setPullLabel(pullLabel);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        //统一处理
        if (PatchProxy.proxy(new Object[]{refreshingLabel}, this, patchRedirect, false, 16292, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        for (LabelChangeHandler listener : listeners) {
            listener.setRefreshingLabel(refreshingLabel);
        }
    }
}
