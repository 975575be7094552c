package com.mivaro.mobile.lsy.base.bean;

import java.io.Serializable;

/**
 * 描述：PSC 接口的公共响应：code 与 msg，"000000" 为成功（见 BaseRespBean）
 */
public class PSCBaseResp extends BaseRespBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
