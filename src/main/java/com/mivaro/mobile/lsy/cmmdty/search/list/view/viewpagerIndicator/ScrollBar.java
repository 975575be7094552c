package com.mivaro.mobile.lsy.cmmdty.search.list.view.viewpagerIndicator;

public interface ScrollBar {
	
	/**
	 * Placement options for a scroll bar, each described beside its constant.
	 */
	public enum Gravity {
		TOP, 			//上
		TOP_FLOAT, 		//上悬浮
		BOTTOM, 		//下
		BOTTOM_FLOAT,	//下悬浮
		CENTENT,		//居中
		CENTENT_BACKGROUND,		//遮盖就行居中
	}

	int getColor();

	int getHeight();

	Gravity getGravity();
}
