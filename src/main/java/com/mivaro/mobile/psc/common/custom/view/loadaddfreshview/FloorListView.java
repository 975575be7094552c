/*
 * A ListView that treats a mostly horizontal swipe as a page flip. On ACTION_UP, if the finger
 * moved more than 100 pixels sideways and more than twice as far sideways as vertically, it
 * consumes the event. It also calls onFlipLeft or onFlipRight when flipListener is non-null and
 * isFlipDevice is false. The interception and touch handlers run the same test and share the
 * stored down position.
 */
package com.mivaro.mobile.psc.common.custom.view.loadaddfreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.base.home.utils.HomeFlipUtils;

/**
 * 支持左右滑动翻页的ListView
 * 
 */
public class FloorListView extends ListView {

	private float startX;
	private float startY;
	private float lastY;
	private OnFlipListener flipListener;

	public FloorListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		SuningLog.i("floorlistview onInterceptTouchEvent ");
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getAction()) {
		// The down point is stored in both handlers, so the test works whether the gesture reaches
		// the list through interception or directly.
		case MotionEvent.ACTION_DOWN:
			SuningLog.i("floorlistview onInterceptTouchEvent ACTION_DOWN x= " + x + "  y= " + y);
			startX = x;
			startY = y;
			lastY = startY;
			break;
		case MotionEvent.ACTION_UP:
			SuningLog.i("floorlistview onInterceptTouchEvent ACTION_UP x= " + x + "  y= " + y);
			// Example: dx -150 and dy 60 pass, since 150 > 120 and 150 > 100, giving onFlipLeft.
			// Returning true here takes the gesture from the child, which the framework then sends
			// a cancel.
			if (Math.abs(ev.getX() - startX) > Math.abs(ev.getY() - startY) * 2 && Math.abs(ev.getX() - startX) > 100) {
				if (null != flipListener) {
					SuningLog.i("floorlistview  ACTION_UP onFlip  " + (ev.getX() - startX < 0) + "  " + (ev.getX() - startX > 0));
					// When isFlipDevice is true no callback fires, but the swipe is still
					// consumed.
					if (!HomeFlipUtils.isFlipDevice()) {
						if (ev.getX() - startX < 0) {
							flipListener.onFlipLeft();
						} else {
							flipListener.onFlipRight();
						}
					}
				}
				return true;
			}
			break;
		default:
			break;

		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		SuningLog.i("floorlistview onTouchEvent ");
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			SuningLog.i("floorlistview onTouchEvent ACTION_DOWN x= " + x + "  y= " + y);
			startX = x;
			startY = y;
			lastY = startY;
			break;
		case MotionEvent.ACTION_UP:
			SuningLog.i("floorlistview onTouchEvent ACTION_UP x= " + x + "  y= " + y);
			if (Math.abs(ev.getX() - startX) > Math.abs(ev.getY() - startY) * 2 && Math.abs(ev.getX() - startX) > 100) {
				if (null != flipListener) {
					SuningLog.i("floorlistview  onTouchEvent ACTION_UP onFlip  " + (ev.getX() - startX < 0) + "  "
							+ (ev.getX() - startX > 0));
					if (!HomeFlipUtils.isFlipDevice()) {
						if (ev.getX() - startX < 0) {
							flipListener.onFlipLeft();
						} else {
							flipListener.onFlipRight();
						}
					}
				}
				// Returning true skips ListView's own ACTION_UP handling for the swipe.
				return true;
			}
			break;
		default:
			break;

		}
		return super.onTouchEvent(ev);
	}

	// 左右滑动监听
	public interface OnFlipListener {
		// 当左右滑动的时候会调用的方法
		public void onFlipLeft();

		/**
		 * Called for a qualifying swipe whose end lies to the right of its start.
		 */
		public void onFlipRight();
	}
}
