/*
 * Shows the SCP opening guide built from the lead info inside the "assistBean" argument: a
 * background picture scaled to screen width, one row per privilege, and a protocol row that opens
 * its URL. onCreate pulls out the lead and security info, and onCreateView binds the views and
 * fills them. Tapping the pay button then picks the next step from the security info. That step is
 * IfaaVerifyFragment or a password fragment chosen by simplePass, added over this one in
 * R.id.layout_fullscreen_fragment with the same arguments and put on the back stack, so back
 * returns here.
 */
package com.mivaro.mobile.paysdk.pay.assist.singleclick.scp;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceInfoUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.assist.AssistSecurityInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.assist.PayAssistResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayPrivilegeInfo;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.image.PayImageLoader;
import com.mivaro.mobile.paysdk.pay.common.image.ImageLoaderHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 展示SCP开通引导，点击开通按钮时根据安全信息跳转相关流程
 */
public class ScpGuideFragment extends BaseFragment {

    /**
     * Created in onCreateView before setupContent runs, because loadBackground and addPrivileges
     * both request their images through it.
     */
    ImageLoader imageLoader;

    //header
    private ImageView fastPayIcon;
    //quickpay desc
    private LinearLayout recommendLayout;
    private LinearLayout protocolLayout;
    private TextView protocolText;
    private Button payButton;

    /**
     * Set once in onCreate from the arguments, which must carry a PayAssistResponseInfoBean under
     * "assistBean" whose lead info is non-null. setupContent and onPayClicked both read it without
     * a check.
     */
    private SingleClickPayNewLeadInfo leadInfo;

    /**
     * Security part of the lead info, read only when the pay button is tapped, to choose between
     * the fingerprint path and the password path.
     */
    private AssistSecurityInfoBean securityInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        leadInfo = ((PayAssistResponseInfoBean) getArguments().getParcelable("assistBean")).getSingleClickPayLeadInfo();
        securityInfo = leadInfo.getSecurity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.paysdk_fragment_onlyopen_scp_guide, null);
        disableClicks(rootView);
        // The order here matters: the loader must exist and bindViews must fill the view fields
        // before setupContent uses both.
        imageLoader = new PayImageLoader();
        bindViews(rootView);
        setupContent();
        return rootView;
    }

    private void bindViews(View rootView) {
        fastPayIcon = (ImageView) rootView.findViewById(R.id.paysdk_fastpay_icon);
        recommendLayout = (LinearLayout) rootView.findViewById(R.id.paysdk_fastpay_recommend_layout);
        protocolLayout = (LinearLayout) rootView.findViewById(R.id.paysdk_fastpay_protocal_layout);
        protocolText = (TextView) rootView.findViewById(R.id.paysdk_fastpay_protocal);
        payButton = (Button) rootView.findViewById(R.id.paysdk_fastpay_btn);
    }

    private void setupContent() {
        // The protocol name fills the placeholder of the format string paysdk_first_protal.
        String protal = String.format(ResourceUtils.getString(R.string.paysdk_first_protal), leadInfo.getScpProtocolName());

        protocolText.setText(protal);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPayClicked();
            }
        });
        // The whole protocol row, not only its text, is the tap target that opens the protocol URL
        // in the current activity.
        protocolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 免密支付协议
                ActivityUtils.openUrl(ScpGuideFragment.this.getActivity(), leadInfo.getScpProtocolUrl());
            }
        });

        loadBackground();
        addPrivileges();
    }

    private void loadBackground() {
        try {
            // Volley's ImageLoader calls onResponse at once, with a null bitmap when the image is
            // not cached, and again when it arrives. That is why the bitmap is checked before any
            // sizing.
            imageLoader.get(leadInfo.getScpBgPictureUrl(), new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    if (response != null && response.getBitmap() != null) {
                        Bitmap bitmap = response.getBitmap();

                        // Scales the picture to the screen width, keeps its aspect ratio and trims
                        // the height to 95%. On a 1080-pixel-wide screen, a 720x400 bitmap gives
                        // ratio 1.5 and height 1.5 * 400 * 0.95 = 570.
                        int screenWidth = DeviceInfoUtil2.getScreenWidth();
                        float ratio = (float) screenWidth / bitmap.getWidth();
                        float newHeight = ratio * bitmap.getHeight() * 0.95f;

                        ViewGroup.LayoutParams para = fastPayIcon.getLayoutParams();
                        para.width = screenWidth;
                        para.height = (int) newHeight;
                        fastPayIcon.setLayoutParams(para);
                        fastPayIcon.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
        } catch (Exception e) {
            // Any exception from the request is only logged, and the icon keeps whatever the
            // layout gave it.
            LogUtil2.error("logoUrl is illegal " + e.getMessage());
        }
    }

    private void addPrivileges() {
        // Returns without adding rows when the lead info or its privilege list is null or empty,
        // leaving recommendLayout as inflated.
        if (leadInfo == null || leadInfo.getScpPrivilegeList() == null || leadInfo.getScpPrivilegeList().size() == 0) {
            return;
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Counts the rows already added, so that only the first row goes without a left margin.
        int i = 0;
        for (SingleClickPayPrivilegeInfo privileInfo : leadInfo.getScpPrivilegeList()) {
            View fastpayView = inflater.inflate(R.layout.paysdk_fragment_fastpayguide_item, null);
            // Each row gets weight 1 so the rows split the parent's space equally. Every row after
            // the first gets an 18dp left gap: three privileges give margins of 0, 18dp and 18dp,
            // converted to pixels.
            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            if (i > 0) {
                para.setMargins(ResourceUtils.dip2px(getActivity(), 18), 0, 0, 0);
            }
            ImageView markIcon = (ImageView) fastpayView.findViewById(R.id.paysdk_fastpay_mark_icon);
            TextView markName = (TextView) fastpayView.findViewById(R.id.paysdk_fastpay_mark_name);
            TextView markTips = (TextView) fastpayView.findViewById(R.id.paysdk_fastpay_mark_tips);

            // The listener from ImageLoaderHelper is tied to this row's markIcon with
            // paysdk_fastpay_default_logo. A request that throws is only logged, and the row is
            // still added with its name and description.
            ImageLoader.ImageListener listenerCreator = ImageLoaderHelper.imageListener(markIcon, R.drawable.paysdk_fastpay_default_logo);
            try {
                imageLoader.get(privileInfo.getScpPrivilegeLogoUrl(), listenerCreator);
            } catch (Exception e) {
                LogUtil2.error("logoUrl is illegal " + e.getMessage());
            }
            markName.setText(privileInfo.getScpPrivilegeName());
            markTips.setText(privileInfo.getScpPrivilegeDesc());

            recommendLayout.addView(fastpayView, para);
            i++;
        }
    }

    private void onPayClicked() {
        // The click is tracked before any branching, so every tap is counted whether or not a next
        // screen opens.
        StatisticsUtils.trackClick(buildTrackParams());

        if (securityInfo.isFingerprint()) {

            // Fingerprint is offered only when all three checks hold: the device check with 1
            // passes, the token status equals 2, and a server response is present. If any check
            // fails, the token is cleared and the password path follows.
            if (DeviceUtil.isIfaaAvailable(1) && DeviceUtil.checkStatus(1, securityInfo.getFingerPrintToken()) == 2 && !TextUtils.isEmpty(securityInfo.getIfaaServerResponse())) {
                // 指纹
                showFingerprintFragment();
            } else {
                // 清理指纹标识，用密码验证
                DeviceUtil.clearToken(securityInfo.getFingerPrintToken());
                // 进入密码流程
                showPasswordFragment();
            }
        } else {
            // 进入密码流程
            showPasswordFragment();
        }

    }

    private void showFingerprintFragment() {
        IfaaVerifyFragment ifaaFragment = new IfaaVerifyFragment();
        // The new fragment receives this fragment's own argument bundle, so it gets the same
        // "assistBean".
        ifaaFragment.setArguments(getArguments());

        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // add rather than replace keeps this guide underneath, and addToBackStack lets back pop to
        // it. commitAllowingStateLoss commits even after the activity state is saved, accepting
        // that the change may be lost on restore.
        transaction.add(R.id.layout_fullscreen_fragment, ifaaFragment, null);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    private void showPasswordFragment() {
        BaseFragment passFragment = null;
        String simplePass = securityInfo.getSimplePass();
        // simplePass "1" opens ScpPasswordFragment and "2" opens OpenScFragment. Any other value
        // adds nothing, so the tap has no effect beyond tracking. A null simplePass throws on this
        // call.
        if (simplePass.equals("1")) {
            // SCP
            passFragment = new ScpPasswordFragment();
        } else if (simplePass.equals("2")) {
            // 开通免密页面
            passFragment = new OpenScFragment();
        } else {
            passFragment = null;
        }

        if (passFragment == null) {
            return;
        }
        passFragment.setArguments(getArguments());

        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.layout_fullscreen_fragment, passFragment, null);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name string is used here and in onPause, so the statistics pair each
        // resume with its pause; the pause also passes a fixed page label.
        PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.paysdk_static_only_scp));
    }

    @Override
    public void onPause() {
        super.onPause();
        PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.paysdk_static_only_scp), "PayAssistScpMainFragment");
    }

    private Map<String, String> buildTrackParams() {
        Map<String, String> params = new HashMap<>();
        // Fixed page, module and element identifiers sent with the pay-button click.
        params.put("pageid", "JR010101003100090001");
        params.put("modid", "div20191025144219378");
        params.put("eleid", "pit20191025144317516");

        return params;
    }
}
