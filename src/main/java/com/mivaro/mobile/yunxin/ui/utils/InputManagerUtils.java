/*
 * Watches one content view for global layout changes and infers whether the soft keyboard is open
 * from how the bottom of its visible window frame moves. A lazily created singleton holds the
 * view, the layout listener registered on its ViewTreeObserver, and an attach-state listener that
 * removes both when the view leaves its window. Each layout pass compares the new visible bottom
 * with the last one seen: a drop marks the keyboard as shown, and a rise marks it hidden and
 * notifies the single registered IInputMethodListener. Other code reads the state through the
 * static isInputMethodShow.
 */
package com.mivaro.mobile.yunxin.ui.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * <br/>(Input manager utils.)
 */


public class InputManagerUtils {

    /**
     * Created on the first getInstance call and never cleared here, so the watched view, the
     * listeners and the last height carry over from one caller to the next.
     */
    private static InputManagerUtils mManagerUtils = null;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so isInputMethodShow reads it without an instance; it starts false and changes only
     * when a later layout pass sees the visible bottom move.
     */
    private static boolean mIsInputMethodShow;

    private View mChildOfContent;

    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    /**
     * When the tracked view detaches, both listeners are removed and the reference is dropped, so
     * the singleton stops holding the view; detach events from any other view are ignored.
     */
    private final View.OnAttachStateChangeListener mAttachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (v == mChildOfContent) {
                releaseChildOfContent();
            }
        }
    };

    private ViewGroup.LayoutParams frameLayoutParams;

    /**
     * Last visible-frame bottom in pixels. A value of 0 means there is no baseline yet, so the
     * first non-zero reading is only stored and does not change the keyboard state.
     */
    private int usableHeightPrevious;

    public static InputManagerUtils getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43173, new Class[0], InputManagerUtils.class);
        if (result.isSupported) {
            return (InputManagerUtils) result.result;
        }
        if (mManagerUtils == null) {
            mManagerUtils = new InputManagerUtils();
        }
        return mManagerUtils;
    }

    private InputManagerUtils() {

    }

    /**
     * Tracks keyboard visibility from layout changes of view, and ignores a null view. Each call
     * replaces the listener on the previous view, and the view is let go once it leaves its window.
     */
    public void initViewLayoutListener(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43174, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null) {
            return;
        }
        // Releasing the previous view first keeps at most one layout listener and one attach
        // listener registered by this object.
        if (mChildOfContent != null) {
            releaseChildOfContent();
        }
        this.mChildOfContent = view;
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * Callback method to be invoked when the global layout state or the visibility of views
             * within the view tree changes
             */
            @Override
            public void onGlobalLayout() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43178, new Class[0], Void.TYPE).isSupported) {
                    // Only the comparison runs here; it tracks the keyboard state without changing
                    // the view's height.
                    possiblyResizeChildOfContentInLowVersion();
                }
            }
        };

        mLayoutListener = onGlobalLayoutListener;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        mChildOfContent.addOnAttachStateChangeListener(mAttachStateListener);
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    /**
     * Requires mChildOfContent to be non-null, and both callers check this first.
     * removeOnGlobalLayoutListener needs the same object that was added, which is why
     * mLayoutListener keeps it.
     */
    private void releaseChildOfContent() {
        mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        mChildOfContent.removeOnAttachStateChangeListener(mAttachStateListener);
        mChildOfContent = null;
    }

    private void possiblyResizeChildOfContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43175, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int usableHeightNow = this.computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            if (usableHeightPrevious != 0) {

                if (usableHeightNow > usableHeightPrevious) {
                    // keyboard probably just became hidden
                    mIsInputMethodShow = false;
                    if (null != mInputMethodListener) {
                        mInputMethodListener.hide();
                    }

                } else {
                    // keyboard probably just became visible
                    mIsInputMethodShow = true;

                }
            }
            frameLayoutParams.height = usableHeightNow;
            if (mChildOfContent != null) {
                mChildOfContent.requestLayout();
            }
            usableHeightPrevious = usableHeightNow;
        }
    }

    private void possiblyResizeChildOfContentInLowVersion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43176, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Example: with a baseline of 1920, a reading of 1100 sets the shown flag, and a later
        // reading of 1920 clears it and calls hide(). Equal readings do nothing, so repeated
        // layout passes while the keyboard stays put produce no callbacks.
        int usableHeightNow = this.computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            if (usableHeightPrevious != 0) {
                if (usableHeightNow > usableHeightPrevious) {
                    // keyboard probably just became hidden
                    mIsInputMethodShow = false;
                    if (null != mInputMethodListener) {
                        // Only the hide transition reaches the listener; a show changes just the
                        // flag.
                        mInputMethodListener.hide();
                    }
                } else {
                    // keyboard probably just became visible
                    mIsInputMethodShow = true;
                }
            }
            usableHeightPrevious = usableHeightNow;
        }
    }


    /**
     * Uses the bottom edge of the window's visible display frame, which moves up when the soft
     * keyboard covers part of the window. Returns 0 when no view is tracked or when the lookup
     * throws.
     */
    private int computeUsableHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43177, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        try {
            if (mChildOfContent != null) {
                Rect r = new Rect();
                mChildOfContent.getWindowVisibleDisplayFrame(r);
                return r.bottom;
            }
        } catch (Exception e) {

        } catch (Throwable e) {

        }
        return 0;
    }

    public static boolean isInputMethodShow() {
        return mIsInputMethodShow;
    }


    public interface IInputMethodListener {
        void hide();
    }

    private IInputMethodListener mInputMethodListener;

    /**
     * Only one listener is kept: registering replaces any earlier one, and
     * unRegisterInputMethodListener clears it so hide() is no longer called.
     */
    public void registerInputMethodListener(IInputMethodListener inputMethodListener) {
        this.mInputMethodListener = inputMethodListener;
    }

    public void unRegisterInputMethodListener() {
        this.mInputMethodListener = null;
    }

}
