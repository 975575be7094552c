/*
 * Callback handed an int action code and a Bundle.
 */
package com.mivaro.mobile.psc.commodity.detail.callback;

import android.os.Bundle;

public interface DataCallback {

    void onResult(int action, Bundle b);
}
