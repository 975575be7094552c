package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import java.util.List;

/**
 * 配送安装页的一组商品
 */
public class InstallGroupBean {
    private List<InstallItemBean> items;

    public List<InstallItemBean> getItems() {
        return items;
    }
}
