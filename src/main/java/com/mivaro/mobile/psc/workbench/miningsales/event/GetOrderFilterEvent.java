/*
 * Event that carries six string filter values for an order query: id, order channel, query start
 * and end, creator and store ids. The constructor sets all six at once, and each one can be read
 * or replaced later through its getter and setter. The event stores values exactly as given, with
 * no checks, so null or empty strings pass through unchanged.
 */
package com.mivaro.mobile.psc.workbench.miningsales.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class GetOrderFilterEvent extends SuningEvent {
	private String id;
	private String orderChannel;
	private String queryStartData;
	private String queryEndData;
	private String creator;
	private String storeIds;

	public String getStoreIds() {
		return storeIds;
	}

	public void setStoreIds(String storeIds) {
		this.storeIds = storeIds;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getQueryStartData() {
		return queryStartData;
	}

	public void setQueryStartData(String queryStartData) {
		this.queryStartData = queryStartData;
	}

	public String getQueryEndData() {
		return queryEndData;
	}

	public void setQueryEndData(String queryEndData) {
		this.queryEndData = queryEndData;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getOrderChannel() {
		return orderChannel;
	}

	public void setOrderChannel(String orderChannel) {
		this.orderChannel = orderChannel;
	}

	/**
	 * Arguments are assigned in the same order as they are declared, so callers must keep the
	 * start-before-end order when they pass the query range.
	 */
	public GetOrderFilterEvent(String id, String orderChannel, String queryStartData, String queryEndData, String creator, String storeIds) {
		super();
		this.id = id;
		this.orderChannel = orderChannel;
		this.queryStartData = queryStartData;
		this.queryEndData = queryEndData;
		this.creator = creator;
		this.storeIds = storeIds;
	}
}
