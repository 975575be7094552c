/*
 * Serializable bean of text fields describing where a chat session was opened from and the shop,
 * product and order it concerns; it stores each value as set, with no parsing or checking.
 */
package com.mivaro.mobile.lsy.base.bean;

import java.io.Serializable;

/**
 * 描述：进入云信客服会话时带上的店铺、商品与订单信息
 */
public class YunXinCShopBean implements Serializable {

    /**
     * Fixed serial version so an instance passed in serialized form reads back after compatible
     * changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The page the user came from, as a caller-chosen string.
     */
    private String comeFrompage;
    /**
     * Shop code and name identify the shop the session is about.
     */
    private String shopCode;
    private String shopName;
    /**
     * Product id, name, price and image; the price is text, so its format and currency are
     * whatever the caller set.
     */
    private String productId;
    private String goodsName;
    private String goods_price;
    private String productImg;
    /**
     * Order fields; the underscored names carry through to their getters and setters, e.g.
     * getOrder_cost, so bean-property tools see the underscored names.
     */
    private String orderCode;
    private String order_productCode;
    /**
     * Cost, status and datetime are strings too; no date or number type is enforced.
     */
    private String order_cost;
    private String order_status;
    private String order_datetime;

    public String getComeFrompage() {
        return comeFrompage;
    }

    public void setComeFrompage(String comeFrompage) {
        this.comeFrompage = comeFrompage;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrder_productCode() {
        return order_productCode;
    }

    public void setOrder_productCode(String order_productCode) {
        this.order_productCode = order_productCode;
    }

    public String getOrder_cost() {
        return order_cost;
    }

    public void setOrder_cost(String order_cost) {
        this.order_cost = order_cost;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_datetime() {
        return order_datetime;
    }

    public void setOrder_datetime(String order_datetime) {
        this.order_datetime = order_datetime;
    }
}
