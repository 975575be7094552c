package com.mivaro.mobile.components.view.tabmenu;

import android.content.Context;

/**
 * Creates the view for each tab; every call returns a new DefaultMenuItemView.
 */
public class ItemStyleFactory {

    public static final int STYLE_TYPE_SIMPLE = 0;

    public static final int STYLE_TYPE_DJH = 1;

    public static final int STYLE_TYPE_ZSQ = 2;

    public MenuItemView buildMenuView(Context context,int itemStyle){
        DefaultMenuItemView itemView = new DefaultMenuItemView(context);
        return itemView;
    }

}
