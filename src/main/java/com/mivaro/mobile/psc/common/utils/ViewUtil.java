/*
 * Shows a PopupWindow below an anchor view, choosing the approach by API level: from API 24 up, it
 * either places the popup at computed screen coordinates or sets an explicit height before
 * showing, while older levels call showAsDropDown directly. Both methods first pass their
 * arguments to PatchProxy.proxy and return early when it reports a supported result.
 */
package com.mivaro.mobile.psc.common.utils;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static void showMyAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        if (PatchProxy.proxy(new Object[]{popupWindow, anchor, new Integer(xoff), new Integer(yoff)}, null, changeQuickRedirect, true, 33118, new Class[]{PopupWindow.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 24) {

            // From API 24 up, the top of the popup is computed from the anchor's screen position:
            // an anchor at y=300 with height 100 and yoff 10 puts the popup at 410, and xoff is
            // used as an absolute x, not as an offset from the anchor.
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);

            // Only on API 25 is the height capped to the space below: on a 1920-pixel display with
            // the numbers above, that is 1920-300-100-10 = 1510.
            if (Build.VERSION.SDK_INT == 25){
                WindowManager windowManager = (WindowManager) popupWindow.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
                int screenHeight = windowManager.getDefaultDisplay().getHeight();
                popupWindow.setHeight(screenHeight - location[1] - anchor.getHeight() - yoff);
            }

            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, location[1] + anchor.getHeight() + yoff);
        } else {

            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }
    public static void showAsDropDownMe(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        if (PatchProxy.proxy(new Object[]{popupWindow, anchor, new Integer(xoff), new Integer(yoff)}, null, changeQuickRedirect, true, 33119, new Class[]{PopupWindow.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // The height is the display height minus the bottom of the anchor's visible rect, for
            // example 1920-400 = 1520, and is set before showing; yoff is not subtracted.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
