package com.mivaro.mobile.lsy.order.view;

import android.app.Fragment;

import com.mivaro.mobile.lsy.order.ui.MiningOrderListFragment;
import com.mivaro.mobile.lsy.order.ui.MiningSalesListFragment;

/**
 * The order list page of a tab: the tab's position picks the order status that the page lists
 * ("" all, "1" not paid, "4" waiting to be sent, "5" not sent, "2" not received, "-1" cancelled).
 */
public final class OrderFragmentFactory {

    /** The statuses of the six tabs of the sales list: all, not paid, to send, not sent, not received, cancelled. */
    private static final String[] SALES_TAB_STATUS = {"", "1", "4", "5", "2", "-1"};
    /** The statuses of the five tabs of the order list: all, not paid, not sent, not received, cancelled. */
    private static final String[] ORDER_TAB_STATUS = {"", "1", "4", "2", "-1"};

    private OrderFragmentFactory() {
    }

    /** The sales list page of a tab, for the stores, the channel and the keyword. */
    public static Fragment create(int position, String storeIds, String orderChannel, String keyword) {
        return MiningSalesListFragment.newInstance(storeIds, status(SALES_TAB_STATUS, position), orderChannel, keyword);
    }

    /** The order list page of a tab, for the stores, the channel and the keyword. */
    public static Fragment newInstance(int position, String storeIds, String channelCode, String keyword) {
        return MiningOrderListFragment.newInstance(storeIds, status(ORDER_TAB_STATUS, position), channelCode, keyword);
    }

    private static String status(String[] statuses, int position) {
        return position >= 0 && position < statuses.length ? statuses[position] : "";
    }
}
