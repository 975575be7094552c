package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.mivaro.mobile.lsy.sales.rebate.base.BaseRebateParams;

/**
 * Description:运费补贴参数实体
 */
public class FreightSubsidiesParams extends BaseRebateParams {
}
