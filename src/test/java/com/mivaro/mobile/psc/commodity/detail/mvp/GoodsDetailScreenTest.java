/*
 * Covers three goods detail screens, each opened with an intent that carries a goods code and a
 * shop code. The plain detail screen gets a GoodsInfoRequest answer through its presenter. The
 * presenter is read by reflection from the private field declared on the base activity, and the
 * test then checks the name and the step-price list. The sample sheet and the standard sheet from
 * the lsy detail package receive their goods as parcelable extras instead, and the test checks
 * only the count text each shows for one good.
 */
package com.mivaro.mobile.psc.commodity.detail.mvp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.StandardParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.commodity.detail.request.GoodsInfoRequest;
import com.mivaro.mobile.psc.commodity.detail.ui.GoodsDetailActivity;
import com.mivaro.mobile.psc.commodity.detail.ui.GoodsDetailProtoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;

/** psc's goods detail, opened with a goods code, shows the goods its request answers. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailScreenTest {

    @Test
    public void goodsDetailShowsTheAnsweredGoods() throws Exception {
        // productCode has 9 digits; the answer's partNumber below is the same code left-padded
        // with 9 zeros to 18 digits.
        Intent intent = new Intent().putExtra("productCode", "123456789").putExtra("shopCode", "70001");
        GoodsDetailActivity screen = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();

        GoodsInfoRequest request = new GoodsInfoRequest();
        request.setId(1);
        // Two step prices, 12.5 from 1 unit and 11 from 10 units, should give exactly two rows in
        // the price list.
        SuningNetResult answer = request.handleResponse(new JSONObject("{\"code\":\"000000\",\"data\":{\"itemInfo\":"
                + "{\"partNumber\":\"000000000123456789\",\"itemDisplayName\":\"Kettle\","
                + "\"stepPriceItemList\":[{\"fxPrice\":12.5,\"lowAmout\":1},{\"fxPrice\":11,\"lowAmout\":10}]}}}"));
        // The field is declared on the base activity class, not on GoodsDetailActivity, so
        // getDeclaredField has to be called on that class; setAccessible allows reading it despite
        // its access modifier.
        Field presenter = SuningActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        ((ProductInfoPresenter) presenter.get(screen)).onResult(request, answer);

        assertEquals("Kettle", ((TextView) screen.findViewById(R.id.goods_detail_name)).getText().toString());
        assertEquals(2, ((ListView) screen.findViewById(R.id.goods_detail_price_list)).getAdapter().getCount());
    }

    @Test
    public void sampleSheetCountsTheSingleGoodOnce() {
        ItemClusterDisplayBean good = new ItemClusterDisplayBean();
        good.setPartNumber("000000000123456789");
        // num is 1, so a sheet that counts by quantity should arrive at a total of one.
        good.setNum("1");
        ArrayList<ItemClusterDisplayBean> protoData = new ArrayList<>();
        protoData.add(good);
        Intent intent = new Intent().putExtra("productCode", "123456789").putExtra("shopCode", "70001")
                .putParcelableArrayListExtra("protoData", protoData);
        GoodsDetailProtoActivity screen = Robolectric.buildActivity(GoodsDetailProtoActivity.class, intent).setup().get();

        // The expected text is the count shown for exactly one good, read from tv_cmmdty_acount.
        assertEquals("共1台", ((TextView) screen.findViewById(R.id.tv_cmmdty_acount)).getText().toString());
    }

    @Test
    public void standardSheetCountsAGoodThatHasNoPrice() {
        ItemClusterDisplayBean good = new ItemClusterDisplayBean();
        good.setPartNumber("000000000123456789");
        // An empty showPrice marks this good as unpriced; the standard sheet must still count it
        // and show the same text as the sample sheet.
        good.setShowPrice("");
        ArrayList<ItemClusterDisplayBean> standards = new ArrayList<>();
        standards.add(good);
        // The StandardParams setters chain, so the whole configured object travels under the
        // single STANDARD_KEY_PARAMS extra.
        Intent intent = new Intent().putExtra("STANDARD_KEY_PARAMS",
                new StandardParams().setCmmdtyCode("123456789").setDistributorCode("70001").setStanList(standards));
        // Named in full because this activity lives in the lsy detail ui package, not beside psc's
        // detail screens.
        com.mivaro.mobile.lsy.cmmdty.detail.ui.GoodsDetailStandardActivity screen = Robolectric.buildActivity(
                com.mivaro.mobile.lsy.cmmdty.detail.ui.GoodsDetailStandardActivity.class, intent).setup().get();

        assertEquals("共1台", ((TextView) screen.findViewById(R.id.tv_cmmdty_acount)).getText().toString());
    }
}
