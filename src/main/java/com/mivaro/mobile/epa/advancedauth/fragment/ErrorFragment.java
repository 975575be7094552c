/*
 * Shows the failed check's page. While its view is built it sets result code 2 on the hosting
 * activity, so the host must be an AdvancedAuthActivity or the cast fails; the confirm button
 * finishes that activity.
 */
package com.mivaro.mobile.epa.advancedauth.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthActivity;

/**
 * The failed check's page: the activity will report FAILURE; confirming closes it.
 */
public class ErrorFragment extends Fragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout root's own layout attributes are not applied here.
        View view = inflater.inflate(R.layout.advanced_auth_fragment_error, null);
        ((AdvancedAuthActivity) getActivity()).setResultCode(2);
        view.findViewById(R.id.confirm).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        getActivity().finish();
    }
}
