/*
 * Hosts CategoryFragment as a full screen with its back button on, and passes lifecycle events and
 * activity results to it by hand: onResume calls onShow, onPause calls onHide, and
 * onActivityResult forwards to the fragment.
 */
package com.mivaro.mobile.psc.commodity.category;

import android.content.Intent;
import android.os.Bundle;
import android.app.FragmentTransaction;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;

/**
 * 分类页
 *
 * 
 */

public class PSCCategoryActivity extends SuningActivity {

    /**
     * The fragment that onCreate places in the container; each onCreate builds a new one.
     */
    private CategoryFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_psc_category_container);
        addCategoryFragment();
    }

    private void addCategoryFragment() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        fragment = new CategoryFragment();
        Bundle args = new Bundle();
        // The back button this turns on finishes this activity.
        args.putBoolean("isShowBack", true);
        fragment.setArguments(args);
        ft.replace(R.id.overseas_layout, fragment);
        ft.commit();
    }

    @Override
    protected void onResume() {
        // Shows the fragment, as the home's tabs do, so it loads the categories of the main channel.
        super.onResume();
        if(fragment != null){
            fragment.onShow();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(fragment != null){
            fragment.onHide();
        }
    }

    @Override
    public String getPagerStatistics() {
        return "分类_103";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(fragment != null){
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
