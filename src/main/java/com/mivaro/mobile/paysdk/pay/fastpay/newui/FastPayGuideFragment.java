/*
 * Shows the one-click pay lead screen and routes the user's choice. onCreate reads the lead and
 * security info, the isOnlyOpen and isPre flags, leadType and the pay order id. setupViews then
 * picks the button and cancel texts, fills the protocol line, loads a screen-wide background image
 * and adds one item per privilege. leadType UPDATE_SCP takes its own branch in the texts, in
 * confirm and in cancel. Confirm sends an update request answered by UpdateCallback, starts simple
 * password activation, or pushes a password fragment chosen by simplePass. Cancel reports the
 * choice and ends the flow with a result.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceInfoUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayPrivilegeInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayPwdInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySecurity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickUpdateResponse;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.image.PayImageLoader;
import com.mivaro.mobile.paysdk.pay.common.image.ImageLoaderHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayLauncher;
import com.mivaro.mobile.paysdk.pay.fastpay.data.SingleClickPayRequest;
import com.mivaro.mobile.paysdk.pay.password.activation.SimplePwdActivation;

/**
 * The arguments must carry singleClickPayLeadInfo, which setupViews reads directly, and also
 * singleClickPaySecurity when confirm reaches the password branch.
 */
public class FastPayGuideFragment extends BaseFragment {
    /**
     * Background image view, sized from the downloaded bitmap in loadBackground. addPrivileges
     * declares a local of the same name for each item's own icon.
     */
    private ImageView iconView;
    private RelativeLayout recommendLayout;
    private TextView recommendTitle;
    private LinearLayout recommendContainer;
    private LinearLayout protocolLayout;
    private TextView protocolText;
    private Button openButton;
    private TextView cancelText;

    private SingleClickPayNewLeadInfo leadInfo;
    private SingleClickPaySecurity securityInfo;
    /**
     * isOnlyOpen, isPre and leadType steer setupViews, onConfirm and onCancel. Missing keys
     * default to false, false and an empty leadType, and an empty leadType takes the non-update
     * branches.
     */
    boolean isOnlyOpen;
    boolean isPre;
    String leadType;
    /**
     * Read once in onCreate from SNPay and put into the bundle of every request this screen sends.
     */
    String payOrderId;

    ImageLoader imageLoader;
    /**
     * One callback instance, reused for each update request that onConfirm sends.
     */
    private UpdateCallback updateCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        leadInfo = bundle.getParcelable("singleClickPayLeadInfo");
        securityInfo = bundle.getParcelable("singleClickPaySecurity");
        isOnlyOpen = bundle.getBoolean("isOnlyOpen", false);
        isPre = bundle.getBoolean("isPre", false);
        leadType = bundle.getString("leadType", "");
        payOrderId = SNPay.getInstance().getPayOrderId();
        updateCallback = new UpdateCallback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_fragment_fastpayguide_new, null);
        disableClicks(view);
        // The image loader is created before setupViews, because loadBackground and addPrivileges
        // both use it.
        imageLoader = new PayImageLoader();
        bindViews(view);
        setupViews();
        return view;
    }

    private void bindViews(View rootView) {
        iconView = rootView.findViewById(R.id.paysdk_fastpay_icon);
        recommendLayout = rootView.findViewById(R.id.paysdk_fastpay_recommend);
        recommendTitle = rootView.findViewById(R.id.paysdk_fastpay_recommend_title);
        recommendContainer = rootView.findViewById(R.id.paysdk_fastpay_recommend_layout);
        protocolLayout = rootView.findViewById(R.id.paysdk_fastpay_protocal_layout);
        protocolText = rootView.findViewById(R.id.paysdk_fastpay_protocal);
        openButton = rootView.findViewById(R.id.paysdk_fastpay_btn);
        cancelText = rootView.findViewById(R.id.paysdk_fastpay_cancel_lab);
    }

    private void setupViews() {
        // UPDATE_SCP shows the update texts and the recommend block, using the server tips as the
        // title or a fixed default title when the tips are null or empty. Any other leadType hides
        // the block and picks its texts by isOnlyOpen.
        if ("UPDATE_SCP".equals(leadType)) {
            openButton.setText(R.string.paysdk_app_fastpay_new_update_text);
            recommendLayout.setVisibility(View.VISIBLE);
            String tips = leadInfo.getScpUpdateTips();
            if (TextUtils.isEmpty(tips)) {
                recommendTitle.setText("升级一键付可享");
            } else {
                recommendTitle.setText(tips);
            }
            cancelText.setText(R.string.paysdk_app_fastpay_cancel_update_text);
        } else {
            recommendLayout.setVisibility(View.GONE);
            if (isOnlyOpen) {
                openButton.setText(R.string.paysdk_app_fastpay_new_open_text);
                cancelText.setText(R.string.paysdk_app_fastpay_new_cancel_text);
            } else {
                openButton.setText(R.string.paysdk_app_fastpay_new_openpay_text);
                cancelText.setText(R.string.paysdk_app_fastpay_cancel_text);
            }
        }

        // The protocol name from the lead info is formatted into the paysdk_first_protal string;
        // tapping the protocol row opens the protocol URL.
        String protocal = String.format(ResourceUtils.getString(R.string.paysdk_first_protal), leadInfo.getScpProtocolName());
        protocolText.setText(protocal);

        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });

        protocolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.openUrl(getActivity(), leadInfo.getScpProtocolUrl());
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
        loadBackground();
        addPrivileges();
    }

    public void onCancel() {
        // In update mode, cancel sends request 1042 with no callback or response class and reports
        // success without waiting for a reply.
        if ("UPDATE_SCP".equals(leadType)) {
            SingleClickPayRequest request = new SingleClickPayRequest();
            Bundle bundle = new Bundle();
            bundle.putString("payOrderId", payOrderId);
            request.sendRequest(bundle, 1042, null, null);
            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
        } else {
            // Outside update mode, cancel is first reported with request 1043. The result then
            // depends on the flags, checked in order: isOnlyOpen first, then isPre.
            reportCancel();
            if (isOnlyOpen) {
                PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
            } else if (isPre) {
                getActivity().finish();
                PayKernelApplication.setHideFastPayTip(true);
                Bundle bundle = new Bundle();
                FastPayLauncher.getInstance().dispatchResult(KernelConfig.SDKResult.ABORT, bundle);
            } else {
                getActivity().finish();
                PayKernelApplication.setHideFastPayTip(true);
                FastPayLauncher.getInstance().dispatchResult(KernelConfig.SDKResult.ABORT, null);
            }
        }
    }

    private void reportCancel() {
        SingleClickPayRequest request = new SingleClickPayRequest();
        Bundle bundle = new Bundle();
        bundle.putString("payOrderId", payOrderId);
        request.sendRequest(bundle, 1043, null, null);
    }

    private void loadBackground() {
        // Any exception thrown by get is logged and the view keeps its layout size; a failed
        // download is ignored, since onErrorResponse is empty.
        try {
            imageLoader.get(leadInfo.getScpBgPictureUrl(), new ImageLoader.ImageListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
                    // Scales the bitmap to the screen width. For example, a 1080 px screen and a
                    // 720x400 bitmap give a scale of 1.5 and a height of 1.5 * 400 * 0.95 = 570,
                    // so the view becomes 1080 x 570.
                    if (container != null && container.getBitmap() != null) {
                        Bitmap bitmap = container.getBitmap();
                        int actureWidth = DeviceInfoUtil2.getScreenWidth();

                        float scale = (float) actureWidth / bitmap.getWidth();
                        float actureHeight = scale * bitmap.getHeight() * 0.95f;
                        ViewGroup.LayoutParams params = iconView.getLayoutParams();
                        params.width = actureWidth;
                        params.height = (int) actureHeight;
                        iconView.setLayoutParams(params);
                        iconView.setImageBitmap(bitmap);

                    }
                }
            });
        } catch (Exception e) {
            LogUtil2.error("logoUrl is illegal " + e.getMessage());
        }
    }

    private void addPrivileges() {
        // Missing lead info, a null list or an empty list adds nothing and leaves the container
        // empty.
        if (leadInfo == null || leadInfo.getScpPrivilegeList() == null || leadInfo.getScpPrivilegeList().size() == 0) {
            return;
        }
        Activity activity = getActivity();
        LayoutInflater inflater = activity.getLayoutInflater();
        int i = 0;
        for (SingleClickPayPrivilegeInfo info : leadInfo.getScpPrivilegeList()) {
            View view = inflater.inflate(R.layout.paysdk_fragment_fastpayguide_item, null);
            // Each item gets layout weight 1, and every item after the first gets a 19 dp left
            // margin; three privileges get margins of 0, 19 dp and 19 dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            if (i > 0) {
                params.setMargins(ResourceUtils.dip2px(activity, 19), 0, 0, 0);
            }

            ImageView iconView = view.findViewById(R.id.paysdk_fastpay_mark_icon);
            TextView titleView = view.findViewById(R.id.paysdk_fastpay_mark_name);
            TextView subTitleView = view.findViewById(R.id.paysdk_fastpay_mark_tips);

            // The listener is built for this item's own icon with a default logo drawable. A
            // failure inside get is only logged, and the item is still added with its texts.
            ImageLoader.ImageListener listener = ImageLoaderHelper.imageListener(iconView, R.drawable.paysdk_fastpay_default_logo);
            try {
                imageLoader.get(info.getScpPrivilegeLogoUrl(), listener);
            } catch (Exception e) {
                LogUtil2.error("logoUrl is illegal " + e.getMessage());
            }
            titleView.setText(info.getScpPrivilegeName());
            subTitleView.setText(info.getScpPrivilegeDesc());
            recommendContainer.addView(view, params);
            i++;
        }
    }

    private void onConfirm() {
        // There are three branches. UPDATE_SCP shows the loading dialog and sends request 1038,
        // whose reply UpdateCallback handles; isOnlyOpen hands off to SimplePwdActivation;
        // otherwise the security info's simplePass picks the next screen.
        if ("UPDATE_SCP".equals(leadType)) {
            LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
            SingleClickPayRequest request = new SingleClickPayRequest();
            Bundle bundle = new Bundle();
            bundle.putString("payOrderId", payOrderId);
            request.sendRequest(bundle, 1038, updateCallback, SingleClickUpdateResponse.class);
        } else if (isOnlyOpen) {
            SimplePwdActivation activation = new SimplePwdActivation();
            activation.openFastPayLottery(this);
        } else {
            SingleClickPayPwdInfo info = securityInfo.getOcpayPwd();
            BaseFragment fragment = null;
            if (info != null) {
                String simplePass = info.getSimplePass();
                // simplePass "1" opens SimpleFastPayFragment and "2" opens DensePasswordFragment;
                // missing password info or any other value leaves the user on this screen.
                if (simplePass.equals("1")) {
                    fragment = new SimpleFastPayFragment();
                } else if (simplePass.equals("2")) {
                    fragment = new DensePasswordFragment();
                }
                if (fragment != null) {
                    // The new fragment gets this fragment's own arguments, so it sees the same
                    // lead info and flags.
                    fragment.setArguments(getArguments());
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.layout_fullscreen_fragment, fragment, null);
                    // The fragment is added on top with a back stack entry, so popping it, as
                    // DensePasswordFragment's position 0 title action does, returns to this
                    // screen.
                    fragmentTransaction.addToBackStack(null);
                    // commitAllowingStateLoss lets the transaction run even after the activity has
                    // saved its state, at the cost that the transaction may be lost if that state
                    // is later restored.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Handles the reply to the update request that onConfirm sends.
     */
    public class UpdateCallback implements ResponseCallback<CashierBean> {

        @Override
        public void onResult(CashierBean cashierBean) {
            // If the activity or fragment is gone when the reply arrives, nothing else runs, and
            // that includes dismissing the loading dialog.
            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), FastPayGuideFragment.this)) {
                return;
            }
            LoadingDialogManager.getInstance().dismiss();
            // A null bean, or one carrying an error, only dismisses the loading dialog and reports
            // no result. Response code 0000 shows a toast and reports success.
            if (cashierBean != null && cashierBean.getError() == null) {
                if ("0000".equals(cashierBean.getResponseCode())) {
                    ToastUtil.showMessage("一键付升级成功");
                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                } else {
                    // Any other code shows the server message in a dialog that cannot be
                    // cancelled. Its confirm button dismisses the dialog and still reports
                    // success.
                    Bundle bundle = new Bundle();
                    DialogHelper.setConfirmText(bundle, R.string.paysdk_confrim);
                    DialogHelper.setContent(bundle, cashierBean.getResponseMsg());
                    DialogHelper.setRightButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogHelper.dismiss();
                            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                        }
                    });
                    DialogHelper.show(getFragmentManager(), bundle).setCancelable(false);
                }
            }
        }
    }
}
