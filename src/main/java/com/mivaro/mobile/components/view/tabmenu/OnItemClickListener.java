/*
 * Public callback that TabMenu invokes after a tab has been selected by a click.
 */
package com.mivaro.mobile.components.view.tabmenu;

public interface OnItemClickListener {

    public void selectTab(int index,MenuItemView menuItemView);

}
