/*
 * Lists each pay channel of the cashier data as one text row in a single-choice ListView and
 * passes the tapped row's position back to the cashier. Row positions follow the order of
 * getPayModeStamp(), the same index that "checkedModel" holds, so the checked index and the
 * returned one refer to the same channel.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.PayResultNotifier;
import com.mivaro.mobile.transfersdk.pay.common.view.SheetTransferTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels of the transfer cashier ("cashierBean"), the one in use ("checkedModel") checked. A tap
 * on another brings the cashier's pay page back with it; the title's back button goes back a page.
 */
public class PayChannelListFragment extends CashierBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_transfer_channel, container, false);
        initRootView(view);
        CashierResponseInfoBean cashierInfo = getArguments().getParcelable("cashierBean");
        int checkedModel = getArguments().getInt("checkedModel");

        SheetTransferTitleBar titleBar = findView(view, R.id.sheet_channel_transfer_title);
        titleBar.setup(R.string.transfer_choose_channel, R.drawable.paysdk2_back, 0);
        titleBar.setOnTitleClickListener(new SheetTransferTitleBar.TitleBarListener() {
            @Override
            public void onTitleClick(int index) {
                // Only index 0, the left button set up with the back icon, does anything; other
                // title indexes are ignored.
                if (index == 0) {
                    getFragmentManager().popBackStack();
                }
            }
        });

        List<String> names = new ArrayList<>();
        for (PayChannelInfoBean channel : cashierInfo.getPayModeStamp()) {
            // A channel with quick-pay card data shows its bank name and type text joined with no
            // space, so "Bank" and "Debit" give "BankDebit". Any other channel shows its own name.
            names.add(channel.getQpayStamp() != null
                    ? channel.getQpayStamp().getBankName() + channel.getQpayStamp().getTypecn() : channel.getName());
        }
        ListView list = findView(view, R.id.sheet_channel_transfer_list);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, names));
        list.setItemChecked(checkedModel, true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The position is passed unchanged. This fragment does not pop itself, and a tap
                // on the channel already checked still calls backToCashier.
                PayResultNotifier.backToCashier(activity, position);
            }
        });
        return view;
    }
}
