package com.mivaro.mobile.lsy.order.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes over a screen: the root view's visible frame
 * shrinks by more than a quarter of its height while the keyboard is up.
 */
public class SoftKeyboardWatcher {

    public interface OnKeyboardChangeListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    public static void watch(final View root, final OnKeyboardChangeListener listener) {
        if (root == null || listener == null) {
            return;
        }
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;
            private int height;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                root.getWindowVisibleDisplayFrame(frame);
                int covered = root.getRootView().getHeight() - frame.bottom;
                boolean nowShown = covered > root.getRootView().getHeight() / 4;
                if (nowShown && !shown) {
                    height = covered;
                    listener.onKeyboardShown(height);
                } else if (!nowShown && shown) {
                    listener.onKeyboardHidden(height);
                }
                shown = nowShown;
            }
        });
    }
}
