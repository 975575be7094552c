/*
 * Hosts MSTNewShopcartFragment, which is declared in the layout, and marks it as shown from an
 * activity. On every resume except the first it calls the fragment's onShow, and on destroy it
 * records a tracking event.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.ui;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.ElementTrackIds;

public class MSTNewShopcartActivity extends SuningLsyBaseActivity {
    public static ChangeQuickRedirect quickRedirect;
    MSTNewShopcartFragment shopcartFragment;
    /**
     * True only until the first onResume clears it.
     */
    private boolean resumed = true;

    @Override
    public String getStatisticsTitle() {
        return "pageid:lsypos00015_pgcate:10009_pgtitle:购物车1_lsyshopid_roleid";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 23315, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.lsy_transaction_mst_activity_cart1_list);
            this.shopcartFragment = (MSTNewShopcartFragment) getFragmentManager().findFragmentById(R.id.fragment_shopcart_load);
            this.shopcartFragment.setFromActivity(true);
            initBar(false);
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23316, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            // On the first resume resumed is true, so it is cleared and onShow is skipped, because
            // onCreate has only just set the fragment up. Every later resume calls onShow. A null
            // fragment also skips onShow.
            if (this.shopcartFragment == null || this.resumed) {
                this.resumed = false;
            } else {
                this.shopcartFragment.onShow();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23317, new Class[0], Void.TYPE).isSupported) {
            // The tracking event is sent before super.onDestroy runs.
            StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele150101);
            super.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23318, new Class[0], Void.TYPE).isSupported) {
            super.onPause();
        }
    }
}
