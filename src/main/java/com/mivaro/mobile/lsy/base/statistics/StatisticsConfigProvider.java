/*
 * An abstract source of a page's statistics tables: subclasses implement init and supply the task
 * return-code map and the UOM map.
 */
package com.mivaro.mobile.lsy.base.statistics;

import com.mivaro.mobile.lsy.base.bean.UOMBean;

import java.util.HashMap;

/**
 * 描述：页面的统计配置：任务返回码表与 UOM 表
 */
public abstract class StatisticsConfigProvider {

    public abstract void init();

    public abstract HashMap<String, String> getTaskReturnKeys();

    public abstract HashMap<String, UOMBean> getUomBeans();
}
