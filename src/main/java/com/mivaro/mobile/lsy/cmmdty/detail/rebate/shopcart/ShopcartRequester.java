package com.mivaro.mobile.lsy.cmmdty.detail.rebate.shopcart;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.CheckBeforeGoToShopcartParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.DeleteShopcartLineParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.QueryRebateGoodsDetailParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.QueryRebateGoodsListParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.QuerySmartShopcartParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.UpdateShopcartGoodsNumParams;

import java.util.List;

/**
 * 购物车管理添加商品
 */

public interface ShopcartRequester {

    /**
     * 获取购物车信息
     */
    void querySmartShopcart(QuerySmartShopcartParams params );

    /**
     * 商品加购
     */
    void addGoodsToCart(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> goodsList,
                        String provinceCode, String cityCode, String districtCode);

    /**
     * 更新商品数量
     */
    void updateGoodsNum(UpdateShopcartGoodsNumParams params );

    /**
     * 查询商品列表
     */
    void queryGoodsList(QueryRebateGoodsListParams params );

    /**
     * 查询商品详情
     */
    void queryGoodsDetail(QueryRebateGoodsDetailParams params );

    /**
     * 删除商品
     */
    void deleteShopcartLine(DeleteShopcartLineParams params);

    /**
     * 前往购物车前校验
     */
    void checkBeforeGoToShopcart(CheckBeforeGoToShopcartParams params );

}
