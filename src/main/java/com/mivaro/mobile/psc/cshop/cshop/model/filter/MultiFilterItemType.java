/*
 * View-type codes, text 0 and edit 1, that filter items report through getItemViewType.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.filter;

public interface MultiFilterItemType {
    int ITEM_TYPE_TEXT = 0;

    int ITEM_TYPE_EDIT = 1;

    int getItemViewType();
}
