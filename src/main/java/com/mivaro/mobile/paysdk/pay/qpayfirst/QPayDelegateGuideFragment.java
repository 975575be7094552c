/*
 * Shows the guide page for signing a no-password payment agreement and drives the signing request.
 * onCreate reads the guide texts, the two agreement descriptions and the promotion data from the
 * arguments. onCreateView hides each label or agreement row whose data is missing and wires the
 * clicks. Tapping an agreement opens its URL in a web view, and tapping the promotion row lists
 * its details in a tip dialog. The submit button sends the signing request built from the same
 * arguments. A "0000" response is handed to the business delegate, and only a SUCCESS result from
 * the delegate opens the bank signing activity.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.BusinessDelegateManager;
import com.mivaro.mobile.paysdk.kernel.businessdelegate.PayBankSigningActivity;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.TipDialog;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.DealInfo;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.ExternalSignBean;
import com.mivaro.mobile.paysdk.pay.qpayfirst.presenter.SignRedirectNetHelper;
import com.mivaro.mobile.paysdk.pay.wapview.WapViewActivity;

import java.util.ArrayList;

/**
 * 免密协议签署页面
 */
public class QPayDelegateGuideFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Read by the PatchProxy check in each method; a supported result makes the method return
     * before its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    private TextView guideLabel, increaseLimitLabel;
    private TextView delegateProtocolView;
    private TextView bankProtocolView;
    private LinearLayout delegateProtocolLayout;
    private LinearLayout bankProtocolLayout;
    private LinearLayout promotionLayout;
    private TextView promotionInfoView;
    private Button submitButton;
    /**
     * Guide and limit-increase texts; an empty or missing value hides its label instead of showing
     * it blank.
     */
    private String guideSignDoc, increaseLimitDoc;
    /**
     * A null value hides the matching agreement row in refreshDealNames, so its link is not shown.
     */
    private DealInfo bankDealInfo;
    private DealInfo delegateDealInfo;
    /**
     * activityName decides whether the promotion row is set up, and activityDetails fills the tip
     * dialog opened from that row.
     */
    private String activityName;
    private ArrayList<String> activityDetails;

    /**
     * Takes one argument, the agreement name.
     */
    private String protocolNameFormat;
    /**
     * Kept so the same bundle can later be sent as the sign request input.
     */
    private Bundle arguments;

    /**
     * Created in onCreate; requestSign uses it with ExternalSignBean as the response type.
     */
    private SignRedirectNetHelper<ExternalSignBean> signRequester;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 29258, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because initViews and refreshDealNames read these fields.
        // readArguments dereferences getArguments() directly, so the fragment needs arguments.
        readArguments();
        protocolNameFormat = ResourceUtils.getString(R.string.paysdk_first_protal);
        signRequester = new SignRedirectNetHelper<>();
    }

    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29259, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        arguments = getArguments();
        guideSignDoc = arguments.getString("guideSignDoc");
        increaseLimitDoc = arguments.getString("increaseLimitDoc");
        bankDealInfo = arguments.getParcelable("bankDealInfo");
        delegateDealInfo = arguments.getParcelable("delegateDealInfo");
        activityName = arguments.getString("activityNameTemp");
        activityDetails = arguments.getStringArrayList("activityDetailTemp");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 29260, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View view = inflater.inflate(R.layout.paysdk2_fragment_qpay_delegate_guide, null);
        disableClicks(view);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 29261, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        guideLabel = (TextView) view.findViewById(R.id.paysdk_qpay_delegate_lab);
        increaseLimitLabel = (TextView) view.findViewById(R.id.paysdk_qpay_delegate_money_lab);
        // Each label is hidden when its text is empty instead of being shown blank.
        if (TextUtils.isEmpty(guideSignDoc)) {
            guideLabel.setVisibility(View.GONE);
        } else {
            guideLabel.setText(guideSignDoc);
        }
        if (TextUtils.isEmpty(increaseLimitDoc)) {
            increaseLimitLabel.setVisibility(View.GONE);
        } else {
            increaseLimitLabel.setText(increaseLimitDoc);
        }

        delegateProtocolView = (TextView) view.findViewById(R.id.delegate_protocol);
        bankProtocolView = (TextView) view.findViewById(R.id.bank_protocol);
        delegateProtocolLayout = (LinearLayout) view.findViewById(R.id.paysdk_qpay_delegate_protocal_lay);
        bankProtocolLayout = (LinearLayout) view.findViewById(R.id.paysdk_qpay_delegate_bank_protocal_lay);

        // The promotion row, its listener and promotionLayout are set up only when there is an
        // activity name. Otherwise the row is left as inflated, with no click listener.
        if (!TextUtils.isEmpty(activityName)) {
            promotionLayout = (LinearLayout) view.findViewById(R.id.paysdk_qpay_delegate_promotion);
            promotionLayout.setVisibility(View.VISIBLE);
            promotionLayout.setOnClickListener(this);
            promotionInfoView = (TextView) view.findViewById(R.id.paysdk_qpay_delegate_promotion_info);
            promotionInfoView.setText(activityName);
        }

        submitButton = (Button) view.findViewById(R.id.paysdk_qpay_delegate_btn);
        // Both agreement links get the click listener even when refreshDealNames later hides their
        // rows.
        delegateProtocolView.setClickable(true);
        bankProtocolView.setClickable(true);
        delegateProtocolView.setOnClickListener(this);
        bankProtocolView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        refreshDealNames();
    }

    private void refreshDealNames() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29262, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The row is shown whenever the deal info exists. The name is formatted only when it is
        // non-empty, so an empty name leaves the layout's own text in place.
        if (bankDealInfo != null) {
            bankProtocolLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bankDealInfo.getDealName())) {
                bankProtocolView.setText(String.format(protocolNameFormat, bankDealInfo.getDealName()));
            }
        } else {
            bankProtocolLayout.setVisibility(View.GONE);
        }

        if (delegateDealInfo != null) {
            delegateProtocolLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(delegateDealInfo.getDealName())) {
                delegateProtocolView.setText(String.format(protocolNameFormat, delegateDealInfo.getDealName()));
            }
        } else {
            delegateProtocolLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 29263, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dispatches on view id; each branch matches one of the four views given this listener in
        // initViews.
        int viewId = v.getId();
        if (viewId == R.id.delegate_protocol) {
            openWebProtocol(delegateDealInfo.getDealURL());
        } else if (viewId == R.id.bank_protocol) {
            openWebProtocol(bankDealInfo.getDealURL());
        } else if (viewId == R.id.paysdk_qpay_delegate_btn) {
            requestSign();
        } else if (viewId == R.id.paysdk_qpay_delegate_promotion) {
            // A null or empty detail list makes the tap do nothing.
            if (activityDetails != null && activityDetails.size() > 0) {
                String details = "";
                // Numbers each detail from 1 and ends each with a newline. For example, details
                // "A" and "B" give "1、A\n2、B\n".
                for (int i = 0; i < activityDetails.size(); i++) {
                    details += (i + 1) + "、" + activityDetails.get(i) + "\n";
                }
                // Dialog options are collected in the bundle. The dialog shows one button that
                // only closes it, and the content is left-aligned to suit the numbered list.
                Bundle bundle = new Bundle();
                TipDialog.setTitle(bundle, ResourceUtils.getString(R.string.paysdk_dialog_tip_text));
                TipDialog.setButtonBackground(bundle, R.drawable.paysdk_bg_buttongray_normal);
                TipDialog.setSingleButton(bundle, true);
                TipDialog.setButtonText(bundle, ResourceUtils.getString(R.string.paysdk_qpay_sign_pay_tips));
                TipDialog.setButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 29267, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        TipDialog.dismiss();
                    }
                });
                TipDialog.setContent(bundle, details);
                TipDialog.setContentGravity(bundle, Gravity.LEFT);
                TipDialog.show(getFragmentManager(), bundle);
            }
        }
    }

    private void openWebProtocol(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 29264, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The URL and a protolTag flag set to true go to WapViewActivity as extras.
        Intent intent = new Intent(getActivity(), WapViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("protolTag", true);
        startActivity(intent);
    }

    private void requestSign() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The loading dialog is shown before the request. It is closed by the error listener and
        // by the response callback's outcomes, except when the callback finds the screen already
        // gone.
        LoadingDialogManager.getInstance().showLoading(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
        // The fragment's arguments bundle is the request input; signResponseCallback and
        // errorListener receive the outcome.
        signRequester.sendRequest(arguments, 0, signResponseCallback, errorListener, ExternalSignBean.class);
    }

    /**
     * Handles a network-level failure: closes the loading dialog and shows the message derived
     * from the VolleyError.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 29268, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                return;
            }
            LoadingDialogManager.getInstance().dismiss();
            ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
        }
    };

    private ResponseCallback<CashierBean> signResponseCallback = new ResponseCallback<CashierBean>() {
        @Override
        public void onResult(final CashierBean response) {
            if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 29269, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // If the activity or fragment is already gone, the response is dropped without
            // touching any UI, including the loading dialog.
            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), QPayDelegateGuideFragment.this)) {
                return;
            }
            // A null response only closes the loading dialog and shows no message.
            if (response == null) {
                LoadingDialogManager.getInstance().dismiss();
                return;
            }
            final String respCode = response.getResponseCode();
            // Only "0000" counts as success. Any other code closes the loading dialog and shows
            // the server message when there is one.
            if ("0000".equals(respCode)) {
                // The response data is cast to ExternalSignBean. Its redirect URL and the sec
                // field name and value go into the bundle for the delegate.
                final ExternalSignBean signBean = (ExternalSignBean) response.getResponseData();
                final Bundle bundle = new Bundle();
                bundle.putString("url", signBean.getRedirectUrl());
                bundle.putString("secFieldName", signBean.getSecFieldName());
                bundle.putString("secFieldValue", signBean.getSecFieldValue());
                // The loading dialog stays open until the delegate answers, and is closed there
                // whatever the result.
                BusinessDelegateManager.getInstance().requestDelegate(bundle,
                        new BusinessDelegateManager.DelegateCallback() {
                            @Override
                            public void onResult(KernelConfig.SDKResult sdkResult, String publicKey) {
                                if (PatchProxy.proxy(new Object[]{sdkResult, publicKey}, this, patchRedirect, false, 29270, new Class[]{KernelConfig.SDKResult.class, String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                LoadingDialogManager.getInstance().dismiss();
                                // Only SUCCESS continues to bank signing; any other result just
                                // leaves the user on this page.
                                switch (sdkResult) {
                                    case SUCCESS:
                                        // Combines the redirect URL from the sign response with
                                        // the public key returned by the delegate.
                                        openBankSigning(signBean.getRedirectUrl(), publicKey, signBean.getPayOrderId());
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
            } else {
                LoadingDialogManager.getInstance().dismiss();
                if (!TextUtils.isEmpty(response.getResponseMsg())) {
                    ToastUtil.showMessage(response.getResponseMsg());
                }
            }
        }
    };

    private void openBankSigning(String tokenUrl, String publicKey, String payOrderId) {
        if (PatchProxy.proxy(new Object[]{tokenUrl, publicKey, payOrderId}, this, patchRedirect, false, 29266, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(getActivity(), PayBankSigningActivity.class);
        intent.putExtra("url", tokenUrl);
        // The public key travels under the extra name htmlData.
        intent.putExtra("htmlData", publicKey);
        intent.putExtra("payOrderId", payOrderId);
        // Started from the hosting activity rather than the fragment, with request code 1, so the
        // result arrives in the activity's onActivityResult.
        getActivity().startActivityForResult(intent, 1);
    }
}
