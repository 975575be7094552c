/*
 * Shows a list of promotion tips that the caller passes in through the fragment arguments, under a
 * title bar with a close action. onCreate reads the list and builds the adapter before any view
 * exists. onCreateView inflates the layout and then wires the title bar and hands that prepared
 * adapter to the list view. Tapping the title bar action with type 0 pops this fragment off the
 * back stack.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.adapter.SdkPromotionAdapter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PromotionTipsDetail;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

import java.util.ArrayList;

public class PromotionTipsFragment extends BaseFragment{

    private ListView promotionListView;
    private SdkPromotionAdapter promotionAdapter;
    private ArrayList<PromotionTipsDetail> promotions;
    private SheetPayTitleBar titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The list comes from the "promotions" key of the arguments; when no arguments were
            // set, promotions and promotionAdapter both stay null.
            promotions = bundle.getParcelableArrayList("promotions");
            // The adapter is built here, before the views exist, so initViews must run after
            // onCreate to find it ready.
            promotionAdapter = new SdkPromotionAdapter(getActivity(), promotions);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk2_credit_card_install, null);
        disableClicks(view);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        if (view != null) {
            titleBar = (SheetPayTitleBar) view.findViewById(R.id.credit_card_install_titlebar);
            promotionListView = (ListView) view.findViewById(R.id.credit_card_install_lv);
            titleBar.updateTitle(R.string.sheet_pay_salse_tip2, R.drawable.paysdk2_close,
                    1001);
            titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
                @Override
                public void onAction(int type) {
                    switch (type) {
                        // Type 0 from the title bar returns to the previous fragment by popping
                        // the back stack; every other action type is ignored.
                        case 0:
                            getFragmentManager().popBackStack();
                            break;

                        default:
                            break;

                    }
                }
            });
        }
        // The list view is bound to the adapter prepared in onCreate, so the rows show exactly the
        // promotions read from the arguments.
        promotionListView.setAdapter(promotionAdapter);
    }
}
