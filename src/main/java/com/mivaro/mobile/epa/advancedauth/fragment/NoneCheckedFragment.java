/*
 * Starts identity verification from scratch: an agreement checkbox enables the card-scan button,
 * and the agreement link opens AdvancedAuthTreatyActivity. Pressing the button records a click
 * statistic and starts IdCardScanLauncher; once the scan confirms, the host AdvancedAuthActivity
 * uploads the images and submits them, reporting back to authCallback. A "0000" reply closes the
 * scanner and moves to IdResultFragment, passing the recognised ID text under an empty-string key
 * plus the validity start and end, which are the keys IdResultFragment reads.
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
import com.mivaro.mobile.epa.advancedauth.bean.BasicBean;
import com.mivaro.mobile.epa.advancedauth.bean.CertInfoBean;
import com.mivaro.mobile.epa.advancedauth.service.AdvancedAuthService;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthActivity;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthTreatyActivity;
import com.mivaro.mobile.faceid.util.StatisticsUtil;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.faceid.IdCardScanLauncher;
import com.mivaro.mobile.faceid.LivenessCallback;

public class NoneCheckedFragment extends Fragment implements View.OnClickListener{
    private AdvancedAuthService authService;
    /**
     * Held as a field so the checkbox listener can enable or disable it later.
     */
    private TextView toCardIdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.advanced_auth_fragment_nonechecked, null);
        toCardIdView = (TextView)view.findViewById(R.id.toCardId);
        toCardIdView.setOnClickListener(this);
        ((CheckBox)view.findViewById(R.id.checkBox)).setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The button's enabled state follows the checkbox on every change.
                if (isChecked){
                    toCardIdView.setEnabled(true);
                } else {
                    toCardIdView.setEnabled(false);
                }
            }
        });
        view.findViewById(R.id.treaty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), AdvancedAuthTreatyActivity.class));
            }
        });
        authService = new AdvancedAuthService();
        return view;
    }

    @Override
    public void onClick(View v) {
        StatisticsUtil.trackClick(getString(R.string.sn_740003));
        IdCardScanLauncher.instance.startScan(getActivity(), new LivenessCallback() {
            @Override
            public void confirm() {
                // The guard checks the scanner's activity, since the upload is started from that
                // screen; the cast requires this fragment's host to be AdvancedAuthActivity.
                if (!ActivityLifeCycleUtil.isActivityDestory(IdCardScanLauncher.instance.getActivity())) {
                    ((AdvancedAuthActivity) getActivity()).uploadIdCardAndSubmit(authCallback);
                }
            }
        });
    }

    private AdvancedAuthService.AuthCallback authCallback = new AdvancedAuthService.AuthCallback() {
        @Override
        public void onSuccess(BasicBean response) {
            // Dismissed before the lifecycle guard so the dialog closes even if this fragment was
            // destroyed in the meantime.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (!ActivityLifeCycleUtil.isFragmentDestory(getActivity(), NoneCheckedFragment.this)) {
                if ("0000".equals(response.getResponseCode())) {
                    // On success the scanner is closed before the result screen is shown; on any
                    // other code it stays open and only displays the server message.
                    IdCardScanLauncher.instance.finish(getActivity());
                    CertInfoBean certInfoBean = new CertInfoBean(response.getJSONObjectData());
                    Bundle args = new Bundle();
                    args.putString("", certInfoBean.idResult);
                    args.putString("certValidityStart", certInfoBean.certValidityStart);
                    args.putString("certValidityEnd", certInfoBean.certValidityEnd);
                    Fragment fragment = new IdResultFragment();
                    fragment.setArguments(args);
                    ((AdvancedAuthActivity) getActivity()).showFragment(fragment, "IDRESULT", true);
                } else {
                    IdCardScanLauncher.instance.showMessage(response.getResponseMsg());
                }
            }
        }

        @Override
        public void onFail(String failMsg) {
            // Transport failures show the message on the scanner screen, which is left open.
            IdCardScanLauncher.instance.showMessage(failMsg);
            ProgressViewDialog.getInstance().dismissProgressDialog();
        }
    };

}
