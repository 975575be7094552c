package com.mivaro.service.ebuy.view.tabswitcher.layer;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.Space;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.SpaceDecorator;

/**
 * 空间层
 */
public class SpaceLayer {
    /**
     * 创建顶部预留空间。当 icon 在 text 上边的时候使用
     *
     * @param context         上下文
     * @param spaceDecorator 空间装饰器
     * @return 顶部预留空间
     */
    protected static Space createTopSapce(Context context, SpaceDecorator spaceDecorator) {
        return createSpace(context, spaceDecorator.getTopSpaceWeight());
    }

    /**
     * 创建中间预留空间。当 icon 在 text 上边的时候使用
     *
     * @param context         上下文
     * @param spaceDecorator 空间装饰器
     * @return 中部预留空间
     */
    protected static Space createCenterSapce(Context context, SpaceDecorator spaceDecorator) {
        return createSpace(context, spaceDecorator.getCenterSpaceWeight());
    }

    /**
     * 创建底部预留空间。当 icon 在 text 上边的时候使用
     *
     * @param context         上下文
     * @param spaceDecorator 空间装饰器
     * @return 底部预留空间
     */
    protected static Space createBottomSapce(Context context, SpaceDecorator spaceDecorator) {
        return createSpace(context, spaceDecorator.getBottomSpaceWeight());
    }

    /**
     * 根据权重创建预留空间
     *
     * @param context  上下文
     * @param spaceWeight 非负自然数；0 代表该 space 不会被显示
     * @return 预留空间
     */
    private static Space createSpace(Context context, int spaceWeight) {
        Space space = new Space(context);
        // Height 0 plus a weight means the space takes a share of the leftover height in a
        // vertical LinearLayout. Weights 1, 1 and 2 with 40px left over give 10, 10 and 20px.
        // Weight 0 gives no height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, spaceWeight);
        space.setLayoutParams(layoutParams);
        return space;
    }
}
