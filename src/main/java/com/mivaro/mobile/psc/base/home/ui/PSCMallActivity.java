/*
 * Activity that places a new MallFragment in its container on creation and shows a toast when no
 * network is available. On pause, it tells the fragment it is hidden through onHide.
 */
package com.mivaro.mobile.psc.base.home.ui;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;

public class PSCMallActivity extends SuningActivity {

    private MallFragment categoryFragment;

    @Override
    public String getPagerStatistics() {
        return "商城-***";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_psc_category_container);
        showCategory();
        if (!isNetworkAvailable()) {
            displayToast(getString(R.string.eva_net_error));
        }
    }

    private void showCategory() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        categoryFragment = new MallFragment();
        // replace removes any fragment already in the container, so each onCreate swaps in a fresh
        // MallFragment.
        transaction.replace(R.id.overseas_layout, categoryFragment);
        transaction.commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (categoryFragment != null) {
            categoryFragment.onHide();
        }
    }
}
