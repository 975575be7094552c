/*
 * Shows the entry page for the simple payment password inside MobilePayPwdActivity, which both
 * casts require as host. It sets the header title, and its open button swaps in SetPwdFragment on
 * the back stack.
 */
package com.mivaro.mobile.paysdk.pay.password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;

public class OpenPwdFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_mobile_pwd_entery, null);
        disableClicks(view);
        ((MobilePayPwdActivity) getActivity()).setHeadTitle(
                ResourceUtils.getString(R.string.paysdk_mobile_pwd_title_yfb));
        view.findViewById(R.id.paysdk_pwd_open_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetPwdFragment pwdFragment = new SetPwdFragment();
                // The same arguments travel on: SetPwdFragment adds the encrypted password to
                // them, and PasswordRequest reads payOrderId and uuid from them.
                pwdFragment.setArguments(getArguments());
                ((MobilePayPwdActivity) getActivity()).replaceFragment(pwdFragment,
                        pwdFragment.getClass().getSimpleName(), true);
            }
        });
        return view;
    }

}
