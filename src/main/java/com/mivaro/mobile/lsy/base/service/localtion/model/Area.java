package com.mivaro.mobile.lsy.base.service.localtion.model;

/**
 * 描述：地址选择中的一级区域：省 1、市 2、区 3、镇 4、门店 5
 */
public interface Area {

    String getName();

    int getType();
}
