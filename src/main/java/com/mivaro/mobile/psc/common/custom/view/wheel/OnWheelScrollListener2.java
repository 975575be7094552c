package com.mivaro.mobile.psc.common.custom.view.wheel;

/**
 * Scrolling listener interface. 选择器内容滚动监听
 */
public interface OnWheelScrollListener2 {
    
    /**
     * Callback method to be invoked when scrolling performed.
     * @param abstractWheel 控件
     * @param index the target item index.
     */
    void onScrolled(AbstractWheel abstractWheel, int index);

}
