package com.mivaro.service.ebuy.view.tabswitcher.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.service.ebuy.view.tabswitcher.base.OnPageChangedCallback;

/**
 * 基于 View 的页面
 */
public abstract class LayoutPage implements OnPageChangedCallback {
    protected Context mContext;
    protected View mContentView;

    public LayoutPage(Context context) {
        mContext = context;
        // getLayoutResId runs inside the constructor, before subclass fields are set, so it must
        // not depend on them. The null root means the layout's root layout_* attributes are
        // dropped.
        mContentView = LayoutInflater.from(context).inflate(getLayoutResId(), null);
    }

    /**
     * Leaves mContext and mContentView null. A subclass using this must override getContentView
     * and setVisibility, or the base methods hit a null view.
     */
    public LayoutPage() {
        // 供子类使用，子类需要通过 getContentView() 赋值
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * 设置页面的显示状态
     *
     * @param visibility 显示状态
     */
    public void setVisibility(int visibility) {
        mContentView.setVisibility(visibility);
    }

    protected abstract int getLayoutResId();

    /**
     * 查找 id 对应的 view
     *
     * @param id 在布局文件中，该 view 对应的 id，@IdRes
     * @return id 对应的 view，如果没有，返回 null
     */
    protected View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    @Override
    public void onPageReClick(int position) {
        // 子类拓展
    }
}
