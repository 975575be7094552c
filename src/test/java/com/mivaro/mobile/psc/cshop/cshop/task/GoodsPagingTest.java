package com.mivaro.mobile.psc.cshop.cshop.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivaro.mobile.psc.cshop.cshop.adapter.GoodsGridAdapter;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsEntity;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.SSGoodsRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shop's goods list: each page's reply is parsed, its goods appended and the page count kept. */
@RunWith(RobolectricTestRunner.class)
public class GoodsPagingTest {

    private static final String PAGE = "{\"result\":\"success\",\"totalNum\":\"5\",\"body\":["
            + "{\"keyName\":\"a\",\"keyValue\":[{\"pname\":\"Tea\",\"pcode\":\"1\"},{\"pname\":\"Rice\",\"pcode\":\"2\"}]},"
            + "{\"keyName\":\"b\",\"keyValue\":[{\"pname\":\"Salt\",\"pcode\":\"3\"}]}]}";

    @Test
    public void pagesAreAppendedUntilTheTotalIsReached() throws Exception {
        SSGoodsRequest request = new SSGoodsRequest();
        request.setPageSize("3");
        GoodsGridAdapter adapter = new GoodsGridAdapter(RuntimeEnvironment.getApplication(), 0, request, null);
        GoodsListTask3 task = new GoodsListTask3(adapter);
        task.setRequest(request);

        task.onNetResponse(new JSONObject(PAGE));
        assertEquals(3, adapter.getLoadedCount());
        // two goods a row: three goods make two rows
        assertEquals(2, adapter.getCount());
        assertEquals("Salt", ((GoodsEntity) adapter.getDataItem(2)).getPname());
        // five goods at three a page are two pages, and one is loaded
        assertTrue(adapter.hasMore());

        task.onNetResponse(new JSONObject(PAGE));
        assertEquals(6, adapter.getLoadedCount());
        assertFalse(adapter.hasMore());

        // a failed page adds nothing
        task.onNetResponse(new JSONObject("{\"result\":\"fail\"}"));
        assertEquals(6, adapter.getLoadedCount());
    }
}
