/*
 * Package-private link from each item view back to its TabMenu, set in TabMenu.setData.
 */
package com.mivaro.mobile.components.view.tabmenu;

interface OnMenuItemClick {
    void selectTab(int index,MenuItemView menuItemView);
}
