package com.mivaro.service.ebuy.view.tabswitcher.page;

import android.content.Context;

import com.mivaro.service.ebuy.view.tabswitcher.view.InListView;

/**
 * LV 页面，包含 ListView 的页面
 *
 */
public abstract class LvPage extends LayoutPage {
    /**
     * Inflates through LayoutPage(Context), so getLayoutResId runs before subclass fields exist.
     */
    public LvPage(Context context) {
        super(context);
    }

    /**
     * 获取页面的 ListView，既需要显示内容时也需要监听滚动
     *
     * @return 页面的 ListView
     */
    public abstract InListView getInListView();
}
