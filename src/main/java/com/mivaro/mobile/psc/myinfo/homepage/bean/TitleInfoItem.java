/*
 * Head item of type 9 pairing the account header data with the grid items shown in the head.
 */
package com.mivaro.mobile.psc.myinfo.homepage.bean;

import java.util.List;

/**
 * 头部条目：账户头部信息及头部宫格设置项
 */

public class TitleInfoItem extends MyInfoItem {
    /**
     * Typed as the MyInfoItem base, so any item kind can be placed here; null until set.
     */
    private List<MyInfoItem> gridSettingInHead;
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
