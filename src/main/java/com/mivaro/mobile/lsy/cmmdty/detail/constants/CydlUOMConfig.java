/*
 * Builds a static lookup from a request class's fully qualified name to the UOMBean that labels
 * it. The map is filled once, in the static initializer, when the class loads.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.constants;

import com.mivaro.mobile.lsy.base.bean.UOMBean;
import com.mivaro.mobile.lsy.base.service.sale.request.ShopCartNumRequest;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.task.GetEvaluateNumberTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodServerTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsAddToCartTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsDetailTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsStandardTask;

import java.util.HashMap;

/**
 * @classname：CydlUOMConfig
 * @description：UOM
 */
public class CydlUOMConfig {

    /**
     * Keys come from Class.getName, so a lookup must use that exact name. A request class with no
     * entry, such as GoodsWebTask or CmmdtyBookTask, gets null from get. A second put with the
     * same key replaces the first.
     */
    public static HashMap<String,UOMBean> umoBeans =new HashMap<>();


    static {
        // Codes follow sc-<area>-<number>, e.g. sc-gwc1-1004 here and sc-four-1001 to sc-four-1006
        // below.
        umoBeans.put(ShopCartNumRequest.class.getName(),new UOMBean("获取购物车数量","sc-gwc1-1004","购物车1"));

        umoBeans.put(GoodsDetailTask.class.getName(),new UOMBean("四级页", "sc-four-1001", "商品展示-商品基础信息获取失败"));
        umoBeans.put(GoodsStandardTask.class.getName(),new UOMBean("四级页", "sc-four-1003", "商品展示-规格颜色簇获取失败"));
        umoBeans.put(GoodServerTask.class.getName(),new UOMBean("四级页", "sc-four-1004", "商品展示-运费获取失败"));
        umoBeans.put(GetEvaluateNumberTask.class.getName(),new UOMBean("四级页", "sc-four-1005", "商品展示-评价展示获取失败"));
        umoBeans.put(GoodsAddToCartTask.class.getName(),new UOMBean("四级页", "sc-four-1006", "商品展示-加入购物车失败"));


    }
}
