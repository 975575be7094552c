/*
 * Puts prebuilt views together into tab cells: either a centered horizontal row, or a vertical
 * column that stacks a top space, the icon, a center space, the title and a bottom space.
 * SpaceLayer gives each of the three spaces zero height and a weight, so they split the column's
 * leftover height between them. For example, weights 1, 0, 1 keep the icon and title together and
 * center them vertically.
 */
package com.mivaro.service.ebuy.view.tabswitcher.layer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.SpaceDecorator;

/**
 * 整体布局层
 */
public class LayoutLayer {
    /**
     * 创建水平布局
     *
     * @param context 上下文
     * @param views   水平布局包含的View
     * @return 水平布局
     */
    public static LinearLayout createHorizontalLayout(Context context, View... views) {
        LinearLayout horizontalLayout = new LinearLayout(context);
        horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
        horizontalLayout.setGravity(Gravity.CENTER);
        addView(horizontalLayout, views);
        return horizontalLayout;
    }

    /**
     * 创建垂直布局
     *
     * @param context         上下文
     * @param icon            图标
     * @param title           标题
     * @param spaceDecorator 空间装饰器
     * @return 垂直布局
     */
    public static LinearLayout createVerticalLayout(Context context, View icon, View title, SpaceDecorator spaceDecorator) {
        LinearLayout verticalLayout = new LinearLayout(context);
        verticalLayout.setOrientation(LinearLayout.VERTICAL);
        verticalLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        View topSpace = SpaceLayer.createTopSapce(context, spaceDecorator);
        View centerSpace = SpaceLayer.createCenterSapce(context, spaceDecorator);
        View bottomSpace = SpaceLayer.createBottomSapce(context, spaceDecorator);
        // The argument order is the top-to-bottom order on screen.
        addView(verticalLayout, topSpace, icon, centerSpace, title, bottomSpace);
        return verticalLayout;
    }

    /**
     * 添加布局元素
     * @param viewGroup 父布局
     * @param views     子布局
     */
    private static void addView(LinearLayout viewGroup, View... views) {
        for (View view : views) {
            // Children are added in argument order; addView throws IllegalStateException for a
            // view that already has a parent.
            viewGroup.addView(view);
        }
    }
}
