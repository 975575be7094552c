/*
 * Hosts the cart fragment declared in its layout and asks it to refresh whenever the activity
 * resumes again; the first onResume only clears a flag, so onShow is skipped on initial display.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.ui;

import android.os.Bundle;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.service.ebuy.service.base.event.UserEvent;

public class PSCShopcartActivity extends SuningActivity {

    PSCShopcartFragment shopcartFragment;

    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.psc_activity_cart1_list);

        shopcartFragment = (PSCShopcartFragment) getFragmentManager().findFragmentById(R.id.fragment_shopcart_load);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // With a null fragment the else branch still runs, so the flag is cleared either way.
        if (null != shopcartFragment && !firstResume) {
            shopcartFragment.onShow();
        } else {
            firstResume = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onSuningEvent(UserEvent event) {
        super.onSuningEvent(event);
        // Only logs the login state; the fragment is not told about user events here.
        SuningLog.d(TAG, " onSuningEvent: " + isLogin() + " shopcartFragment");
    }

    @Override
    public String getPagerStatistics() {
        return "pageid:lsysh0003_pgcate:10009_pgtitle:购物车1_lsyshopid_roleid";
    }
}
