/*
 * Shows an on/off switch whose starting state comes from the stored "sdkSwitch" preference, read
 * through PrefUtils with the application instance and off when nothing is stored. Callers use init
 * to load that state and setSwitchListener to receive each later change; the view itself does not
 * write the preference.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.common.utils.PrefUtils;

/**
 * The pay settings' on/off switch: it starts from the stored "sdkSwitch" setting and tells its
 * listener each change.
 */
public class SdkSwitchView extends Switch {

    public SdkSwitchView(Context context) {
        super(context);
    }

    public SdkSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * setChecked notifies any listener already set when the stored value differs from the current
     * state, so calling init after setSwitchListener reports the loaded value as a change.
     */
    public void init() {
        setChecked(PrefUtils.getBoolean(CashierApplication.getInstance(), "sdkSwitch", false));
    }

    /**
     * Replaces any earlier OnCheckedChangeListener; the listener is called without a null check on
     * each toggle, so it must not be null.
     */
    public void setSwitchListener(final SwitchListener listener) {
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onSwitchChanged(isChecked);
            }
        });
    }

    public interface SwitchListener {
        void onSwitchChanged(boolean isOn);
    }
}
