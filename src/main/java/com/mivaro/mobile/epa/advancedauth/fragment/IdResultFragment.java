/*
 * Shows the scanned identity card and the data read from it, then lets the user either start a
 * liveness check or rescan the card. Both images come from the IdCardScanLauncher singleton, while
 * the recognised text and the validity range come from the arguments Bundle, which
 * NoneCheckedFragment and this class's own resultCallback fill with the same keys. Rescanning goes
 * through the host AdvancedAuthActivity's uploadIdCardAndSubmit, and a successful reply replaces
 * this screen with a fresh IdResultFragment built from the new data.
 */
package com.mivaro.mobile.epa.advancedauth.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.epa.advancedauth.View.ProgressDialog2;
import com.mivaro.mobile.epa.advancedauth.bean.BasicBean;
import com.mivaro.mobile.epa.advancedauth.bean.CertInfoBean;
import com.mivaro.mobile.epa.advancedauth.service.AdvancedAuthService;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthActivity;
import com.mivaro.mobile.faceid.util.StatisticsUtil;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.faceid.IdCardScanLauncher;
import com.mivaro.mobile.faceid.ILiveness;
import com.mivaro.mobile.faceid.LivenessCallback;
import com.mivaro.mobile.faceid.LivenessUtil;

public class IdResultFragment extends Fragment implements View.OnClickListener{
    private TextView faceLiveView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.advanced_auth_fragment_id_result, null);
        initViews(view);
        return view;
    }

    /**
     * getArguments() is dereferenced without a check, so the fragment must be given its Bundle
     * before it is shown.
     */
    private void initViews(View view){
        faceLiveView = (TextView) view.findViewById(R.id.to_face_live);
        faceLiveView.setOnClickListener(this);
        ((ImageView)view.findViewById(R.id.id_image_front)).setImageBitmap(IdCardScanLauncher.instance.getFrameBitmap());
        ((ImageView)view.findViewById(R.id.id_image_back)).setImageBitmap(IdCardScanLauncher.instance.getFaceBitmap());
        ((TextView) view.findViewById(R.id.advanced_auth_id_result)).setText(getArguments().getString("", ""));
        // Missing keys fall back to empty strings, so with neither date present the validity line
        // reads just "-".
        final String start = getArguments().getString("certValidityStart", "");
        final String end = getArguments().getString("certValidityEnd", "");
        ((TextView) view.findViewById(R.id.advanced_auth_cert_result)).setText(start + "-" + end);
        view.findViewById(R.id.reCapture).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves both buttons, told apart by view id; any other id does nothing.
        if (v.getId() == R.id.to_face_live) {
            StatisticsUtil.trackClick(getString(R.string.sn_740006));
            LivenessUtil.instance.callLiveness(getActivity(), new ILiveness() {
                @Override
                public void confirm() {
                    if (!ActivityLifeCycleUtil.isActivityDestory(LivenessUtil.instance.getActivity())) {
                        ProgressDialog2.show2(LivenessUtil.instance.getActivity().getFragmentManager(), "", false);
                        ((AdvancedAuthActivity) getActivity()).checkLivenessResult();
                    }
                }
            }, 1);
        } else if (v.getId() == R.id.reCapture) {
            StatisticsUtil.trackClick(getString(R.string.sn_740007));
            // The scan callback submits only if the scanner's own activity is still alive; the
            // reply arrives in resultCallback.
            IdCardScanLauncher.instance.startScan(getActivity(), new LivenessCallback() {
                @Override
                public void confirm() {
                    if (!ActivityLifeCycleUtil.isActivityDestory(IdCardScanLauncher.instance.getActivity())){
                        ((AdvancedAuthActivity) getActivity()).uploadIdCardAndSubmit(resultCallback);
                    }
                }
            });
        }
    }


    /**
     * Created with the fragment instance, so it already exists when a click passes it on.
     */
    private AdvancedAuthService.AuthCallback resultCallback = new AdvancedAuthService.AuthCallback() {
        @Override
        public void onSuccess(BasicBean basicBean) {
            // The progress dialog is dismissed first, ahead of the lifecycle guard, so it closes
            // even when this fragment is gone.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (!ActivityLifeCycleUtil.isFragmentDestory(getActivity(), IdResultFragment.this)){
                // "0000" is the only code treated as success; any other code shows the server's
                // message on the scanner screen and does not finish the scanner.
                if ("0000".equals(basicBean.getResponseCode())) {
                    IdCardScanLauncher.instance.finish(getActivity());
                    CertInfoBean certInfoBean = new CertInfoBean(basicBean.getJSONObjectData());
                    Bundle args = new Bundle();
                    args.putString("", certInfoBean.idResult);
                    args.putString("certValidityStart", certInfoBean.certValidityStart);
                    args.putString("certValidityEnd", certInfoBean.certValidityEnd);
                    // A new instance carries the new card data, since this screen reads its
                    // arguments only while building its views.
                    Fragment fragment = new IdResultFragment();
                    fragment.setArguments(args);
                    ((AdvancedAuthActivity)getActivity()).showFragment(fragment, "IDRESULT", true);
                } else {
                    IdCardScanLauncher.instance.showMessage(basicBean.getResponseMsg());
                }
            }

        }

        @Override
        public void onFail(String failMsg) {
            IdCardScanLauncher.instance.showMessage(failMsg);
            ProgressViewDialog.getInstance().dismissProgressDialog();
        }
    };

}
