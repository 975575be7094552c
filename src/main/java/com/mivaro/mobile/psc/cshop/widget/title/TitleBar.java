/*
 * Inflates a common header layout without a parent and exposes setters for the back button's click
 * listener and visibility, the title text, and the whole header's visibility. The caller must add
 * getView() to its own hierarchy. Each setter looks its child up by id on every call.
 */
package com.mivaro.mobile.psc.cshop.widget.title;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.psc.cshop.R;

/**
 * 普通标题栏
 */
public final class TitleBar {

    private Context context;
    private ViewGroup rootView;

    @SuppressLint("InflateParams")
    public TitleBar(Context context) {
        this.context = context;
        // Inflating with a null parent ignores the layout root's own layout params, which is why
        // the lint warning is suppressed. The hierarchy the caller adds the view to supplies the
        // params.
        rootView = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.cshop_layout_common_header, null);
    }

    /**
     * 设置返回点击事件
     * 
     * @param listener 点击事件监听
     */
    public void setOnBackClickListener(View.OnClickListener listener) {
        // A null listener removes the click action from the back button.
        rootView.findViewById(R.id.iv_back).setOnClickListener(listener);
    }

    /**
     * 设置返回按钮的可见性
     * 
     * @param visibility 返回按钮的可见性
     */
    public void setBackVisibility(int visibility) {
        rootView.findViewById(R.id.iv_back).setVisibility(visibility);
    }

    /**
     * 设置标题文字
     * 
     * @param title 标题文字
     */
    public void setTitle(CharSequence title) {
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(title);
    }

    public void setVisibility(int visibility) {
        rootView.setVisibility(visibility);
    }

    /**
     * 获取根视图
     * 
     * @return 根视图
     */
    public View getView() {
        // This class never attaches the view to a hierarchy.
        return rootView;
    }
}
