package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCBaseResp;

/**
 * Answer of the change of an order's arrival date: code and msg ("000000" is success).
 */
public class PSCUpdateArrivalDateResp extends PSCBaseResp {
}
