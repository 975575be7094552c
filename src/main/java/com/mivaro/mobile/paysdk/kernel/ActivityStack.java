/*
 * Tracks open activities, a visited-page path string and a shared fragment list in one eagerly
 * created instance. pushActivity first drops entries that are already finishing, then adds the new
 * activity on top. clearAll finishes every remaining activity and resets the path and the fragment
 * list together.
 */
package com.mivaro.mobile.paysdk.kernel;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity栈
 * 
 *
 */
public class ActivityStack {
	private static final ActivityStack instance = new ActivityStack();
	private Stack<Activity> activityStack = new Stack<Activity>();
	public static final List<Fragment> fragments = new ArrayList<Fragment>();
	private StringBuffer pathBuffer = new StringBuffer();
	
	private ActivityStack(){	}
	
	public static ActivityStack getInstance(){
		return instance;
	}
	
	/**
	 * 追加访问页面
	 * @param pagePath 页面的path
	 * @return 页面路径的字符串
	 */
	public StringBuffer appendPath(String pagePath){
		// Each page is followed by a dash, so pages "a" then "b" give "a-b-"; the returned buffer
		// is the live one that later calls keep appending to.
		pathBuffer.append(pagePath).append("-");
		
		return pathBuffer;
	}
	
	public void pushActivity(Activity activity){
		// Walking from the top down lets remove(i) run without shifting the indexes still to be
		// visited.
		for(int i = activityStack.size() - 1; i >= 0; i--){
			Activity old = activityStack.get(i);
			if(old != null && old.isFinishing()){
				activityStack.remove(i);
			}
		}
		activityStack.push(activity);
	}
	
	/**
	 * 清除页面与其相关数据（页面路径，Fragment列表）
	 * 
	 */
	public void clearAll(){
		//清除页面
		while(activityStack != null && activityStack.size()>0){
			Activity activity = activityStack.pop();
			// Activities already finishing are popped without a second finish call.
			if(activity!=null && !activity.isFinishing()){
				activity.finish();
			}
		}
		//清除页面路径
		pathBuffer.setLength(0);
		//清除Fragment集合
		fragments.clear();
	}

}
