/*
 * A ScrollView that lets a nested ViewPager keep horizontal swipes: it stops intercepting a
 * gesture once the accumulated horizontal travel exceeds the vertical travel. It also forwards
 * scroll changes to an optional listener.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CPAViewPagerScrollView extends ScrollView {

	private float downX;
	private float downY;
	
	private float totalDeltaX;
	private float totalDeltaY;
	
	private OnScrollListener scrollListener = null;
	
	public interface OnScrollListener {
		public void onScrolled(CPAViewPagerScrollView scrollView, int x, int y, int oldX, int oldY);
	}
	
	public CPAViewPagerScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public CPAViewPagerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CPAViewPagerScrollView(Context context) {
		super(context);
	}
	
	/**
	 * 该方法用于对ScrollView进行滚动事件的拦截，如果发现水平位移比垂直位移大，则返回false，
	 * 否则调用父类的同名方法处理 ViewPager 不能在ScrollView中滑动的事件拦截处理
	 */
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			// Resetting the totals on each down starts every gesture from zero.
			totalDeltaY = 0;
			totalDeltaX = 0;
			break;
			
		case MotionEvent.ACTION_MOVE:
			float x = ev.getX();
			float y = ev.getY();
			
			// Each move adds its absolute offset from the down point. For example, a down at
			// (100,100) followed by a move to (130,105) adds 30 to X and 5 to Y, so the child
			// keeps the gesture.
			totalDeltaX += Math.abs(x - downX);
			totalDeltaY += Math.abs(y - downY);
			
			// Return false when the totalDeltaX is bigger than totalDeltaY
			if (totalDeltaX > totalDeltaY) {
				return false;
			}
			
			break;
		}
		
		// Otherwise ScrollView decides as usual whether to take the gesture for vertical
		// scrolling.
		return super.onInterceptTouchEvent(ev);
	}
	
	/**
	 * 当ScrollView滚动时被调用，如果设置过监听器，则调用监听器的onScrolled方法。
	 */
	
	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		
		// The listener is null by default, and then scroll changes are not forwarded.
		if (scrollListener != null) {
			scrollListener.onScrolled(this, x, y, oldX, oldY);
		}
	}
	
}
