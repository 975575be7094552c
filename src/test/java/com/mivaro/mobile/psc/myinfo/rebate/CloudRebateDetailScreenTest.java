package com.mivaro.mobile.psc.myinfo.rebate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.LocalServer;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.myinfo.rebate.ui.CloudRebateDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cloud rebate's detail as the navigator opens it shows the server's answer for the bill. */
@RunWith(RobolectricTestRunner.class)
public class CloudRebateDetailScreenTest {

    @Test
    public void showsTheDetailOfTheBill() throws Exception {
        try (LocalServer server = new LocalServer("activity/rebate/getCloudRebateDetail.tk", query ->
                "{\"code\":\"000000\",\"data\":{\"counterParty\":\"Party of " + query.replace("ticketBillNo=", "")
                        + "\",\"goodsName\":\"Kettle\",\"payWayName\":\"Transfer\",\"amount\":\"12.5\"}}")) {
            UrlConfig.BASE_URL = server.root();
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            new AppNavigator(caller).openCloudRebateDetail("T7");
            CloudRebateDetailActivity screen = Robolectric.buildActivity(CloudRebateDetailActivity.class,
                    shadowOf(caller).getNextStartedActivity()).setup().get();

            TextView party = (TextView) screen.findViewById(R.id.tv_cloud_detail_party);
            LocalServer.idleUntil(() -> party.length() > 0);
            assertEquals("Party of T7", party.getText().toString());
            assertEquals("T7", ((TextView) screen.findViewById(R.id.tv_cloud_detail_rebate_id)).getText().toString());
            assertEquals("Kettle", ((TextView) screen.findViewById(R.id.tv_cloud_detail_type)).getText().toString());
            assertEquals(screen.getString(R.string.global_yuan) + "12.50",
                    ((TextView) screen.findViewById(R.id.tv_cloud_detail_amount)).getText().toString());
        }
    }
}
