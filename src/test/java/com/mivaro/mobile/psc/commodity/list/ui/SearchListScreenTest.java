package com.mivaro.mobile.psc.commodity.list.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.HotWordRequest;
import com.mivaro.mobile.psc.LocalServer;
import com.mivaro.mobile.psc.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** psc's search list, opened with a keyword, lists the goods its search request answers. */
@RunWith(RobolectricTestRunner.class)
public class SearchListScreenTest {

    @Test
    public void searchListShowsTheAnsweredGoods() throws Exception {
        try (LocalServer server = new LocalServer("srcsf/b2b/search/getGoodsListByKeyWord.tk",
                body -> body.contains("searchText=kettle") ? "{\"code\":\"000000\",\"data\":{\"totalPageCount\":1,"
                        + "\"totalCount\":2,\"dataList\":{\"productList\":[{\"cmmdtyName\":\"Kettle\"},"
                        + "{\"cmmdtyName\":\"Teapot\"}]}}}" : "{\"code\":\"E0001\"}")) {
            AppConfig.SERVER_URL = server.root();
            Intent intent = new Intent().putExtra("searchType", "TYPE_SEARCH").putExtra("keyWord", "kettle");
            PSCSearchListActivity screen = Robolectric.buildActivity(PSCSearchListActivity.class, intent).setup().get();

            ListView goods = (ListView) screen.findViewById(R.id.product_list_view);
            LocalServer.idleUntil(() -> goods.getAdapter().getCount() > 0);
            assertEquals(2, goods.getAdapter().getCount());
            assertEquals("Teapot", goods.getAdapter().getItem(1));
        }
    }

    @Test
    public void hotWordWithoutLinkStartsTheSearch() throws Exception {
        PSCGoSearchActivity screen = Robolectric.buildActivity(PSCGoSearchActivity.class).setup().get();
        HotWordRequest hotWords = new HotWordRequest();
        hotWords.setId(0);
        screen.onNetResult(hotWords, hotWords.onNetResponse(new JSONObject("{\"code\":\"1\",\"data\":[{\"modelFullCode\":"
                + "\"psc_searchlist\",\"tag\":[{\"elementName\":\"Kettle\"}]}]}")));

        GridView hot = (GridView) screen.findViewById(R.id.hot_list_view);
        hot.getAdapter().getView(0, null, hot).findViewById(R.id.history_item_layout).performClick();
        assertTrue(screen.isFinishing());
    }
}
