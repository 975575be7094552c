/*
 * Shows a PopupWindow just below an anchor view. The path depends on the Android API level: it
 * either places the popup at absolute screen coordinates, or sizes it to the space left under the
 * anchor and then makes the usual drop-down call.
 */
package com.mivaro.mobile.psc.myinfo.rebate.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupPositioner {

    public static void showPopupAnchored(final PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        // From API 24 the popup goes through showAtLocation, with its top at the anchor's screen
        // bottom plus yoff; xoff is an absolute x and is not added to the anchor's x.
        if (Build.VERSION.SDK_INT >= 24) {
            int[] anchorLocation = new int[2];
            anchor.getLocationOnScreen(anchorLocation);

            if (Build.VERSION.SDK_INT == 25) {
                // Limit the popup height to the space below the anchor
                Context context = popupWindow.getContentView().getContext();
                WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                // Example: display height 1920, anchor top 400, anchor height 100 and yoff 10 give
                // a popup height of 1410 and a popup top at y 510.
                int popupHeight = display.getHeight() - anchorLocation[1] - anchor.getHeight() - yoff;
                popupWindow.setHeight(popupHeight);

            }

            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                    xoff, anchorLocation[1] + anchor.getHeight() + yoff);

        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }

    public static void showPopupFillRemaining(final PopupWindow popupWindow, View anchor, int xoff, int yoff) {

        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            Resources resources = anchor.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            // yoff is not subtracted here: a 1920 px screen with the anchor's visible bottom at
            // 500 gives a height of 1420.
            int popupHeight = metrics.heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(popupHeight);
        }

        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }
}
