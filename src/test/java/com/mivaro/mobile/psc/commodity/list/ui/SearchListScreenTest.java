/*
 * Exercises psc's search flow in three tests. The first points AppConfig.SERVER_URL at a
 * LocalServer that returns goods only when the request body contains searchText=kettle, then opens
 * the search list with that keyword and waits for adapter rows. The second registers Reports on
 * the default EventBus and sets the customer number, user id and login token on the bridge's user
 * service. It then waits for a custom-data report after a failed search. The third passes a
 * hot-word answer straight to PSCGoSearchActivity.onNetResult and clicks the first hot word.
 */
package com.mivaro.mobile.psc.commodity.list.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ListView;

import com.mivaro.event.EventBus;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.HotWordRequest;
import com.mivaro.mobile.psc.LocalServer;
import com.mivaro.mobile.psc.R;
import com.mivaro.service.ebuy.service.statistics.CTStatisticsEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
            // Polls until the answer has reached the adapter, because the request completes
            // asynchronously against the local server.
            LocalServer.idleUntil(() -> goods.getAdapter().getCount() > 0);
            assertEquals(2, goods.getAdapter().getCount());
            // assertEquals compares the expected String with the item, so the adapter item must be
            // the name string itself, and index 1 is the second product.
            assertEquals("Teapot", goods.getAdapter().getItem(1));
        }
    }

    /** Collects the request reports that statistics is handed. */
    public static class Reports {
        /**
         * Each entry is the map serialized into a custom-data event's Bundle under the key
         * "object".
         */
        final List<Map<?, ?>> sent = new ArrayList<>();

        /**
         * Receives statistics events while the instance is registered. Only ID_CUSTOMDATA events
         * are kept, and their data is cast to Bundle.
         */
        public void onSuningEvent(CTStatisticsEvent event) {
            if (event.id == CTStatisticsEvent.ID_CUSTOMDATA) {
                sent.add((Map<?, ?>) ((Bundle) event.data).getSerializable("object"));
            }
        }
    }

    @Test
    public void aSearchWhoseAnswerFailsIsReportedWithTheUsersIdNotTheLoginToken() throws Exception {
        try (LocalServer server = new LocalServer("srcsf/b2b/search/getGoodsListByKeyWord.tk",
                body -> "{\"code\":\"E0001\",\"data\":\"none\"}")) {
            AppConfig.SERVER_URL = server.root();
            // All three identifiers are set to distinct values so the test can tell which one the
            // report carries.
            UserService2 user = BridgeHub.getInstance().getServiceBridge().getUserInfo();
            user.setCustNo("C01");
            user.setSnCustNum("7000000001");
            user.setLoginToken("login-token-1");
            Reports reports = new Reports();
            EventBus.getDefault().register(reports);
            Intent intent = new Intent().putExtra("searchType", "TYPE_SEARCH").putExtra("keyWord", "kettle");
            Robolectric.buildActivity(PSCSearchListActivity.class, intent).setup();

            // the search list's own report names the customer as its account
            LocalServer.idleUntil(() -> reports.sent.stream().anyMatch(report -> "C01".equals(report.get("account"))));
            // Unregistered before sent is searched, so no further events change the list during
            // the lookup.
            EventBus.getDefault().unregister(reports);
            // Several reports may arrive, so the one whose account is C01 is picked. Its userId
            // must be the SN customer number, and the login token text must not appear anywhere in
            // it.
            Map<?, ?> report = reports.sent.stream().filter(sent -> "C01".equals(sent.get("account"))).findFirst().get();
            assertEquals("7000000001", report.get("userId"));
            assertFalse(report.toString().contains("login-token-1"));
        }
    }

    @Test
    public void hotWordWithoutLinkStartsTheSearch() throws Exception {
        PSCGoSearchActivity screen = Robolectric.buildActivity(PSCGoSearchActivity.class).setup().get();
        HotWordRequest hotWords = new HotWordRequest();
        hotWords.setId(0);
        // Code 1 with a psc_searchlist module holding one tag that has a name but no link; that
        // tag becomes the first hot word.
        screen.onNetResult(hotWords, hotWords.onNetResponse(new JSONObject("{\"code\":\"1\",\"data\":[{\"modelFullCode\":"
                + "\"psc_searchlist\",\"tag\":[{\"elementName\":\"Kettle\"}]}]}")));

        GridView hot = (GridView) screen.findViewById(R.id.hot_list_view);
        // getView builds the first grid cell without a layout pass. Clicking its item layout
        // should start the search and finish this screen.
        hot.getAdapter().getView(0, null, hot).findViewById(R.id.history_item_layout).performClick();
        assertTrue(screen.isFinishing());
    }
}
