package com.mivaro.mobile.lsy.sales.discount.bean;

public class DiscountOption {

}
