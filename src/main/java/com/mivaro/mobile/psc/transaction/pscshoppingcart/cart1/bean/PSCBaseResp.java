/*
 * Has no fields of its own: it only adds Serializable, with version id 1, as a base that cart
 * answers extend.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean;

import com.mivaro.mobile.psc.common.bean.BaseRespBean;

import java.io.Serializable;

/**
 * 描述：购物车接口的公共响应：code 与 msg，"000000" 为成功（见 BaseRespBean）
 */
public class PSCBaseResp extends BaseRespBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
