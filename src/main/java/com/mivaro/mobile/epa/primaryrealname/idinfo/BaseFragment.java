package com.mivaro.mobile.epa.primaryrealname.idinfo;

import android.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.primaryrealname.activity.BaseActivity;

/**
 * A page of the real-name screens, hosted in BaseActivity's fragment area: it moves to the next
 * page through its activity.
 */
public class BaseFragment extends Fragment {

    public void replaceFragment(Fragment fragment, String tag, boolean addToBack) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).replaceFragment(fragment, tag, addToBack);
        }
    }

    /** The page's root takes the taps, so they don't reach the pages beneath it. */
    public void setupClickIntercept(View view) {
        view.setClickable(true);
    }
}
