package com.mivaro.mobile.psc.myinfo.chooseexpress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.LocalServer;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.myinfo.chooseexpress.ui.ChooseExpressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** psc's express company choice. */
@RunWith(RobolectricTestRunner.class)
public class ChooseExpressScreenTest {

    @Test
    public void aListOfOnlyTheCommonCompaniesShowsAndATapChoosesOne() throws Exception {
        try (LocalServer server = new LocalServer("logistics/express/getCompanys.tk", query ->
                "{\"code\":\"000000\",\"data\":{\"commonExpressList\":[{\"expressName\":\"Air Express\",\"expressNo\":\"AIR\"}]}}")) {
            AppConfig.BASE_URL = server.root();
            ChooseExpressActivity screen = Robolectric.buildActivity(ChooseExpressActivity.class).setup().get();
            ListView list = screen.findViewById(R.id.country_lvcountry);
            LocalServer.idleUntil(() -> list.getCount() > 0);
            // Laying the list out reports its scroll, which reads the row after the only one.
            list.layout(0, 0, 1080, 1920);

            GridView common = list.getChildAt(0).findViewById(R.id.gridview_hot_city);
            common.performItemClick(null, 0, 0);
            Intent chosen = shadowOf(screen).getResultIntent();
            assertEquals("Air Express", chosen.getStringExtra("express_name"));
            assertEquals("AIR", chosen.getStringExtra("express_code"));
        }
    }
}
