package com.mivaro.mobile.epa.primaryrealname.idinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameUtil;

/**
 * The page after the ID pictures were sent: they are under review. Finishing tells the host that
 * the real-name information was entered, and closes the screen.
 */
public class IdInfoSubmitFinishFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.prn_sdk_id_info_submit_finish_fragment, container, false);
        setupClickIntercept(rootView);
        rootView.findViewById(R.id.id_info_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RealNameUtil.getCallback() != null) {
                    RealNameUtil.getCallback().callBack(PrimaryRealNameProxy.PrimaryRealNameResult.SUCCESS,
                            RealNameUtil.getCallbackData(), null);
                }
                getActivity().finish();
            }
        });
        return rootView;
    }
}
