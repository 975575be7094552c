/*
 * Hosts a HomeMallFragment as its only content and warns with a toast when no network is
 * available. The fragment is placed in onCreate and told to hide whenever the activity pauses, so
 * it can react to leaving the screen.
 */
package com.mivaro.mobile.home.ui;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro_mobile.R;

public class PSCMallActivity extends SuningLsyBaseActivity {
    public static ChangeQuickRedirect patchRedirect;
    private HomeMallFragment categoryFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The body, including super.onCreate, runs only when PatchProxy does not handle the call.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 8834, new Class[]{Bundle.class}, Void.TYPE)
                .isSupported) {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.lsy_home_act_psc_category_container);
            setupCategoryFragment();
            // The toast only warns; the fragment has already been added and still loads its
            // content.
            if (!isNetworkAvailable()) {
                displayToast(getString(R.string.lsy_home_eva_net_error));
            }

        }
    }

    private void setupCategoryFragment() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8835, new Class[0], Void.TYPE).isSupported) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            categoryFragment = new HomeMallFragment();
            // replace removes any fragment already in the container, so a re-run does not stack
            // copies.
            ft.replace(R.id.overseas_layout, categoryFragment);
            ft.commit();
        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8836, new Class[0], Void.TYPE).isSupported) {
            super.onPause();
            // categoryFragment stays null if setupCategoryFragment's body was skipped, hence the
            // check.
            if (categoryFragment != null) {
                categoryFragment.onHide();
            }
        }
    }

    @Override
    public String getStatisticsTitle() {
        // Fixed page title reported for statistics.
        return "商城-***";
    }
}
