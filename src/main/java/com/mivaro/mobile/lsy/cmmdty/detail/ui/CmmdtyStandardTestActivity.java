/*
 * Builds StandardParams from two intent extras, sets the source to "bShopHome", opens the standard
 * page and closes at once. The extras are not checked, so a missing one is passed on as null.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.ui;

import android.os.Bundle;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.SuningIntent;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.StandardParams;

public class CmmdtyStandardTestActivity extends SuningLsyBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String cmmdtyCode = getIntent().getStringExtra("");
        String distributorCode = getIntent().getStringExtra("distributorCode");
        StandardParams params = new StandardParams();
        params.setDistributorCode(distributorCode);
        params.setCmmdtyCode(cmmdtyCode);
        params.setFromWhere("bShopHome");
        new SuningIntent(this).toCmmdtyStandardPage(params);
        finish();
    }
}
