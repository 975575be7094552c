package com.mivaro.mobile.paysdk.pay.sdklogin.view;

import android.os.Bundle;

/**
 * A sign-in tab page: an MVP page whose presenter is its sign-in request (kept as the requester).
 */
public abstract class SdkLoginBaseFragment extends SdkMvpFragment<Object> {
    protected Object requester;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requester = presenter;
    }
}
