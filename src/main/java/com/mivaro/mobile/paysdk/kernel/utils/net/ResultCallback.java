/*
 * Generic single-method callback that hands one result of type T to its caller.
 */
package com.mivaro.mobile.paysdk.kernel.utils.net;

public interface ResultCallback<T> {
	
	void onResult(T result);

}
