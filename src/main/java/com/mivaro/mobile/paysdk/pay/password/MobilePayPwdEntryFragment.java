/*
 * Shows the intro screen for opening the payment password and sets its title. Its button replaces
 * this screen with MobilePayPwdSetFragment, forwards the same arguments and tags the new fragment
 * with its simple class name so MobilePayPwdActivity can find it for key handling.
 */
package com.mivaro.mobile.paysdk.pay.password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;

public class MobilePayPwdEntryFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.paysdk_mobile_pwd_entery, null);
        disableClicks(rootView);
        ((MobilePayPwdActivity) getActivity()).setHeadTitle(ResourceUtils.getString(R.string.paysdk_mobile_pwd_title_yfb));
        rootView.findViewById(R.id.paysdk_pwd_open_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobilePayPwdSetFragment fragment = new MobilePayPwdSetFragment();
                // The arguments passed on carry the intent extras through to the set step, which
                // adds the password to them before registering it.
                fragment.setArguments(getArguments());
                ((MobilePayPwdActivity) getActivity()).replaceFragment(fragment, MobilePayPwdSetFragment.class.getSimpleName(), true);
            }
        });
        return rootView;
    }
}
