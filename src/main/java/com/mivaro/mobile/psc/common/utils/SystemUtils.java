/*
 * Screen and view measurement helpers: screen size, conversion between dp and px, a ListView
 * height taken from all of its rows, the space left for an error page, view position and size, and
 * hiding the soft keyboard. dip2px and getScreenW_H are reused inside getErrorImageHeight.
 */
package com.mivaro.mobile.psc.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.IBinder;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SystemUtils {

	public static int[] getScreenW_H(Context context) {
		int[] screen = new int[2];

		// Returns {width, height} in pixels from the default display.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int screen_width = wm.getDefaultDisplay().getWidth();
		int screen_height = wm.getDefaultDisplay().getHeight();

		screen[0] = screen_width;
		screen[1] = screen_height;

		return screen;
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest pixel: 10.5 dp at a density of 1.5
		// gives 15.75 + 0.5 = 16.25, which becomes 16.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// The same rounding in reverse: 100 px at a density of 3.0 gives 33.33 + 0.5, which
		// becomes 33.
		return (int) (pxValue / scale + 0.5f);
	}
	
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// Each row is inflated without recycling and measured with no constraints, so its
			// natural height is used; this costs one view per row.
			listItem.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));// 计算子项View 的宽高
			int height = listItem.getHeight();
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider between each pair of rows: three rows of 50 px with 2 px dividers give
		// 150 + 4 = 154. An empty adapter gives 0.
		params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}
	
	//获取错误提示页面推荐商品的高度
    public static int getErrorImageHeight(Context context, boolean hasTabBar, int conditionHeight) {
        Resources resources = context.getResources();
        // The status bar height is looked up from the platform's own dimension resource.
        int statusBarHeight = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
        int screenHeight = getScreenW_H(context)[1];
        // Subtracts a fixed 105 dp with a tab bar or 55 dp without, then the status bar and the
        // caller's extra height. On a 1920 px screen at density 3 with a 72 px status bar and no
        // tab bar: 1920 − 165 − 72 − conditionHeight.
        int height = screenHeight - dip2px(context, (hasTabBar ? 105 : 55)) -
                statusBarHeight - conditionHeight;
        return height;
    }
	
    public static int [] getLocation(View v){  
    	   
        int location[] = new int[4];  
        int loc[] = new int[2];  
        v.getLocationOnScreen(loc);  
        location[0] = loc[0];  
        location[1] = loc[1];  
        // Holds the measured size, which stays 0 until the view has been measured.
        location[2] = v.getMeasuredWidth();  
        location[3] = v.getMeasuredHeight();  
        return location;  
    }  
    
    /**
     * 隐藏键盘
     */
    public static boolean hideImm(Activity activity ) {
    	if(null == activity) {
    		return false;
    	}
    	// Returns true only when a focused view with a window token exists and the hide request
    	// was sent.
    	View mTargetEditText = activity.getCurrentFocus();
    	if(mTargetEditText != null) {
    		IBinder binder = mTargetEditText.getWindowToken();
    		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    		if(binder != null) {
    			imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
    			return true;
    		}
    	}
    	return false;
    }
}
