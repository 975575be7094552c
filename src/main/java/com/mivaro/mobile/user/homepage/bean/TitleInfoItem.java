/*
 * Header entry of type 9. It combines an AccountHeaderBean with a list of MyInfoItem entries for
 * the head grid.
 */
package com.mivaro.mobile.user.homepage.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 头部
 *
 */

public class TitleInfoItem extends MyInfoItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Typed as MyInfoItem, so it can hold entries of any item type, not only GridSettingItem.
     */
    private List<MyInfoItem> gridSettingInHead;
    /**
     * Null until setAccountHeaderBean is called.
     */
    private AccountHeaderBean accountHeaderBean;

    public TitleInfoItem() {
        setType(9);
    }

    public List<MyInfoItem> getGridSettingInHead() {
        return gridSettingInHead;
    }

    public void setGridSettingInHead(List<MyInfoItem> gridSettingInHead) {
        this.gridSettingInHead = gridSettingInHead;
    }

    public AccountHeaderBean getAccountHeaderBean() {
        return accountHeaderBean;
    }

    public void setAccountHeaderBean(AccountHeaderBean accountHeaderBean) {
        this.accountHeaderBean = accountHeaderBean;
    }
}
