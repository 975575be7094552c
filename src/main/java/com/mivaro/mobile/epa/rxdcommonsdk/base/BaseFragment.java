package com.mivaro.mobile.epa.rxdcommonsdk.base;

import android.app.Fragment;

/**
 * Base of the fragments that RxdBaseActivity hosts.
 */
public abstract class BaseFragment extends Fragment {
}
