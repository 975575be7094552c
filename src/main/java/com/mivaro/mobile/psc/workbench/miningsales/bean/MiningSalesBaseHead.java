package com.mivaro.mobile.psc.workbench.miningsales.bean;

import com.mivaro.mobile.psc.common.bean.BaseRespBean;

/**
 * The head of the workbench order interfaces' answers: code and msg ("000000" is success), with
 * each answer's own body in its subclass.
 */
public class MiningSalesBaseHead extends BaseRespBean {
}
