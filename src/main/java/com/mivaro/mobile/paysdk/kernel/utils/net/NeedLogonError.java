/*
 * Marker Volley error returned when response headers signal a lost session.
 */
package com.mivaro.mobile.paysdk.kernel.utils.net;

import com.android.volley.VolleyError;

public class NeedLogonError extends VolleyError {
	public NeedLogonError() {
		super();
	}


}
