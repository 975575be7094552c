/*
 * Shows the page for ID info that is under review. The confirm button reports a FAIL result with
 * reason "NoIdentityIdNo" to the registered real-name callback, if one exists, and then closes the
 * host activity. A link offers to phone the online service line.
 */
package com.mivaro.mobile.epa.primaryrealname.idinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameUtil;

public class IdInfoUnderReviewFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.prn_sdk_id_info_under_review_fragment, container, false);
        setupClickIntercept(rootView);

        Button submitButton = (Button) rootView.findViewById(R.id.id_info_confirm);
        submitButton.setOnClickListener(this);
        TextView onlineTelView = (TextView) rootView.findViewById(R.id.under_review_online_tel);
        onlineTelView.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_info_confirm) {
            // Without a registered callback the caller receives no result, but the activity still
            // finishes below.
            if(RealNameUtil.getCallback()!=null){
                RealNameUtil.getCallback().callBack(PrimaryRealNameProxy.PrimaryRealNameResult.FAIL, RealNameUtil.getCallbackData(), "NoIdentityIdNo");
            }
            getActivity().finish();
        } else if (id == R.id.under_review_online_tel) {
            // The dialog shows the service number, a cancel button with a null listener, and a
            // call button that dials that same number.
            CustomAlertDialog.showNoTitleTwoBtn(getActivity(), getFragmentManager(), R.string.prn_sdk_activate_online_service_tel, R.string.prn_sdk_dialog_cancel, null, R.string.prn_sdk_dialog_call, new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ResUtil.getString(getActivity(), R.string.prn_sdk_activate_online_service_tel)));
                    // The call starts only when some activity resolves the ACTION_CALL intent,
                    // which avoids ActivityNotFoundException.
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(intent);
                    }

                }
            }, false);
        }
    }
}
