/*
 * Base screen that hosts fragments in the layout_fragment container under a shared title bar.
 * onCreate sets the base layout and captures titleView and the fragment manager, so subclasses
 * must call super.onCreate before using the fragment helpers or the title. The replace helpers
 * swap out the container's current fragment, while the add helpers stack a new one over it.
 */
package com.mivaro.mobile.epa.primaryrealname.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.view.TitleView;

public class BaseActivity extends Activity {
    protected FragmentManager mFragmentManager;
    public TitleView titleView;

    /**
     * Replaces without a back-stack entry, so back does not return to an earlier fragment.
     */
    public void initFragment(Fragment f) {
        replaceFragment(f, null, false);
    }

    public void initFragment(Fragment f, String tag) {
        replaceFragment(f, tag, false);
    }

    public void replaceFragment(Fragment f, boolean addToBack) {
        replaceFragment(f, null, addToBack);
    }

    public void replaceFragment(Fragment f, String tag, boolean addToBack) {
        FragmentTransaction ft = this.mFragmentManager.beginTransaction();
        ft.replace(R.id.layout_fragment, f, tag);
        if (addToBack) {
            // With an unnamed back-stack entry, back undoes this transaction and restores the
            // previous fragment.
            ft.addToBackStack(null);
        }
        // commitAllowingStateLoss lets the commit run after onSaveInstanceState; the change may be
        // lost if the activity is later restored from saved state.
        ft.commitAllowingStateLoss();
    }

    public void addFragment(Fragment f, boolean addToBack) {
        addFragment(f, null, addToBack);
    }

    public void addFragment(Fragment f, String tag, boolean addToBack) {
        FragmentTransaction ft = this.mFragmentManager.beginTransaction();
        ft.add(R.id.layout_fragment, f, tag);
        if (addToBack) {
            ft.addToBackStack(null);
        }
        ft.commitAllowingStateLoss();
    }

    public void removeFragmentByTag(String tag) {
        Fragment f = this.mFragmentManager.findFragmentByTag(tag);
        if (null != f) {
            removeFragment(f);
        }
    }

    public void removeFragment(Fragment f) {
        FragmentTransaction ft = this.mFragmentManager.beginTransaction();
        ft.remove(f);
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prn_sdk_activity_base);
        titleView = (TitleView) findViewById(R.id.title_view);
        this.mFragmentManager = getFragmentManager();
    }

}
