package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.mivaro.mobile.lsy.base.bean.PSCBaseResp;

/**
 * Answer of the change of an order's self-pickup details: code and msg ("000000" is success).
 */
public class PSCUpdateSelfPickupInfoResp extends PSCBaseResp {
}
