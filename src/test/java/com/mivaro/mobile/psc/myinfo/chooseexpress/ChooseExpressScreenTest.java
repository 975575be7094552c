/*
 * Checks the express company choice two ways: against a local server that answers only a
 * common-companies list, and against the app server started in process. The instrumentedPackages
 * setting lets Robolectric instrument that app server's package. In both tests a tap ends the
 * choice screen with a result intent carrying the company name and code, read from the shadow
 * activity. The second test enables the caller with the loopback address before building the
 * screen.
 */
package com.mivaro.mobile.psc.myinfo.chooseexpress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.LocalServer;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.myinfo.chooseexpress.ui.ChooseExpressActivity;
import com.mivaro.mobile.psc.myinfo.chooseexpress.ui.ExpressSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import appserver.AppServer;

/** psc's express company choice. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "appserver")
public class ChooseExpressScreenTest {

    @Test
    public void aListOfOnlyTheCommonCompaniesShowsAndATapChoosesOne() throws Exception {
        try (LocalServer server = new LocalServer("logistics/express/getCompanys.tk", query ->
                "{\"code\":\"000000\",\"data\":{\"commonExpressList\":[{\"expressName\":\"Air Express\",\"expressNo\":\"AIR\"}]}}")) {
            AppConfig.BASE_URL = server.root();
            ChooseExpressActivity screen = Robolectric.buildActivity(ChooseExpressActivity.class).setup().get();
            ListView list = screen.findViewById(R.id.country_lvcountry);
            // Waits for the server's answer to reach the list before laying it out.
            LocalServer.idleUntil(() -> list.getCount() > 0);
            // Laying the list out reports its scroll, which reads the row after the only one.
            list.layout(0, 0, 1080, 1920);

            // The common companies sit in a grid inside the list's first row.
            GridView common = list.getChildAt(0).findViewById(R.id.gridview_hot_city);
            // Position 0 is the only company the server sent.
            common.performItemClick(null, 0, 0);
            Intent chosen = shadowOf(screen).getResultIntent();
            assertEquals("Air Express", chosen.getStringExtra("express_name"));
            assertEquals("AIR", chosen.getStringExtra("express_code"));
        }
    }

    @Test
    public void aSearchedNameListsTheCompaniesThatHoldItAndATapChoosesOne() throws Exception {
        AppServer server = AppServer.start();
        try {
            SuningApplication.getInstance().updSuningCaller(true, Collections.singletonList("127.0.0.1"));
            // hosts() is used as a format string with "lsy" as its argument to form the base URL.
            AppConfig.BASE_URL = String.format(server.hosts(), "lsy");
            ChooseExpressActivity screen = Robolectric.buildActivity(ChooseExpressActivity.class).setup().get();
            screen.findViewById(R.id.rl_input_search).performClick();
            Intent search = shadowOf(screen).getNextStartedActivity();
            assertEquals(ExpressSearchActivity.class.getName(), search.getComponent().getClassName());
            ExpressSearchActivity searchScreen = Robolectric.buildActivity(ExpressSearchActivity.class, search).setup().get();
            ((EditText) searchScreen.findViewById(R.id.edit_search_key)).setText("通");
            ListView results = searchScreen.findViewById(R.id.lv_result);
            // The search runs from the text change, so the test waits until three matching
            // companies are listed.
            LocalServer.idleUntil(() -> results.getCount() == 3);
            assertEquals(3, results.getCount()); // 中通快递, 圆通速递, 申通快递

            // Position 1 picks the second of the three results.
            results.performItemClick(null, 1, 1);
            // The result is asserted on the choice screen, not on the search screen it started.
            Intent chosen = shadowOf(screen).getResultIntent();
            assertEquals("圆通速递", chosen.getStringExtra("express_name"));
            assertEquals("YTO", chosen.getStringExtra("express_code"));
        } finally {
            // Stopped in finally, because the app server is not a resource of a try-with-resources
            // block here.
            server.stop();
        }
    }
}
