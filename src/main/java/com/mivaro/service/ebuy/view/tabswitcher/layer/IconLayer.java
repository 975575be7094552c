/*
 * Builds the ImageView used as a tab icon and switches it between a selected and an unselected
 * look. Each create method sizes the view to the decorator's unselected width and height and
 * applies its x and y margins, so a new icon starts in the unselected state. setSelected and
 * setUnSelected later swap the drawable and rewrite only the width and height on those same layout
 * params, so the margins set at creation stay as they were.
 */
package com.mivaro.service.ebuy.view.tabswitcher.layer;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.service.ebuy.view.tabswitcher.decorator.IconDecorator;

/**
 * 图标层
 */
public class IconLayer {
    /**
     * 创建图标
     *
     * @param context 上下文
     * @param iconId  图标
     * @return 图标
     */
    public static ImageView createIcon(Context context, int iconId, IconDecorator iconDecorator) {
        ImageView icon = new ImageView(context);
        // setImageResource skips a non-positive iconId, so in that case the view is built with no
        // drawable.
        setImageResource(icon, iconId);
        // FIT_XY stretches the drawable to fill the exact box and ignores its aspect ratio, so a
        // 48x48 image in a 60x40 box is distorted rather than letterboxed.
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        int width = iconDecorator.getUnSelectedImageWidth();
        int height = iconDecorator.getUnSelectedImageHeight();
        // The margins are symmetric: the x margin goes on both left and right, and the y margin on
        // both top and bottom.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.leftMargin = iconDecorator.getIconXMargin();
        layoutParams.rightMargin = iconDecorator.getIconXMargin();
        layoutParams.topMargin = iconDecorator.getIconYMargin();
        layoutParams.bottomMargin = iconDecorator.getIconYMargin();
        icon.setLayoutParams(layoutParams);
        return icon;
    }

    /**
     * 创建网络图标
     *
     * @param context       上下文
     * @param iconUrl       图标网络地址
     * @param defaultIconId 替代的图标
     * @param iconDecorator 图标装饰器
     * @return 网络图标
     */
    public static ImageView createWebIcon(Context context, String iconUrl, int defaultIconId, IconDecorator iconDecorator) {
        ImageView icon = new ImageView(context);
        // Passes the url, the target view and the fallback resource to Meteor's loader; what
        // appears before or after a failed load is decided by that loader.
        setRemoteImage(icon, context, iconUrl, defaultIconId);
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        int width = iconDecorator.getUnSelectedImageWidth();
        int height = iconDecorator.getUnSelectedImageHeight();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.leftMargin = iconDecorator.getIconXMargin();
        layoutParams.rightMargin = iconDecorator.getIconXMargin();
        layoutParams.topMargin = iconDecorator.getIconYMargin();
        layoutParams.bottomMargin = iconDecorator.getIconYMargin();
        icon.setLayoutParams(layoutParams);
        return icon;
    }

    public static ImageView createPhoto(Context context, String iconUrl, int defaultIconId, IconDecorator iconDecorator) {
        ImageView icon;
        // If the decorator says the image is not remote, iconUrl is ignored and defaultIconId is
        // shown as a local resource; otherwise this branch builds the same view as createWebIcon.
        if (!iconDecorator.isImageFromRemote()) {
            icon = createIcon(context, defaultIconId, iconDecorator);
        } else {
            icon = new ImageView(context);
            setRemoteImage(icon, context, iconUrl, defaultIconId);
            icon.setScaleType(ImageView.ScaleType.FIT_XY);
            int width = iconDecorator.getUnSelectedImageWidth();
            int height = iconDecorator.getUnSelectedImageHeight();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            layoutParams.leftMargin = iconDecorator.getIconXMargin();
            layoutParams.rightMargin = iconDecorator.getIconXMargin();
            layoutParams.topMargin = iconDecorator.getIconYMargin();
            layoutParams.bottomMargin = iconDecorator.getIconYMargin();
            icon.setLayoutParams(layoutParams);
        }
        return icon;
    }

    /**
     * 将图标标记为已选中
     *
     * @param icon          图标
     * @param iconId        自定义选中图标
     * @param iconDecorator 图标装饰器
     */
    public static void setSelected(ImageView icon, int iconId, IconDecorator iconDecorator) {
        setImageResource(icon, iconId);
        // Relies on layout params already set by one of the create methods; on an icon that has
        // none, getLayoutParams() returns null here. Changing the params in place does not trigger
        // a new measure, which is why requestLayout follows.
        icon.getLayoutParams().width = iconDecorator.getSelectedImageWidth();
        icon.getLayoutParams().height = iconDecorator.getSelectedImageHeight();
        icon.requestLayout();
    }

    /**
     * 将图标标记为未选中
     *
     * @param icon          图标
     * @param iconId        自定义未选中图标
     * @param iconDecorator 图标装饰器
     */
    public static void setUnSelected(ImageView icon, int iconId, IconDecorator iconDecorator) {
        setImageResource(icon, iconId);
        icon.getLayoutParams().width = iconDecorator.getUnSelectedImageWidth();
        icon.getLayoutParams().height = iconDecorator.getUnSelectedImageHeight();
        icon.requestLayout();
    }

    /**
     * 设置图标
     *
     * @param icon   图标
     * @param iconId 图标
     */
    private static void setImageResource(ImageView icon, int iconId) {
        // Resource ids are positive, so zero or a negative value means keep the current image. For
        // example, setSelected(icon, 0, d) still resizes the icon to the selected size but leaves
        // its drawable unchanged.
        if (iconId > 0) {
            icon.setImageResource(iconId);
        }
    }

    private static void setRemoteImage(ImageView imageView, Context context, String url, final int defaultIconId) {
        Meteor.with(context).loadImage(url, imageView, defaultIconId);
    }
}
