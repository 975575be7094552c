/*
 * Wraps the outcome of a query as a status string, a message and an untyped payload that callers
 * must cast. The fields are set only at construction.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

public class PaySdkQueryResult
{
	public static final String TAG="PaySdkQueryResult";
	public static final String PAYSDK_QUERY_SUCCESS="0000";
	private String status = "-1";
	private String message;
	private Object obj;
	
	/**
	 * Leaves status at its default of "-1".
	 */
	public PaySdkQueryResult(String message, Object obj)
	{
		this.message=message;
		this.obj = obj;
	}

	public PaySdkQueryResult(String status, String message, Object obj) {
		super();
		this.status = status;
		this.message = message;
		this.obj = obj;
	}

	public Object getObj() {
		return obj;
	}

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}
}
