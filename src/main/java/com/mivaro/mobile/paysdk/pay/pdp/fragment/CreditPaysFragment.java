/*
 * Fills the credit-pay sheet: bindContent finds the list and statement views and creates the
 * adapter, then initContent reads the PayModesPDPResponseBean passed under "recommendInfo" in the
 * activity's intent, sets up the title bar and loads the promotions and statement from its
 * promotion detail. initContent uses the fields bindContent sets, so bindContent must run first.
 * The title bar's action at position 1 reports ABORT through PayResultUtils.
 */
package com.mivaro.mobile.paysdk.pay.pdp.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPromotionDetail;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.pdp.adapter.PayPDPPromotionListAdapter;

/**
 * The layered sheet of a credit pay recommendation (label EPP_CREDITPAYS): the credit pay's
 * promotions and statement, from the activity's "recommendInfo"; the close reports ABORT.
 */
public class CreditPaysFragment extends PayPDPBaseFragment {
    private ListView promotionList;
    private TextView statement;
    private PayPDPPromotionListAdapter promotionAdapter;

    @Override
    public void bindContent(View view) {
        promotionList = (ListView) findView(view, R.id.sheet_pay_pdp_credit_list);
        statement = (TextView) findView(view, R.id.sheet_pay_pdp_credit_statement);
        promotionAdapter = new PayPDPPromotionListAdapter(getActivity());
    }

    @Override
    public void initContent() {
        // The intent must carry this extra, since the code below calls getPayMoreDetail on it
        // without a null check.
        PayModesPDPResponseBean pdpResponse = getActivity().getIntent().getParcelableExtra("recommendInfo");
        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            @Override
            public void onAction(int position) {
                // Only action position 1 reports ABORT; any other position does nothing here.
                if (position == 1) {
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            }
        });
        titleBar.updateTitle(R.string.sheet_pay_pdp_credit_pays_title, 1, 1001);
        titleBar.setRightBackground(R.drawable.paysdk2_pdp_close);
        titleBar.refresh();
        // Either level may be absent; a null detail leaves the list empty and the statement
        // showing whatever the layout gives it.
        PayModesPromotionDetail detail = pdpResponse.getPayMoreDetail() == null ? null
                : pdpResponse.getPayMoreDetail().getPromotionDetail();
        if (detail != null) {
            if (detail.getPromotionList() != null) {
                promotionAdapter.addAll(detail.getPromotionList());
            }
            // An empty or null statement is skipped, so the layout's own text stays in place.
            if (!TextUtils.isEmpty(detail.getStatement())) {
                statement.setText(detail.getStatement());
            }
        }
        // The adapter is attached after addAll, so the list reads the filled data on its first
        // layout.
        promotionList.setAdapter(promotionAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sheet_pay_pdp_credit_fragment;
    }
}
