package com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget;

/**
 * Told when a wheel's current item changes.
 */
public interface OnWheelChangedListener2 {
    void onChanged(WlWheelView wheelView, int oldValue, int newValue);
}
