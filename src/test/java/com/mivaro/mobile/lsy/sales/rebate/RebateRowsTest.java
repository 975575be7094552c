/*
 * Tests that a rebate list row, once bound to an item with every value set, keeps none of them
 * when reused for an item without values. Data goes through the real request parsers, where an
 * empty JSON object gives a bean with unset fields. Each check joins several texts into one
 * string, so an assertion against "" fails if any single view still holds old text and shows that
 * text in the message.
 */
package com.mivaro.mobile.lsy.sales.rebate;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.rebate.adapter.PrefRebateAdapter;
import com.mivaro.mobile.lsy.sales.rebate.adapter.ProcurementRebateDetailsListAdapter;
import com.mivaro.mobile.lsy.sales.rebate.adapter.RebateDetailsListAdapter;
import com.mivaro.mobile.lsy.sales.rebate.adapter.ReturnOrderDetailsListAdapter;
import com.mivaro.mobile.lsy.sales.rebate.bean.DeductionDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.bean.PrefRebateBean;
import com.mivaro.mobile.lsy.sales.rebate.bean.ReturnOrderRebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.request.DeductionDetailsRequest;
import com.mivaro.mobile.lsy.sales.rebate.request.ReturnOrderRebateDetailsRequest;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ParamListLayout;
import com.mivaro.mobile.lsy.sales.rebate.widget.paramlist.ParamListTextItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/** The rebate lists' rows, bound again to another item as a list recycles them. */
@RunWith(RobolectricTestRunner.class)
public class RebateRowsTest {

    /**
     * The first item fills every field and the second is an empty object, so position 1 has
     * nothing of its own to show.
     */
    private static final String TWO_ITEMS = "{\"code\":\"000000\",\"data\":{\"itemDTOList\":[{\"cmmdtyName\":\"电水壶\",\"unitPrice\":\"12.50\","
            + "\"quantity\":\"2\",\"desc1\":\"1.5L\",\"desc2\":\"白色\",\"totalPrice\":\"25.00\",\"itemRebateTotalCoupon\":\"3.00\",\"totalPay\":\"22.00\"},{}]}}";

    /**
     * JUnit creates a new test instance for each test method, so every test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Each price field is a nested layout whose number is in its lsy_sales_price_value child.
     */
    private static String price(View row, int id) {
        return text(row.findViewById(id), R.id.lsy_sales_price_value);
    }

    @Test
    public void aRecycledProcurementRowWithoutValuesShowsNoneOfTheFormerItem() throws Exception {
        DeductionDetailsData data = (DeductionDetailsData) new DeductionDetailsRequest("P1", "I1", "S0001").onNetResponse(new JSONObject(TWO_ITEMS)).getData();
        ProcurementRebateDetailsListAdapter adapter = new ProcurementRebateDetailsListAdapter(activity, activity.getLayoutInflater(), null);
        adapter.setDataInfo(data.getData().getItemDTOList());
        // Position 0 is bound into a fresh row, and that row is then reused for the empty position
        // 1.
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals("", text(row, R.id.goods_name_tv) + text(row, R.id.goods_price_tv) + text(row, R.id.goods_num_tv)
                + text(row, R.id.desc1_value_tv) + text(row, R.id.desc2_value_tv));
        // The three nested prices must also be empty: the item total, the rebate deduction and the
        // amount paid.
        assertEquals("", price(row, R.id.product_total_price) + price(row, R.id.rebate_deduction_detail) + price(row, R.id.deduction_amount_paid));
    }

    @Test
    public void aRecycledRebateDetailRowWithoutValuesShowsNoneOfTheFormerItem() throws Exception {
        DeductionDetailsData data = (DeductionDetailsData) new DeductionDetailsRequest("P1", "I1", "S0001").onNetResponse(new JSONObject(TWO_ITEMS)).getData();
        RebateDetailsListAdapter adapter = new RebateDetailsListAdapter(activity, activity.getLayoutInflater(), null);
        adapter.setDataInfo(new ArrayList<>(data.getData().getItemDTOList()));
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals("", text(row, R.id.goods_name_tv) + text(row, R.id.goods_price_tv) + text(row, R.id.goods_num_tv)
                + text(row, R.id.desc1_value_tv) + text(row, R.id.desc2_value_tv));
        assertEquals("", price(row, R.id.product_total_price) + price(row, R.id.rebate_deduction_detail) + price(row, R.id.deduction_amount_paid));
    }

    @Test
    public void aReturnOrderRowLoadedAgainWithoutValuesShowsNoneOfTheFormerOrder() throws Exception {
        ReturnOrderRebateDetailsRequest request = new ReturnOrderRebateDetailsRequest("O1", "I1", "S0001", "I1");
        // The same request object parses two answers, a full one and one whose data is an empty
        // object.
        ReturnOrderRebateDetailsData first = (ReturnOrderRebateDetailsData) request.onNetResponse(new JSONObject("{\"code\":\"000000\",\"data\":{"
                + "\"goodsName\":\"电水壶\",\"unitPrice\":\"12.50\",\"amount\":\"2\",\"versionName\":\"1.5L\",\"colorName\":\"白色\","
                + "\"amountGood\":\"25.00\",\"payAmount\":\"22.00\",\"rebateTotalAmount\":\"3.00\"}}")).getData();
        ReturnOrderRebateDetailsData second = (ReturnOrderRebateDetailsData) request.onNetResponse(new JSONObject("{\"code\":\"000000\",\"data\":{}}")).getData();
        ReturnOrderDetailsListAdapter adapter = new ReturnOrderDetailsListAdapter(activity, activity.getLayoutInflater(), null);
        adapter.setDataInfo(Collections.singletonList(first.getData()));
        // One adapter and one row serve both answers: the data is swapped and the row is passed
        // back as convertView, as a reload of the list would do.
        View row = adapter.getView(0, null, null);
        adapter.setDataInfo(Collections.singletonList(second.getData()));
        adapter.getView(0, row, null);
        assertEquals("", text(row, R.id.goods_name_tv) + text(row, R.id.goods_price_tv) + text(row, R.id.goods_num_tv)
                + text(row, R.id.desc1_value_tv) + text(row, R.id.desc2_value_tv));
        assertEquals("", price(row, R.id.product_total_price) + price(row, R.id.rebate_deduction_detail) + price(row, R.id.deduction_amount_paid));
    }

    @Test
    public void theHeaderOfAnotherQuarterWithoutIssueDateDropsTheExpectedLabelsAndDate() {
        PrefRebateAdapter adapter = new PrefRebateAdapter(activity, true);
        // The setters return their object, so the bean and header are built in one expression.
        // Type 2 with a rebate date is bound first, then type 1 without a date.
        adapter.setData(new PrefRebateBean().setPerformRebateHead(new PrefRebateBean.PerformRebateHead().setRebateType("2").setRebateDate("2026-07-15")));
        View header = adapter.getView(0, null, null);
        adapter.setData(new PrefRebateBean().setPerformRebateHead(new PrefRebateBean.PerformRebateHead().setRebateType("1")));
        adapter.getView(0, header, null);
        ParamListLayout rows = header.findViewById(R.id.ply_quarter_detail);
        // After rebinding, the description views of items 2 and 3 must be hidden, and item 3's
        // value text must be empty.
        assertEquals(View.GONE, rows.getParamItem(2).findView(R.id.lsy_sales_param_desc).getVisibility());
        assertEquals(View.GONE, rows.getParamItem(3).findView(R.id.lsy_sales_param_desc).getVisibility());
        assertEquals("", ((ParamListTextItem) rows.getParamItem(3)).getValueView().getText().toString());
    }
}
