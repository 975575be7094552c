package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeInstalmentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The instalment plans: the first plan starts chosen, a tap chooses another, and the amounts are shown in yuan. */
@RunWith(RobolectricTestRunner.class)
public class PSCInstalmentInfoAdapterTest {

    @Test
    public void theChosenPlanIsReportedAndShownInYuan() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<PayModeInstalmentInfo> chosen = new ArrayList<>();
        PSCInstalmentInfoAdapter adapter = new PSCInstalmentInfoAdapter(activity, new PSCInstalmentInfoAdapter.InstalmentItemListener() {
            @Override
            public void onInstalmentSelected(PayModeInstalmentInfo info) {
                chosen.add(info);
            }
        });
        PayModeInstalmentInfo monthly = plan("R9926", "01", "3350", 3, "150");
        PayModeInstalmentInfo days = plan("R9928", "02", "0", 0, "800");
        days.setRepaymentDay("30");
        adapter.notifyData(Arrays.asList(monthly, days));
        FrameLayout parent = new FrameLayout(activity);

        View first = adapter.getView(0, null, parent);
        assertEquals(monthly, chosen.get(0));
        assertEquals("33.50元*3期", ((TextView) first.findViewById(R.id.total_amount)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.cart3_instalmentinfo_press).getVisibility());

        View second = adapter.getView(1, null, parent);
        assertEquals("30天", ((TextView) second.findViewById(R.id.total_amount)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.cart3_instalmentinfo_press).getVisibility());
        second.findViewById(R.id.item_grid_view).performClick();
        adapter.getView(1, second, parent);
        assertEquals(days, chosen.get(chosen.size() - 1));
        assertEquals(View.VISIBLE, second.findViewById(R.id.cart3_instalmentinfo_press).getVisibility());
    }

    private static PayModeInstalmentInfo plan(String repaymentType, String rateType, String eachAmount, int instalments, String fee) {
        PayModeInstalmentInfo info = new PayModeInstalmentInfo();
        info.setRepaymentType(repaymentType);
        info.setRateType(rateType);
        info.setRate("0.05");
        info.setEachWareAmont(eachAmount);
        info.setInstalments(instalments);
        info.setTotalFee(fee);
        return info;
    }
}
