/*
 * Shows a PopupWindow under an anchor view, picking the method by API level. Below API 24 both
 * methods use plain showAsDropDown. From API 24 one places the popup at absolute screen
 * coordinates, and the other sets its height to the space under the anchor before dropping it
 * down.
 */
package com.mivaro.mobile.lsy.sales.rebate.util;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PopupPositioner {
    /**
     * Static redirect passed to each PatchProxy.proxy call here. When PatchProxy reports the call
     * as supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeRedirect;

    /**
     * 适配 Android 7.0 PopupWindow 弹出位置
     */
    public static void showPopupBelow(PopupWindow popupWindow, View anchor, int xOff, int yOff) {
        if (PatchProxy.proxy(new Object[]{popupWindow, anchor, new Integer(xOff), new Integer(yOff)}, null, changeRedirect, true, 22727,
                new Class[]{PopupWindow.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // From API 24 the popup is placed by absolute coordinates. Its y is the anchor's screen
        // top plus its height plus yOff, and xOff becomes an absolute x rather than an offset from
        // the anchor.
        if (Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            if (Build.VERSION.SDK_INT >= 25) {
                WindowManager windowManager = (WindowManager) popupWindow.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
                int windowHeight = windowManager.getDefaultDisplay().getHeight();
                // This is the space from the anchor's bottom to the display's bottom. For example,
                // display 1920, anchor top 300 and height 100 give 1520; minus yOff 10 the popup
                // is 1510 high, and shown at y 410 it ends at 1920.
                int height = windowHeight - location[1] - anchor.getHeight();
                popupWindow.setHeight(height - yOff);
            }
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xOff, location[1]
                    + anchor.getHeight() + yOff);
        } else {
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
    }

    /**
     * 解决 PopupWindow 显示位置问题
     */
    public static void showDropDownFullHeight(PopupWindow popupWindow, View anchor, int xOff, int yOff) {
        if (PatchProxy.proxy(new Object[]{popupWindow, anchor, new Integer(xOff), new Integer(yOff)}, null, changeRedirect, true, 22728,
                new Class[]{PopupWindow.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Screen height minus the bottom of the anchor's visible rectangle, e.g. 1920 - 400 =
            // 1520 pixels below the anchor.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        } else {
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
    }
}
