/*
 * Shows a static placeholder screen with a titled header and a back control, with the satellite
 * menu hidden.
 */
package com.mivaro.mobile.psc.base.development;

import android.content.Context;
import android.os.Bundle;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;

/**
 * 标题：待开发
 */
public class PendingDevelopmentActivity extends SuningActivity {

    private Context activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_psc_pend_develop, true);
        setHeaderTitle(getResources().getString(R.string.pend_develop));
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        activity = this;
    }

    @Override
    public String getPagerStatistics() {
        // An empty string is returned as this page's statistics name.
        return "";
    }

}
