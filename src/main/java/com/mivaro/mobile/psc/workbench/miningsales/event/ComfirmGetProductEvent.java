/*
 * Event that carries an integer type code. The code is fixed at construction and read back through
 * getEventType; TYPE_GET_PRODUCT holds 0.
 */
package com.mivaro.mobile.psc.workbench.miningsales.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class ComfirmGetProductEvent extends SuningEvent{
	public static int TYPE_GET_PRODUCT=0;
	private int type;

	public ComfirmGetProductEvent(int type) {
		super();
		this.type=type;
	}

	public int getEventType(){
		return type;
	}
}
