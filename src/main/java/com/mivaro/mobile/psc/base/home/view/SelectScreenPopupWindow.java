/*
 * Shows the select-screen popup layout as this activity's content once the base class has run its
 * own onCreate.
 */
package com.mivaro.mobile.psc.base.home.view;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;

public class SelectScreenPopupWindow extends SuningActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.popup_select_screen);
    }
    @Override
    public void onClick(View v) {

    }
}
