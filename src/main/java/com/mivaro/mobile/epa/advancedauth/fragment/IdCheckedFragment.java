/*
 * Puts a face liveness check behind an agreement checkbox: ticking the box enables the liveness
 * button, and the agreement link opens AdvancedAuthTreatyActivity. Pressing the button records a
 * click statistic and hands control to LivenessUtil with mode value 1 and a callback. When that
 * callback confirms, the result check goes back to the hosting AdvancedAuthActivity, so the
 * fragment must live inside that activity.
 */
package com.mivaro.mobile.epa.advancedauth.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.epa.advancedauth.View.ProgressDialog2;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthActivity;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthTreatyActivity;
import com.mivaro.mobile.faceid.util.StatisticsUtil;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.faceid.ILiveness;
import com.mivaro.mobile.faceid.LivenessUtil;

public class IdCheckedFragment extends Fragment implements View.OnClickListener{
    /**
     * Kept as a field so the checkbox listener can toggle it after onCreateView returns.
     */
    private TextView faceLiveView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.advanced_auth_fragment_idchecked, null);
        faceLiveView = (TextView)view.findViewById(R.id.to_face_live);
        faceLiveView.setOnClickListener(this);
        ((CheckBox)view.findViewById(R.id.checkBox)).setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The enabled state follows the checkbox on every change; the state before the
                // first change comes from the layout.
                if (isChecked){
                    faceLiveView.setEnabled(true);
                } else {
                    faceLiveView.setEnabled(false);
                }
            }
        });
        view.findViewById(R.id.treaty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), AdvancedAuthTreatyActivity.class));
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        StatisticsUtil.trackClick(getString(R.string.sn_740001));
        LivenessUtil.instance.callLiveness(getActivity(), new ILiveness() {
            @Override
            public void confirm() {
                // The guard checks the activity LivenessUtil currently holds, not this fragment's
                // host, because the progress dialog is shown on that activity's fragment manager;
                // a destroyed activity gets neither the dialog nor the result check.
                if (!ActivityLifeCycleUtil.isActivityDestory(LivenessUtil.instance.getActivity())){
                    ProgressDialog2.show2(LivenessUtil.instance.getActivity().getFragmentManager(), "", false);
                    ((AdvancedAuthActivity)getActivity()).checkLivenessResult();
                }
            }
        }, 1);
    }
}
