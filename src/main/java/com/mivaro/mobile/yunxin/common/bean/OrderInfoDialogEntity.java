package com.mivaro.mobile.yunxin.common.bean;

import java.io.Serializable;

/**
 * A row of the order list dialog: either an order's head row or one of its items (detail).
 */
public class OrderInfoDialogEntity implements Serializable {
    private boolean detail;
    private OrderItemInfoTitleEntity titleEntity;
    private OrderItemInfoDetailEntity detailEntity;

    public boolean isDetail() {
        return detail;
    }

    public void setDetail(boolean detail) {
        this.detail = detail;
    }

    public OrderItemInfoTitleEntity getTitleEntity() {
        return titleEntity;
    }

    public void setTitleEntity(OrderItemInfoTitleEntity titleEntity) {
        this.titleEntity = titleEntity;
    }

    public OrderItemInfoDetailEntity getDetailEntity() {
        return detailEntity;
    }

    public void setDetailEntity(OrderItemInfoDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
    }
}
