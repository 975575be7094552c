/*
 * Holds one order item as a robot message carries it: name, picture, price, count and status, all
 * kept as strings exactly as received.
 */
package com.mivaro.mobile.yunxin.common.bean.robot;

/**
 * An order item card that the robot sends.
 */
public class RobotOrderItemCard {
    private String name;
    private String image;
    private String price;
    private String size;
    private String status;

    /**
     * Leaves every field null until its setters are called.
     */
    public RobotOrderItemCard() {
    }

    /**
     * size is the item's count.
     */
    public RobotOrderItemCard(String name, String image, String price, String status, String size) {
        // The arguments put status before size, unlike the field order, so callers passing values
        // by position must keep that order.
        this.name = name;
        this.image = image;
        this.price = price;
        this.status = status;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
