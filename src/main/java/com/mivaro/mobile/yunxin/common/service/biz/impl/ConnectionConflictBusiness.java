/*
 * Handles a connection-conflict packet: on an incoming request it halts reconnection through the
 * shared ReconnectAlarm and then broadcasts a conflict action through the EventNotifier singleton.
 * A response packet is only logged and has no other effect.
 */
package com.mivaro.mobile.yunxin.common.service.biz.impl;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.common.service.helper.ReconnectAlarm;
import com.mivaro.mobile.yunxin.common.service.im.event.ConnectAction;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;

import java.util.Map;

/**
 * 连接冲突业务
 * 
 */
public class ConnectionConflictBusiness extends AbstractBusiness {

	/*************************************************************
	 * 
	 * Member variable definition area
	 * 
	 ************************************************************/

	/** 业务标签 **/
	private static final String TAG = "ConnectionConflictBusiness";

	/*************************************************************
	 * 
	 * Constructor definition area
	 * 
	 ************************************************************/
	public ConnectionConflictBusiness(Context context) {
		super(context);
	}

	/*************************************************************
	 * 
	 * Inherits the parent method to achieve function definition
	 * 
	 ************************************************************/
	/**
	 * Gets the business type
	 */
	@Override
	public String getBizType() {
		// Fixed business type code for this handler; the same code also appears in the event text
		// sent by request, so keep the two in step.
		return "0014";
	}

	/**
	 * Request packet sent by aggregated resolution.
	 */
	@Override
	public void request(Packet<Map<String, ?>> packet) {
		SuningLog.d(TAG,"_fun#request: conection conflict message,stop reconnect");
		// Reconnection is stopped before listeners hear of the conflict, so no reconnect attempt
		// is still scheduled when they react.
		ReconnectAlarm.getInstance().stopReconnect();
		// Listeners receive the conflict action with a short text payload that carries the type
		// code.
		EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_CONFLICT,"0014 conflict");
	}

	/**
	 * The aggregation resolves the received server response message.
	 */
	@Override
	public void response(Packet<Map<String, ?>> packet) {
		// Nothing is stopped or broadcast here, unlike request.
		SuningLog.d(TAG,"_fun#response: conection conflict message");
	}

}
