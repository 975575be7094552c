/*
 * Empty subclass of BaseRespBean that gives address-edit responses their own type.
 */
package com.mivaro.mobile.psc.myinfo.receiveaddr.model;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

public class ReceiveAddressEditModel extends BaseRespBean {
	
}
