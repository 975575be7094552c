/*
 * Opens the commodity detail page from intent extras, then closes at once. It passes both codes
 * when "distributorCode" is present, only the commodity code otherwise, and opens nothing when the
 * commodity code is empty.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.SuningIntent;

public class CmmdtyDetailTestActivity extends SuningLsyBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String cmmdtyCode = getIntent().getStringExtra("");
        String distributorCode = getIntent().getStringExtra("distributorCode");
        if (!TextUtils.isEmpty(cmmdtyCode) && !TextUtils.isEmpty(distributorCode)) {
            new SuningIntent(this).toCommodityDetail(distributorCode, cmmdtyCode);
        } else if (!TextUtils.isEmpty(cmmdtyCode)) {
            new SuningIntent(this).toCommodityDetail(cmmdtyCode);
        }
        finish();
    }
}
