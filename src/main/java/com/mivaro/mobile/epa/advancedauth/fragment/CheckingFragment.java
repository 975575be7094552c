/*
 * Shows the pending-review screen inside AdvancedAuthActivity: creating the view sets the
 * activity's result code to 1, and the single confirm button records a click statistic and closes
 * the whole activity.
 */
package com.mivaro.mobile.epa.advancedauth.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthActivity;
import com.mivaro.mobile.faceid.util.StatisticsUtil;

/**
 * 认证审核中页面
 */

public class CheckingFragment extends Fragment implements View.OnClickListener{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast on the next line means this fragment works only when hosted by
        // AdvancedAuthActivity.
        View view = inflater.inflate(R.layout.advanced_auth_fragment_checking, null);
        ((AdvancedAuthActivity)getActivity()).setResultCode(1);
        view.findViewById(R.id.confirm).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        StatisticsUtil.trackClick(getString(R.string.sn_740005));
        getActivity().finish();
    }
}
