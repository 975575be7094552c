package com.mivaro.mobile.epa.rxdcommonsdk.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.mivaro.mobile.epa.rxdcommonsdk.R;

/**
 * Base of the loan screens: one fragment area (fl_fragment_content) that subclasses fill.
 */
public abstract class RxdBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rxd_common);
    }

    /** Shows fragment in the fragment area, under tag; a fragment already there under tag stays. */
    public void addFragment(Fragment fragment, String tag) {
        if (getFragmentManager().findFragmentByTag(tag) == null) {
            getFragmentManager().beginTransaction().add(R.id.fl_fragment_content, fragment, tag).commitAllowingStateLoss();
        }
    }
}
