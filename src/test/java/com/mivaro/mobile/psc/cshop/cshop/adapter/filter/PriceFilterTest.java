package com.mivaro.mobile.psc.cshop.cshop.adapter.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.cshop.model.filter.GoodsFilterValue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The goods filter's price row: a typed range is taken as the price filter, a preset range fills it. */
@RunWith(RobolectricTestRunner.class)
public class PriceFilterTest {

    @Test
    public void aRangeTypedAfterUncheckingAPresetIsTakenAndAnOverlongPriceIsIgnored() {
        GoodsFilterValue price = new GoodsFilterValue();
        price.setViewType(1);
        GoodsFilterValue preset = new GoodsFilterValue();
        preset.setValue("20-100");
        preset.setValueDesc("20-100");
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new FilterValueAdapter(new ArrayList<>(Arrays.asList(price, preset)), false));
        // measured with no height limit, the list binds both rows
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        View priceRow = list.getChildAt(0);
        View presetText = list.getChildAt(1).findViewById(R.id.tv_goods_filter_child_content);

        presetText.performClick(); // checked
        presetText.performClick(); // unchecked again
        ((EditText) priceRow.findViewById(R.id.et_child_price_low)).setText("5");
        ((EditText) priceRow.findViewById(R.id.et_child_price_high)).setText("50");
        assertEquals("5-50", price.getValue());
        assertTrue(price.isChecked());

        // more digits than a price holds: the range stays as it was
        ((EditText) priceRow.findViewById(R.id.et_child_price_high)).setText("99999999999");
        assertEquals("5-50", price.getValue());
    }
}
