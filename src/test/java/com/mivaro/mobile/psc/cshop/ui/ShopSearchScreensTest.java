package com.mivaro.mobile.psc.cshop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.cshop.adapter.CategoryAdapter;
import com.mivaro.mobile.psc.cshop.cshop.model.category.CategoryFirstEntity;
import com.mivaro.mobile.psc.cshop.cshop.model.category.CategorySecondEntity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cloud shop's category page searches the shop's goods in its search page. */
@RunWith(RobolectricTestRunner.class)
public class ShopSearchScreensTest {

    @Test
    public void aKeywordSearchedInTheCategoriesOpensTheSearchWithIt() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsCategoryActivity.class)
                .putExtra("shopId", "0070000001");
        GoodsCategoryActivity categories = Robolectric.buildActivity(GoodsCategoryActivity.class, open).setup().get();
        EditText box = categories.findViewById(R.id.search_edit);
        box.setText("tea");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent started = shadowOf(categories).getNextStartedActivity();
        assertEquals(GoodsSearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("0070000001", started.getStringExtra("shopId"));
        GoodsSearchActivity search = Robolectric.buildActivity(GoodsSearchActivity.class, started).setup().get();
        assertEquals("tea", ((EditText) search.findViewById(R.id.search_edit)).getText().toString());
        // the page's statistics name the shop and the keyword
        assertTrue(search.getStatisticsTitle().endsWith("_shopid:0070000001keyword:tea"));
    }

    @Test
    public void aSecondLevelCategoryTappedSearchesItsGoods() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsCategoryActivity.class)
                .putExtra("shopId", "0070000001");
        GoodsCategoryActivity categories = Robolectric.buildActivity(GoodsCategoryActivity.class, open).setup().get();
        ExpandableListView list = categories.findViewById(R.id.pv_category);
        CategoryAdapter adapter = (CategoryAdapter) list.getExpandableListAdapter();
        CategorySecondEntity tea = new CategorySecondEntity();
        tea.setSecondCategoryId("205");
        tea.setSecondCname("Tea");
        CategoryFirstEntity all = new CategoryFirstEntity();
        CategoryFirstEntity drinks = new CategoryFirstEntity();
        drinks.setFirstCategoryId("10");
        drinks.setSecondCates(Arrays.asList(tea));
        adapter.setCategories(Arrays.asList(all, drinks));

        View row = adapter.getChildView(1, 0, true, null, new FrameLayout(categories));
        GridView grid = row.findViewById(R.id.grid_category_second);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

        Intent started = shadowOf(categories).getNextStartedActivity();
        assertEquals(GoodsSearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("category", started.getStringExtra("searchFrom"));
        assertEquals("10@@205", started.getStringExtra("categoryId"));
    }
}
