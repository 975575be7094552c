/*
 * Feeds search replies straight to the list task's response handler, with no network, and checks
 * how the adapter counts loaded goods against each reply's total. The activity is built only to
 * give the adapter a screen. A failed reply placed between two good pages must leave the loaded
 * count and the paging state as they were.
 */
package com.mivaro.mobile.psc.cshop.cshop.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mivaro.mobile.psc.cshop.cshop.adapter.SearchGoodsAdapter;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsEntity;
import com.mivaro.mobile.psc.cshop.ui.GoodsSearchActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shop's goods search: each page's goods are appended until the search's total count is reached. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSearchPagingTest {

    @Test
    public void searchPagesAreAppendedUntilTheTotalCount() throws Exception {
        GoodsSearchActivity screen = Robolectric.buildActivity(GoodsSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsSearchActivity.class)).setup().get();
        // The shop id and the keyword are set; the other filter arguments are left blank or null.
        SearchGoodsAdapter adapter = new SearchGoodsAdapter(screen, 1, "search", "0070000001", "tea", "0", "", "",
                "", "", "", "", "", null, true, "");
        GoodsListTask2 task = new GoodsListTask2(adapter);

        task.onNetResponse(new JSONObject("{\"result\":\"success\",\"totalNum\":\"3\",\"body\":"
                + "[{\"pname\":\"Green tea\",\"pcode\":\"1\"},{\"pname\":\"Black tea\",\"pcode\":\"2\"}]}"));
        assertEquals(2, adapter.getLoadedCount());
        // Two goods out of a total of three are loaded, so another page is still expected.
        assertTrue(adapter.hasMore());

        // a failed page adds nothing
        task.onNetResponse(new JSONObject("{\"result\":\"fail\"}"));
        assertEquals(2, adapter.getLoadedCount());

        task.onNetResponse(new JSONObject("{\"result\":\"success\",\"totalNum\":\"3\",\"body\":"
                + "[{\"pname\":\"Tea cups\",\"pcode\":\"3\"}]}"));
        assertEquals(3, adapter.getLoadedCount());
        assertEquals("Tea cups", ((GoodsEntity) adapter.getDataItem(2)).getPname());
        // Three loaded goods equal the total of three, so paging stops here.
        assertFalse(adapter.hasMore());
    }
}
