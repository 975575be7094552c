package com.mivaro.mobile.user.shippingaddress.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * Answer of the modify address request: its code and message say whether the address was saved.
 */
public class ModifyShippingAddressResp extends BaseRespBean {
}
