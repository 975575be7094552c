/*
 * Creates the tab title TextView and switches it between the unselected and selected text size and
 * color from a TitleDecorator. A new title starts in the unselected style. setSelected and
 * setUnSelected change only the size and color, and leave the text, padding and layout params as
 * they are.
 */
package com.mivaro.service.ebuy.view.tabswitcher.layer;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.TitleDecorator;

/**
 * 标题层
 */
public class TitleLayer {
    /**
     * 创建标题
     *
     * @param context        上下文
     * @param title          标题
     * @param titleDecorator 标题装饰器
     * @return 创建产生的标题
     */
    public static TextView createTitle(Context context, CharSequence title, TitleDecorator titleDecorator) {
        TextView textView = new TextView(context);
        textView.setText(title);
        // Sizes are read as sp, so they follow the user's font scale setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleDecorator.getUnSelectedTextSize());
        textView.setTextColor(titleDecorator.getUnSelectedTextColor());
        // Only left and right padding is set; top and bottom padding are zero.
        textView.setPadding(titleDecorator.getTextXPadding(), 0, titleDecorator.getTextXPadding(), 0);
        // With a single line and an END ellipsis, a title wider than its cell is cut off with a
        // trailing ellipsis instead of wrapping.
        textView.setSingleLine();
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // WRAP_CONTENT gives the title its natural size, so in a vertical cell the weighted spaces
        // take up the remaining height.
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    /**
     * 标记为已选中状态
     *
     * @param title          标题
     * @param titleDecorator 标题装饰器
     */
    public static void setSelected(TextView title, TitleDecorator titleDecorator) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleDecorator.getSelectedTextSize());
        title.setTextColor(titleDecorator.getSelectedTextColor());
    }

    /**
     * 标记为未选中状态
     *
     * @param title          标题
     * @param titleDecorator 标题装饰器
     */
    public static void setUnSelected(TextView title, TitleDecorator titleDecorator) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleDecorator.getUnSelectedTextSize());
        title.setTextColor(titleDecorator.getUnSelectedTextColor());
    }
}
