/*
 * Adds no members; every field and method comes from BaseRebateParams.
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.mivaro.mobile.lsy.sales.rebate.base.BaseRebateParams;

public class RuleRebateDetailParams extends BaseRebateParams{
}
