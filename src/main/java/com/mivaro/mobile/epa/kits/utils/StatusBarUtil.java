/*
 * Adjusts the status bar and top layout for Activities and DialogFragments. The transparent
 * variants only call the color setters with Color.TRANSPARENT, which on API 21+ switch the window
 * to draw its own bar background under full-screen layout. setTopView shifts a view with a top
 * margin measured against a 50 dp default height, and setRootViewFitsSystemWindows toggles
 * fitsSystemWindows on the first child of the content view. Each public method first offers the
 * call to PatchProxy.
 */
package com.mivaro.mobile.epa.kits.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.epa.kits.common.App_Config;

/**
 * 状态栏适配工具类
 */

public class StatusBarUtil {

    /**
     * Passed to each PatchProxy.proxy call; a result with isSupported set makes the method return
     * before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Converted to pixels in setTopView using App_Config.APP_MOBILE_DENSITY, rounded by adding 0.5
     * before truncation.
     */
    private static final int DEFAULT_STATUS_BAR_HEIGHT_DP = 50;

    //Activity沉浸状态栏
    public static void setTransparentStatusBar(final Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 7738, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            setStatusBarColor(activity, Color.TRANSPARENT);
        }
    }

    //DialogFragment沉浸状态栏
    public static void setTransparentDialogStatusBar(final DialogFragment dialogFragment) {
        if (PatchProxy.proxy(new Object[]{dialogFragment}, null, changeQuickRedirect, true, 7739, new Class[]{DialogFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            setDialogStatusBarColor(dialogFragment, Color.TRANSPARENT);
        }
    }

    //设置状态栏颜色
    public static void setStatusBarColor(final Activity activity, final int color) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(color)}, null, changeQuickRedirect, true, 7740, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // The flag order matters: the window must draw system bar backgrounds and must not be
            // translucent for setStatusBarColor to apply, and LAYOUT_FULLSCREEN lets the content
            // extend under the bar.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    //设置状态栏颜色
    public static void setDialogStatusBarColor(final DialogFragment dialogFragment, final int color) {
        if (PatchProxy.proxy(new Object[]{dialogFragment, new Integer(color)}, null, changeQuickRedirect, true, 7741, new Class[]{DialogFragment.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // Only a null fragment is skipped; the dialog returned by getDialog() is used as it
            // is.
            if(dialogFragment != null) {
                dialogFragment.getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                dialogFragment.getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialogFragment.getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                dialogFragment.getDialog().getWindow().setStatusBarColor(color);
            }
        }
    }

    /**
     * 设置顶部为目标高度
     */
    public static void setTopView(Context context, ViewGroup view) {
        if (PatchProxy.proxy(new Object[]{context, view}, null, changeQuickRedirect, true, 7742, new Class[]{Context.class, ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // A spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so the view reports its preferred
        // size; width and height are used only when the view has no layout params yet.
        view.measure(0, 0);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        ViewGroup.MarginLayoutParams marginParams;
        if (view.getLayoutParams() != null) {
            // Existing params must be MarginLayoutParams, or the cast throws ClassCastException.
            marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        } else {
            marginParams = new ViewGroup.MarginLayoutParams(width, height);
        }
        //21以下按默认高度上移，否则按系统状态栏高度与默认高度之差设置
        int defaultStatusHeight = (int) (DEFAULT_STATUS_BAR_HEIGHT_DP * App_Config.APP_MOBILE_DENSITY + 0.5f);
        // Example at density 3.0: defaultStatusHeight = (int)(150 + 0.5) = 150; below API 21
        // topMargin becomes -150, while on API 21+ with a 72 px status bar it becomes 72 - 150 =
        // -78.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            marginParams.topMargin = 0 - defaultStatusHeight;
        } else {
            int statusBarHeightId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // If the platform has no status_bar_height resource, the id is 0 and topMargin keeps
            // whatever value the params already had.
            if (statusBarHeightId > 0) {
                int balanceHeight = context.getResources().getDimensionPixelSize(statusBarHeightId);
                marginParams.topMargin = balanceHeight - defaultStatusHeight;
            }
        }
        view.setLayoutParams(marginParams);
    }

    /**
     * 设置根布局是否适配系统窗口
     */
    @TargetApi(19)
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(fitSystemWindows ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 7743, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            // Only the first child of android.R.id.content is changed; an empty content view is
            // left alone.
            if (content.getChildCount() > 0) {
                ViewGroup rootView = (ViewGroup) content.getChildAt(0);
                if(rootView != null) {
                    rootView.setFitsSystemWindows(fitSystemWindows);
                }
            }
        }
    }

}
