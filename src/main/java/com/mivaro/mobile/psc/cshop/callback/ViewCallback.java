/*
 * Lets views report clicks, selections and generic numbered events with a typed payload.
 */
package com.mivaro.mobile.psc.cshop.callback;

import android.view.View;

public interface ViewCallback {

    void onViewClick(View view, String event);

    void onViewSelect(View view, String selectType, String selectValue);

    <T> void onViewEvent(View view, int event,T params);

}
