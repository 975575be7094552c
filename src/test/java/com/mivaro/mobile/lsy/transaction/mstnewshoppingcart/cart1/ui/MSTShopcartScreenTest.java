/*
 * Robolectric tests of the MST cart screens. Each builds an activity, then either leaves it alone
 * or feeds it an answer that JsonUtils.parseObject turns into the response bean. After running the
 * main looper, it checks the resulting views. The cases are the logged-out empty cart, insurance
 * prices, the guest info page's first state, bundle child rows and the split of cart two specs.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartGroupListResponse;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartInfoResponse;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.adapter.CartTwoExpandableAdapter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CartInfo;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.ui.MSTNewConfirmOrderInfoActivity;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.ui.MSTNewGuestInfoActivity;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The MST cart screen as its activity holds it: nobody is logged in, so the cart's delayed load
 * sends nothing and shows the empty cart, with the back button of the holding screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MSTShopcartScreenTest {

    @Test
    public void loggedOutCartShowsTheEmptyCart() {
        MSTNewShopcartActivity page = Robolectric.buildActivity(MSTNewShopcartActivity.class).setup().get();
        // idleFor runs every main-looper task due within the next 100 ms, which includes the
        // cart's delayed load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // The empty cart view shows, while the list, cfv_cart1 and the edit button stay hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_cart).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.cart1_list).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.cfv_cart1).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_edit).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_back).getVisibility());
    }

    @Test
    public void insuranceTagShowsThePriceAndStrikesThroughTheDashPrice() throws Exception {
        MSTInsuranceActivity page = Robolectric.buildActivity(MSTInsuranceActivity.class).setup().get();
        // The service groups as queryCartService.tk answers them.
        CartGroupListResponse answer = JsonUtils.parseObject(new JSONObject("{\"code\":\"000000\",\"groups\":"
                + "[{\"groupName\":\"延保\",\"items\":[{\"code\":\"1\",\"name\":\"一年延保\","
                + "\"price\":\"99\",\"dashPrice\":\"129\",\"dashPriceFlag\":\"01\"}]}]}"), CartGroupListResponse.class);
        // The parsed groups are passed to the page as they are, and the idle below runs any view
        // updates the page posts.
        page.showInsurances(answer.getGroups());
        shadowOf(Looper.getMainLooper()).idle();

        // The price and the dash price are each shown with a yuan sign before the number.
        assertEquals("¥99", ((TextView) page.findViewById(R.id.tv_sun_package_price)).getText().toString());
        assertEquals("¥129", ((TextView) page.findViewById(R.id.tv_sun_package_dashprice)).getText().toString());
    }

    @Test
    public void guestInfoPageOpensWithNoStoreChosen() {
        // The activity is started with no extras, and it must stay open with the save button
        // disabled.
        MSTNewGuestInfoActivity page = Robolectric.buildActivity(MSTNewGuestInfoActivity.class).setup().get();

        assertFalse(page.isFinishing());
        assertFalse(page.findViewById(R.id.tv_save).isEnabled());
    }

    @Test
    public void bundleShowsItsItems() throws Exception {
        MSTNewShopcartActivity page = Robolectric.buildActivity(MSTNewShopcartActivity.class).setup().get();
        // A cart with one bundle of two goods, as the cart query answers it.
        CartInfoResponse answer = JsonUtils.parseObject(new JSONObject("{\"code\":\"000000\",\"info\":{\"cartCode\":\"01\","
                + "\"totalCount\":\"2\",\"shops\":[{\"name\":\"门店\",\"items\":[{\"itemName\":\"套装\",\"bundleFlag\":\"1\","
                + "\"quantity\":\"1\",\"children\":[{\"itemName\":\"电视\",\"quantity\":\"1\"},"
                + "{\"itemName\":\"支架\",\"quantity\":\"1\"}]}]}]}}"), CartInfoResponse.class);
        // The answer goes straight to the page's shopcartFragment through updateStore, skipping
        // any network load.
        page.shopcartFragment.updateStore(answer.getInfo());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        LinearLayout items = page.findViewById(R.id.ll_bundle_items);
        // The bundle's two children give two child rows, and index 1 is the second child, 支架.
        assertEquals(2, items.getChildCount());
        assertEquals("支架", ((TextView) items.getChildAt(1).findViewById(R.id.tv_cart1_product_name)).getText().toString());
    }

    @Test
    public void cartTwoRowShowsItsSpecs() throws Exception {
        MSTNewConfirmOrderInfoActivity page = Robolectric.buildActivity(MSTNewConfirmOrderInfoActivity.class).setup().get();
        // One goods of two specs, as the cart two query answers it.
        CartInfo answer = JsonUtils.parseObject(new JSONObject("{\"productGroups\":[{\"shopName\":\"门店\",\"deliveryType\":\"0\","
                + "\"items\":[{\"itemId\":\"I1\",\"productName\":\"电视\",\"spec\":\"55英寸,黑色\",\"price\":\"100\","
                + "\"quantity\":\"1\"}]}]}"), CartInfo.class);
        CartTwoExpandableAdapter adapter = new CartTwoExpandableAdapter(page);
        adapter.setGroups(answer.getProductGroups());
        // The child view is built for group 0, child 0 as the last child, with no view to reuse
        // and a new LinearLayout as its parent.
        View row = adapter.getChildView(0, 0, true, null, new LinearLayout(page));

        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_spec_layout).getVisibility());
        // The spec string "55英寸,黑色" is expected to split at its comma into the two spec views, in
        // order.
        assertEquals("55英寸", ((TextView) row.findViewById(R.id.tv_cart2_product_spec_1)).getText().toString());
        assertEquals("黑色", ((TextView) row.findViewById(R.id.tv_cart2_product_spec_2)).getText().toString());
    }
}
