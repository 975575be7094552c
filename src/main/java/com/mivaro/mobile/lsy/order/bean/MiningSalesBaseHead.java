package com.mivaro.mobile.lsy.order.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * The head of the order interfaces' answers: code and msg ("000000" is success), with each
 * answer's own body in its subclass.
 */
public class MiningSalesBaseHead extends BaseRespBean {
}
