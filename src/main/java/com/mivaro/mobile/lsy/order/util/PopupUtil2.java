/*
 * Shows a PopupWindow below an anchor view with an x, y offset, choosing the call by Android
 * version. From 7.0 on, showPopupWindow places the popup at an absolute screen position under the
 * anchor and, on 7.1 only, also sizes it to reach the screen bottom. showPopupWindowFullHeight
 * instead sets the height from the anchor's visible bottom to the display bottom before a
 * drop-down. Older versions use a plain showAsDropDown.
 */
package com.mivaro.mobile.lsy.order.util;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Popup适配工具类
 */

public class PopupUtil2 {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 兼容各个版本显示PopupWindow方法
     *
     * @param popup
     * @param lyBt
     * @param x
     * @param y
     */
    public static void showPopupWindow(PopupWindow popup, View lyBt, int x, int y) {
        if (PatchProxy.proxy(new Object[]{popup, lyBt, new Integer(x), new Integer(y)}, null, patchRedirect, true, 18568, new Class[]{PopupWindow.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            lyBt.getLocationOnScreen(location);
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                // Android 7.1 适配
                int screenHeight = ((WindowManager) popup.getContentView().getContext()
                        .getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getHeight();
                // Example: a 1920 px screen, an anchor top at 200, an anchor 100 tall and y of 10
                // give a height of 1610, which reaches from the popup's top to the screen bottom.
                popup.setHeight(screenHeight - location[1] - lyBt.getHeight() - y);
            }
            popup.showAtLocation(lyBt, Gravity.NO_GRAVITY, x, location[1] + lyBt.getHeight() + y);
        } else {
            popup.showAsDropDown(lyBt, x, y);
        }
    }

    /**
     * Android 7.0 及以上将弹窗高度设为锚点可见区域底部到屏幕底部的距离后再显示
     * @param popup
     * @param lyBt
     * @param x
     * @param y
     */
    public static void showPopupWindowFullHeight(PopupWindow popup, View lyBt, int x, int y) {
        if (PatchProxy.proxy(new Object[]{popup, lyBt, new Integer(x), new Integer(y)}, null, patchRedirect, true, 18569, new Class[]{PopupWindow.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            lyBt.getGlobalVisibleRect(visibleFrame);
            // Display height minus the anchor's visible bottom, e.g. 1920 − 300 = 1620; y is not
            // subtracted here.
            int height = lyBt.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popup.setHeight(height);
            popup.showAsDropDown(lyBt, x, y);
        } else {
            popup.showAsDropDown(lyBt, x, y);
        }
    }
}
