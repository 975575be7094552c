package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import java.util.List;

/**
 * 配送安装列表的一件商品：商品、是否显示及可否预约配送与安装、提示、可选时间
 */
public class InstallItem {
    private InstallProduct product;
    private String showDeliver;
    private String deliverBookable;
    private String deliverHint;
    private String deliverNotice;
    private List<DeliveryDateBean> deliverTimeOptions;
    private String showInstall;
    private String installBookable;
    private String installHint;
    private List<DeliveryDateBean> installTimeOptions;

    public InstallProduct getProduct() {
        return product;
    }

    public String getShowDeliver() {
        return showDeliver;
    }

    public String getDeliverBookable() {
        return deliverBookable;
    }

    public String getDeliverHint() {
        return deliverHint;
    }

    public String getDeliverNotice() {
        return deliverNotice;
    }

    public List<DeliveryDateBean> getDeliverTimeOptions() {
        return deliverTimeOptions;
    }

    public String getShowInstall() {
        return showInstall;
    }

    public String getInstallBookable() {
        return installBookable;
    }

    public String getInstallHint() {
        return installHint;
    }

    public List<DeliveryDateBean> getInstallTimeOptions() {
        return installTimeOptions;
    }
}
