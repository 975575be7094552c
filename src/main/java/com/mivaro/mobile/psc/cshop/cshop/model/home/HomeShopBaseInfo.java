package com.mivaro.mobile.psc.cshop.cshop.model.home;

import java.io.Serializable;

/**
 * 首页店铺基本信息Model; the shop home body holds it beside its score.
 */
public class HomeShopBaseInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
