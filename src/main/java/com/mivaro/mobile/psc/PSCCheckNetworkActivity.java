/*
 * Shows the network-check layout and closes the activity when its back icon is tapped; all other
 * behaviour comes from the base activity.
 */
package com.mivaro.mobile.psc;

import android.os.Bundle;
import android.view.View;

/**
 * 自定义检测网络页面
 */

public class PSCCheckNetworkActivity extends SuningActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psc_activity_check_network);
        findViewById(R.id.category_search_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
