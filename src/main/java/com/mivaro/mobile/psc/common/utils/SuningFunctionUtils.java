/*
 * Shared static helpers for the home screen. They size views as fractions of the screen width and
 * open page routes for floor taps. They also restyle the top search bar as the list scrolls:
 * updateSearchBar1 estimates the scroll offset, buckets it into states 1 to 5, and passes that
 * state to updateSearchBarState. That method either applies an alpha ramp over the configured
 * colour or, when the colour is empty or fails to parse, falls back to updateNormalSearchBar; both
 * paths end in setSearchBarState.
 */
package com.mivaro.mobile.psc.common.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.base.pageroute.PageRouter;

public final class SuningFunctionUtils {

	/**
	 * Reads through the application instance, so callers need no Activity or Context of their own.
	 */
	public static String getString(int id){
		return SuningApplication.getInstance().getString(id);
	}

	/**
	 * 通过服务器返回的维度，动态设置控件的宽和高<br>
	 * 如果widthScale或者heightScale为bewteen 0 and -1.1f, 则lp.with或者lp.height为 LayoutParams.MATCH_PARENT<br>
	 * 如果widthScale或者heightScale小于-1.1f,则lp.with或者lp.height为 LayoutParams.WRAP_CONTENT<br>
	 * 否则，则求控件width=parentWidth*widthScale,控件heigth=parentWidth*heightScale
	 *
	 * @param activity
	 * @param view
	 * @param heightScale
	 */
	public static void initWidgetDimens(SuningActivity activity, View view,
			float heightScale) {
		// Width is fixed at 1.0, so the view spans the full screen width and only the height ratio
		// varies.
		initWidgetDimens(activity, view, 1.0f, heightScale);
	}

	private static void initWidgetDimens(SuningActivity activity, View view,
			float widthScale, float heightScale) {
		// set layout param with.
		if (widthScale < 0 && widthScale > -1.1f) {
			view.getLayoutParams().width = LayoutParams.MATCH_PARENT;
		} else if (widthScale < -1.1f) {
			view.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
		} else {
			// Rounds to the nearest pixel: with a screen width of 1080 and a scale of 0.5, 540.0 +
			// 0.5 gives 540.
			view.getLayoutParams().width = (int) (activity.getScreenWidth()
					* widthScale + 0.5f);
		}
		// set layout param height.
		if (heightScale < 0 && heightScale > -1.1f) {
			view.getLayoutParams().height = LayoutParams.MATCH_PARENT;
		} else if (heightScale < -1.1f) {
			view.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		} else {
			// Height is also scaled from the screen width, not the height, so the view keeps its
			// aspect ratio across screens; 1080 × 0.4 = 432.
			view.getLayoutParams().height = (int) (activity.getScreenWidth()
					* heightScale + 0.5f);
		}

		// Reassigning the same params object is needed so the view picks up the edited width and
		// height and lays out again.
		view.setLayoutParams(view.getLayoutParams());
	}


	/**
	 * 控制玩家首页顶部栏的显示状态
	 *
	 * @param listView
	 * @param searchEasyLayout
	 * @param gradualBgColor
	 */
	public static void updateSearchBar1(AbsListView listView, RelativeLayout searchEasyLayout, String gradualBgColor) {
		if (listView != null) {
			// Offsets from 1 to 73 match no branch below, so the bar keeps whatever state it last
			// had.
			int scrollY = getScrollYH1(listView);
			if (scrollY == 0) {
				updateSearchBarState(searchEasyLayout, gradualBgColor, 1);
			} else if (scrollY >= 74 && scrollY < 148) {
				updateSearchBarState(searchEasyLayout, gradualBgColor, 2);
			} else if (scrollY >= 148 && scrollY < 222) {
				updateSearchBarState(searchEasyLayout, gradualBgColor, 3);
			} else if (scrollY >= 222 && scrollY < 296) {
				updateSearchBarState(searchEasyLayout, gradualBgColor, 4);
			} else if (scrollY >= 296) {
				updateSearchBarState(searchEasyLayout, gradualBgColor, 5);
			}
		}
	}

	/**
	 * 获得当前ListView的滚动位置
	 *
	 * @param listView
	 * @return
	 */
	private static int getScrollYH1(AbsListView listView) {
		int scrollY = 0;
		View c = listView.getChildAt(0);
		if (c != null) {
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			int top = c.getTop();
			// Estimates the offset by assuming every row has the first child's height: at position
			// 2, with rows of 100 px and top = -30, this gives 30 + 200 = 230, which is state 4.
			scrollY = -top + firstVisiblePosition * c.getHeight();
		}
		return scrollY;
	}

	/**
	 * 更新顶部栏的状态变化
	 *
	 * @param searchEasyLayout
	 * @param gradualBgColor
	 * @param type
	 */
	private static void updateSearchBarState(RelativeLayout searchEasyLayout, String gradualBgColor, int type) {
		try {
			ImageView ivTel = (ImageView) searchEasyLayout.findViewById(R.id.iv_tel);
			View relText = searchEasyLayout.findViewById(R.id.rel_text);
			// its own copy of the background: the alphas below reach only this bar, not every view that shares the colour
			relText.getBackground().mutate();
			if (!TextUtils.isEmpty(gradualBgColor)) {
				// Color.parseColor throws on an unparsable string; the catch below then falls back
				// to the default white bar.
				int bgColor = Color.parseColor(gradualBgColor);
				// States 1 and 2 use the light phone icon with the text box at alpha 180; states 3
				// to 5 use the black icon with an opaque text box.
				if (1 == type) {
					ivTel.setImageResource(R.drawable.psc_home_tel);
					relText.getBackground().setAlpha(180);
					// Alpha 0 makes setSearchBarState treat the value as a drawable resource, so
					// state 1 shows the navigation image rather than a colour.
					setSearchBarState(searchEasyLayout, R.drawable.psc_home_top_naviga, 0);
				} else if (2 == type) {
					ivTel.setImageResource(R.drawable.psc_home_tel);
					relText.getBackground().setAlpha(180);
					setSearchBarState(searchEasyLayout, bgColor, 50);
				} else if (3 == type) {
					ivTel.setImageResource(R.drawable.psc_home_tel_black);
					relText.getBackground().setAlpha(255);
					setSearchBarState(searchEasyLayout, bgColor, 100);
				} else if (4 == type) {
					ivTel.setImageResource(R.drawable.psc_home_tel_black);
					relText.getBackground().setAlpha(255);
					setSearchBarState(searchEasyLayout, bgColor, 200);
				} else {
					ivTel.setImageResource(R.drawable.psc_home_tel_black);
					relText.getBackground().setAlpha(255);
					setSearchBarState(searchEasyLayout, bgColor, 255);
				}
			} else {
				// -1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
				int bgColor = -1;
				updateNormalSearchBar(searchEasyLayout, bgColor, type);
			}
		} catch (Exception e) {
			int bgColor = -1;
			updateNormalSearchBar(searchEasyLayout, bgColor, type);
		}
	}

	/**
	 * 设置顶部栏的背景色
	 *
	 * @param searchEasyLayout
	 * @param color
	 * @param alpha
	 */
	private static void setSearchBarState(RelativeLayout searchEasyLayout, int color, int alpha) {
		if (searchEasyLayout != null) {
			// Alpha 0 is a flag, not a transparency: color then holds a drawable resource id,
			// shown fully opaque. Passing 0 clears the background, which is why the null check
			// follows.
			if (alpha == 0) {
				searchEasyLayout.setBackgroundResource(color);
				if (searchEasyLayout.getBackground() != null) {
					searchEasyLayout.getBackground().setAlpha(255);
				}
			} else {
				searchEasyLayout.setBackgroundColor(color);
				searchEasyLayout.getBackground().setAlpha(alpha);
			}
		}
	}

	/**
	 * 顶部栏的背景色处理,没有返回运营配置通用
	 *
	 * @param searchEasyLayout
	 * @param color
	 * @param type
	 */
	private static void updateNormalSearchBar(RelativeLayout searchEasyLayout, int color, int type) {
		// Without a configured colour, states 3 to 5 fade in at alphas 128, 191 and 255; states 1
		// and 2 clear the background.
		if (type == 3) {
			setSearchBarState(searchEasyLayout, color, 128);
		} else if (type == 4) {
			setSearchBarState(searchEasyLayout, color, 191);
		} else if (type == 5) {
			setSearchBarState(searchEasyLayout, color, 255);
		} else {
			setSearchBarState(searchEasyLayout, 0, 0);
		}
	}

	/**
	 * BI统计获取高品质图片
	 *
	 * @return
	 */
	public static boolean isGetHighQuality() {
		// Returns a constant, so every caller gets the high-quality branch.
		return true;
	}

	/**
	 * 首页点击Floor动作分发
	 *
	 * @param activity
	 * @param type
	 * @param forward
	 */
	public static void startFloorForward(SuningActivity activity, int type, String forward) {
		// Drops rapid repeat taps and empty targets before any routing.
		if (TimesUtils.isFastDoubleClick() || !GeneralUtils.isNotNullOrZeroLenght(forward)) {
			return;
		}
		switch (type) {
			// Only these two floor types open a page; every other type is ignored.
			case 33227:
			case 33228:
				PageRouter.getInstance().route(activity, forward);
				break;
			default:
				break;
		}
	}
}
