/*
 * Two entry screens each turn a typed keyword into an intent for the search screen. The test
 * captures that intent from the shadow activity instead of letting it start. The first test builds
 * the search screen from the intent to check that the keyword and shop id carried over. The second
 * test checks the extras directly, including that the typed keyword arrives trimmed.
 */
package com.mivaro.mobile.psc.cshop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mivaro.mobile.psc.cshop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cloud shop's category and hot-word pages search the shop's goods in its search page. */
@RunWith(RobolectricTestRunner.class)
public class ShopSearchScreensTest {

    @Test
    public void aKeywordSearchedInTheCategoriesOpensTheSearchWithIt() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsCategoryActivity.class)
                .putExtra("shopId", "0070000001");
        GoodsCategoryActivity categories = Robolectric.buildActivity(GoodsCategoryActivity.class, open).setup().get();
        EditText box = categories.findViewById(R.id.search_edit);
        box.setText("tea");
        // Sends the keyboard's search action, as if the user pressed search on the soft keyboard.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // Robolectric records started activities rather than launching them, so the intent is read
        // back here.
        Intent started = shadowOf(categories).getNextStartedActivity();
        assertEquals(GoodsSearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("0070000001", started.getStringExtra("shopId"));
        // Building from the captured intent is what carries its extras into the search screen.
        GoodsSearchActivity search = Robolectric.buildActivity(GoodsSearchActivity.class, started).setup().get();
        assertEquals("tea", ((EditText) search.findViewById(R.id.search_edit)).getText().toString());
        // the page's statistics name the shop and the keyword
        assertTrue(search.getStatisticsTitle().endsWith("_shopid:0070000001keyword:tea"));
    }

    @Test
    public void theHotWordPagesSearchButtonSearchesTheTypedKeyword() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchHotWordActivity.class)
                .putExtra("shopId", "0070000001");
        GoodsSearchHotWordActivity hotWords = Robolectric.buildActivity(GoodsSearchHotWordActivity.class, open).setup().get();
        ((EditText) hotWords.findViewById(R.id.search_edit)).setText(" tea ");
        // Here the search button is clicked, not the keyboard action, so this is a separate path
        // from the first test.
        hotWords.findViewById(R.id.btn_search).performClick();

        Intent started = shadowOf(hotWords).getNextStartedActivity();
        assertEquals(GoodsSearchActivity.class.getName(), started.getComponent().getClassName());
        // The typed " tea " arrives as "tea", so surrounding spaces are dropped before the search
        // opens.
        assertEquals("tea", started.getStringExtra("keyword"));
        assertEquals("0070000001", started.getStringExtra("shopId"));
    }
}
