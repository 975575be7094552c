/*
 * Base presenter that keeps its view only through a weak reference, so that reference alone does
 * not keep the view alive. attachView sets the reference, getView and isViewAttached read it, and
 * detachView drops it. MyHandler holds the presenter weakly as well and delivers messages to the
 * presenter's abstract handleMessage.
 */
package com.mivaro.mobile.yunxin.ui.base;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class YXBasePresenter<V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Reference<V> mViewRef;

    public void attachView(V view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42789, new Class[]{Object.class}, Void.TYPE).isSupported) {
            mViewRef = new WeakReference<>(view);
        }
    }

    public V getView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42790, new Class[0], Object.class);
        if (result.isSupported) {
            return (V) result.result;
        }
        // Returns null before attachView, after detachView, or once the view has been
        // garbage-collected, so callers must check.
        return mViewRef == null ? null : mViewRef.get();
    }

    public boolean isViewAttached() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42791, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return mViewRef != null && mViewRef.get() != null;
    }

    public void detachView() {
        // Calling it again after a detach is a no-op, because the reference is then null.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42792, new Class[0], Void.TYPE).isSupported && mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public abstract void handleMessage(Message message);

    /**
     * Built through the no-argument Handler constructor, so it must be created on a thread that
     * has a Looper, and it runs messages on that thread.
     */
    public static class MyHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final WeakReference mHandlerReference;

        public MyHandler(YXBasePresenter presenter) {
            mHandlerReference = new WeakReference(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 42793, new Class[]{Message.class}, Void.TYPE).isSupported) {
                // A message that arrives after the presenter has been collected is dropped.
                YXBasePresenter basePresenter = (YXBasePresenter) mHandlerReference.get();
                if (basePresenter != null) {
                    basePresenter.handleMessage(msg);
                }
            }
        }
    }
}
