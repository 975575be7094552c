package com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget;

import java.util.Map;

/**
 * Told what a picker's user chose, by name ("data", or "province", "city" and "county").
 */
public interface OnPickedListener {
    void onPicked(Map<String, String> result);
}
