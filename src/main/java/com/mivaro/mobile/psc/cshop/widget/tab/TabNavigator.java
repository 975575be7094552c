/*
 * Drives tabs that already exist in the activity's layout. setup looks up a title TextView, an
 * icon ImageView and a clickable RelativeLayout for each index from the given id arrays. It
 * applies the optional colour strings from TopNaviConfig and attaches a click listener for each
 * index. The base class's selection logic then calls the two hooks here. Each hook recolours the
 * title and the icon view for its index and forwards the index to the optional TabSwitchListener.
 * setup must run before bind and notifyInitialSelection, because the hooks index into the arrays
 * it fills.
 */
package com.mivaro.mobile.psc.cshop.widget.tab;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.cshop.model.home.TopNaviConfig;

/**
 * 常规TabNavigator
 *      setup方法配置Tab的标题与图标
 *      bind方法配置ViewPager与ViewPager适配器Adapter，用于生成联动的ViewPager与TabNavigator
 * Methods:
 *      bind方法 联立ViewPager与TabNavigator
 *      setup方法 设置Tab内容
 */
public class TabNavigator extends BaseTabNavigator<TabNavigator> {
    private TextView[] titleViews;
    private ImageView[] iconViews;
    private RelativeLayout[] tabViews;
    private LinearLayout tabContainer;
    private TabSwitchListener listener;
    private Activity activity;

    public TabNavigator() {
    }

    public TabNavigator setup(Activity activity, int containerId,
                              int[] btnIds, int[] titleIds, int[] iconIds,
                              TabSwitchListener listener, TopNaviConfig config) {
        // Only the title and icon counts are compared. btnIds must still hold at least as many ids
        // as titleIds, or the loop fails on an index it does not have.
        if (titleIds.length != iconIds.length) {
            throw new RuntimeException("Tab Illegal Argument Error");
        }

        this.activity = activity;
        this.listener = listener;
        tabContainer = (LinearLayout) activity.findViewById(containerId);
        titleViews = new TextView[titleIds.length];
        iconViews = new ImageView[iconIds.length];
        tabViews = new RelativeLayout[titleIds.length];
        // Without a config, the three colour strings stay null, the resource defaults apply, and
        // the container keeps its layout background.
        if (config != null) {
            bgColor = config.getTopNaviBgColor();
            fontColor = config.getTopNaviFontColor();
            selectColor = config.getTopNaviFontSelectColor();
            // An empty string falls back to white. Otherwise Color.parseColor needs a form such as
            // "#RRGGBB" or "#AARRGGBB", and it throws IllegalArgumentException on text it cannot
            // parse.
            tabContainer.setBackgroundColor(TextUtils.isEmpty(bgColor) ? Color.WHITE : Color.parseColor(bgColor));
        }
        for (int i = 0; i < titleViews.length; i++) {
            titleViews[i] = (TextView) activity.findViewById(titleIds[i]);
            // Every tab starts in the unselected colour. The selected colour appears only once a
            // hook runs.
            titleViews[i].setTextColor(TextUtils.isEmpty(fontColor) ?
                    ContextCompat.getColor(titleViews[i].getContext(), R.color.cshop_color_333333) : Color.parseColor(fontColor));
            iconViews[i] = (ImageView) activity.findViewById(iconIds[i]);
            tabViews[i] = (RelativeLayout) activity.findViewById(btnIds[i]);
            // Each listener carries its index, so clicking the third tab view selects index 2.
            tabViews[i].setOnClickListener(new TabClickListener(i));
        }
        return this;
    }

    @Override
    protected void onTabSelected(int selectedIndex) {
        // selectColor, or the resource fallback, colours both the title text and the icon view's
        // background. This makes the icon view act as a selection marker.
        titleViews[selectedIndex].setTextColor(TextUtils.isEmpty(selectColor) ?
                ContextCompat.getColor(titleViews[selectedIndex].getContext(), R.color.cshop_color_ff5500)
                : Color.parseColor(selectColor));
        iconViews[selectedIndex].setBackgroundColor(TextUtils.isEmpty(selectColor) ?
                ContextCompat.getColor(titleViews[selectedIndex].getContext(), R.color.cshop_color_ff5500)
                : Color.parseColor(selectColor));
        // Styling is applied before the listener is told, so listeners see the tab already
        // restyled.
        if (listener != null) {
            listener.onTabSelected(selectedIndex);
        }
    }

    @Override
    protected void onTabUnselected(int previousIndex) {
        titleViews[previousIndex].setTextColor(TextUtils.isEmpty(fontColor) ?
                ContextCompat.getColor(titleViews[previousIndex].getContext(), R.color.cshop_color_333333) : Color.parseColor(fontColor));
        // The marker is cleared with a transparent background instead of the unselected font
        // colour.
        iconViews[previousIndex].setBackgroundColor(Color.TRANSPARENT);
        if (listener != null) {
            listener.onTabUnselected(previousIndex);
        }
    }

    /**
     * These values are filled only by setup with a non-null config. They are read on every hook
     * call, so later config changes need another setup.
     */
    private String bgColor;
    private String fontColor;
    private String selectColor;

    public interface TabSwitchListener {
        void onTabSelected(int selectedIndex);

        void onTabUnselected(int previousIndex);
    }

}
