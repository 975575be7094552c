/*
 * Reads the cashier and the chosen index from its arguments in onCreate, builds one row per pay
 * mode in the order of getPayModeStamp, and checks the row at checkedModel, so a row's position is
 * that channel's index in the list. Going back pops this page off the fragment back stack.
 * Choosing a different row calls RechargeHomeActivity.showPayPage, which clears the whole back
 * stack and replaces the pay page, so this page closes as well.
 */
package com.mivaro.mobile.rechargepaysdk.pay.cashier.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseFragment2;
import com.mivaro.mobile.rechargepaysdk.pay.cashier.RechargeHomeActivity;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierResponseInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.PayChannelInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.SheetTransferTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The recharge cashier's pay channels ("cashierBean"), the chosen one ("checkedModel") marked. Back
 * returns to the page under it; another channel opens the pay page anew with that channel.
 */
public class ChannelListFragment extends BaseFragment2 {

    private CashierResponseInfoBean cashierInfo;
    private int checkedModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be set and carry both keys; without a bundle this line throws.
        cashierInfo = getArguments().getParcelable("cashierBean");
        checkedModel = getArguments().getInt("checkedModel");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_recharge_channel, null);
        initRootView(view);
        SheetTransferTitleBar titleBar = (SheetTransferTitleBar) findView(view, R.id.sheet_channel_transfer_title);
        titleBar.setTitleBarListener(new SheetTransferTitleBar.TitleBarListener() {
            @Override
            public void onItemClick(int flag) {
                // Only flag 0, the back item, is handled; the other title items do nothing.
                if (flag == 0) {
                    getFragmentManager().popBackStack();
                }
            }
        });
        ListView list = (ListView) findView(view, R.id.sheet_channel_transfer_list);
        // Single choice lets setItemChecked mark the current channel as the one checked radio row.
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(hostActivity, android.R.layout.simple_list_item_single_choice, channelNames()));
        list.setItemChecked(checkedModel, true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // Choosing the channel already in use changes nothing and only closes the list.
                if (position == checkedModel) {
                    getFragmentManager().popBackStack();
                } else {
                    ((RechargeHomeActivity) hostActivity).showPayPage(cashierInfo, position);
                }
            }
        });
        return view;
    }

    private List<String> channelNames() {
        String tailFormat = ResourceUtil.getString(R.string.transfer_paysdk2_str_format_tail_new);
        List<String> names = new ArrayList<>();
        for (PayChannelInfoBean channel : cashierInfo.getPayModeStamp()) {
            // A quick-pay card is named by its bank, its card type and the part of getEndNum after
            // the last '*': "****1234" gives "1234", and a number with no '*' is used whole, since
            // lastIndexOf then returns -1.
            if (channel.getQpayStamp() != null) {
                String endNum = channel.getQpayStamp().getEndNum();
                names.add(channel.getQpayStamp().getBankName() + channel.getQpayStamp().getTypecn()
                        + String.format(tailFormat, endNum.substring(endNum.lastIndexOf("*") + 1)));
            } else {
                // Other channels show their own name.
                names.add(channel.getName());
            }
        }
        return names;
    }
}
