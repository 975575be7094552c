package com.mivaro.mobile.psc.myinfo.shippingaddress.bean;

/**
 * Answer to ModifyAddressRequest: only its code, message and success flag.
 */
public class ModifyShippingAddressResp extends BaseRespBean {
}
