/*
 * Shows the banks a user can add a card for and opens the signing step for the chosen bank. The
 * caller's arguments must hold a NoCardResponseInfoBean under "noCardResponseInfoBean"; its bank
 * list feeds the adapter. A tap reuses that same arguments Bundle, adds the tapped bank under
 * "bankCardItem", and passes it to QPayQuickAddCardSignFragment through the host BaseActivity.
 * onResume and onPause report page visits under one shared label string.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.qpayfirst.adapter.QPayQuickAddCardAdapter;

public class QPayQuickAddCardFragment extends BaseFragment {
    /**
     * This is the caller's own Bundle. It is kept so the click handler can extend it and forward
     * it, not copy it.
     */
    private Bundle arguments;
    private NoCardResponseInfoBean noCardInfo;

    private ListView cardListView;
    private TextView tipsView;

    private QPayQuickAddCardAdapter cardAdapter;
    private BaseActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_fragment_qpayquick_addcard_layout, container, false);
        disableClicks(view);
        arguments = getArguments();
        // Read before initViews, because setupCardList and the click handler both read noCardInfo.
        noCardInfo = arguments.getParcelable("noCardResponseInfoBean");
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // The host activity must be a BaseActivity. It supplies the fragment manager for the
        // adapter and the addFragment call used on tap.
        activity = (BaseActivity) getActivity();

        tipsView = (TextView) view.findViewById(R.id.quickadd_cardlist_tips);
        cardListView = (ListView) view.findViewById(R.id.quickadd_cardlist);
        cardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QPayQuickAddCardSignFragment fragment = new QPayQuickAddCardSignFragment();
                // position indexes the same getNoCardBankInfo list that setupCardList gave the
                // adapter, so row 2 forwards the third bank. The forwarded Bundle also still
                // carries noCardResponseInfoBean.
                arguments.putParcelable("bankCardItem", (Parcelable) noCardInfo.getNoCardBankInfo().get(position));
                fragment.setArguments(arguments);
                activity.addFragment(fragment, "QPayQuickAddCardSignFragment", true);

            }
        });
        setupCardList();
    }

    private void setupCardList() {
        initTitle();
        cardAdapter = new QPayQuickAddCardAdapter(activity, activity.getSupportFragmentManager());
        cardAdapter.addAll(noCardInfo.getNoCardBankInfo());
        cardListView.setAdapter(cardAdapter);

    }

    public void initTitle() {
        setTitle2(ResourceUtils.getString(R.string.paysdk_quickaddcard_choosebank_title));


    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause sends the same label as resume, plus the class name, so each visit opens and
        // closes under one page name.
        PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.paysdk_static_quickadd_bank),
                "QPayQuickAddCardFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.paysdk_static_quickadd_bank));
    }
}
