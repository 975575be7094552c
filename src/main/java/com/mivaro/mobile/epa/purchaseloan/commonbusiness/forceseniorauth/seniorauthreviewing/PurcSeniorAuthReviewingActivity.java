/*
 * Shell activity whose only work is to place a SeniorAuthReviewingFragment, tagged with the
 * fragment's companion tag.
 */
package com.mivaro.mobile.epa.purchaseloan.commonbusiness.forceseniorauth.seniorauthreviewing;

import android.os.Bundle;

import com.mivaro.mobile.epa.rxdcommonsdk.base.RxdBaseActivity;

/**
 * ClassName: PurcSeniorAuthReviewingActivity
 * PackageName:com.mivaro.mobile.epa.purchaseloan.commonbusiness.forceseniorauth.seniorauthreviewing
 */
public final class PurcSeniorAuthReviewingActivity extends RxdBaseActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the base activity is set up before the fragment is added.
        addFragment(new SeniorAuthReviewingFragment(), SeniorAuthReviewingFragment.Companion.getTag());
    }
}
