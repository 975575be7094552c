/*
 * Runs the full verification submission: an agreement checkbox enables the card-scan button, and a
 * confirmed scan shows a progress dialog, uploads the front and back card images through OSSUtils,
 * then submits the returned file ids with the AuthConfig token. Control moves through the
 * callbacks in order: uploadSuccess or uploadFail after the upload, then authCallback after the
 * submission. authCallback picks the next screen from the reply: an empty code shows
 * CheckingFragment, "0000" with flag "true" shows AuthResultFragment, "0000" otherwise shows the
 * message, and any other code shows ErrorFragment.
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
import com.mivaro.mobile.epa.advancedauth.util.AuthConfig;
import com.mivaro.mobile.faceid.util.StatisticsUtil;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OSSUtils;
import com.mivaro.mobile.faceid.IdCardScanLauncher;
import com.mivaro.mobile.faceid.LivenessCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealManCheckedFragment extends Fragment implements View.OnClickListener{
    /**
     * A field so the checkbox listener can toggle its enabled state after onCreateView.
     */
    private TextView toCardIdView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.advanced_auth_fragment_realmanchecked, null);
        toCardIdView = (TextView)view.findViewById(R.id.toCardId);
        toCardIdView.setOnClickListener(this);
        ((CheckBox)view.findViewById(R.id.checkBox)).setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
        return view;
    }

    @Override
    public void onClick(View v) {
        StatisticsUtil.trackClick(getString(R.string.sn_740002));
        IdCardScanLauncher.instance.startScan(getActivity(), new LivenessCallback() {
            @Override
            public void confirm() {
                // Everything here runs against the scanner's activity, which owns the progress
                // dialog that later callbacks dismiss.
                if (!ActivityLifeCycleUtil.isActivityDestory(IdCardScanLauncher.instance.getActivity())) {
                    ProgressViewDialog.getInstance().showProgressDialog(IdCardScanLauncher.instance.getActivity());
                    // one file suffix per uploaded image: front and back
                    List<String> subfixl = new ArrayList<>();
                    subfixl.add(".png");
                    subfixl.add(".png");
                    // The keys here are the ones uploadSuccess reads back from the returned file
                    // map, so both sides must use the same names; frame bytes go in as the front
                    // image and face bytes as the back.
                    Map datas = new HashMap<>();
                    datas.put("frontFileId", IdCardScanLauncher.instance.getFrameBytes());
                    datas.put("backFileId", IdCardScanLauncher.instance.getFaceBytes());
                    // The dialog stays up through both the upload and the submission; only
                    // uploadFail or authCallback closes it.
                    OSSUtils.getInstance().getAndUpload("advancedAuth", subfixl, datas, uploadSuccess, uploadFail);
                }
            }
        });
    }

    private AdvancedAuthService.AuthCallback authCallback = new AdvancedAuthService.AuthCallback() {
        @Override
        public void onSuccess(BasicBean basicBean) {
            // All routing, including dismissing the dialog, happens only while this fragment is
            // still attached.
            if (!ActivityLifeCycleUtil.isFragmentDestory(getActivity(), RealManCheckedFragment.this)) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                CertInfoBean certInfoBean = new CertInfoBean(basicBean.getJSONObjectData());
                // Example: a reply with code "0000" and flag "false" closes the scanner, shows no
                // new fragment and displays the reply message; a code such as "9999" leaves the
                // scanner open and shows ErrorFragment.
                if ("".equals(certInfoBean.getResponseCode())) {
                    IdCardScanLauncher.instance.finish(getActivity());
                    ((AdvancedAuthActivity) getActivity()).showFragment(new CheckingFragment(), "ADVANCEAUTHRESULT", true);
                } else if ("0000".equals(certInfoBean.getResponseCode())) {
                    IdCardScanLauncher.instance.finish(getActivity());
                    if ("true".equals(certInfoBean.flag)) {
                        ((AdvancedAuthActivity) getActivity()).showFragment(new AuthResultFragment(), "ADVANCEAUTHRESULT", true);
                    } else {
                        IdCardScanLauncher.instance.showMessage(certInfoBean.getResponseMsg());
                    }
                } else {
                    ((AdvancedAuthActivity) getActivity()).showFragment(new ErrorFragment(), "ADVANCEAUTHRESULT", true);
                }
            }
        }

        @Override
        public void onFail(String failMsg) {
            IdCardScanLauncher.instance.showMessage(failMsg);
            ProgressViewDialog.getInstance().dismissProgressDialog();
        }
    };

    private OSSUtils.IOSSSuccess uploadSuccess = new OSSUtils.IOSSSuccess() {
        @Override
        public void success(Map<String, String> fileMap) {
            // A new service is created for each successful upload; the file ids are looked up by
            // the same keys that were put into the upload map.
            AdvancedAuthService authService = new AdvancedAuthService();
            authService.submitIdCards(getActivity(), AuthConfig.getToken(), fileMap.get("frontFileId"), fileMap.get("backFileId"), authCallback);

        }
    };

    private OSSUtils.IFail uploadFail = new OSSUtils.IFail() {
        @Override
        public void fail(String msg) {
            // Upload failure ends the flow before any submission, leaving the scanner screen open
            // with the message.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            IdCardScanLauncher.instance.showMessage(msg);
        }
    };

}
