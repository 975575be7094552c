/*
 * The first test opens the detail through the navigator with bill "T7". Its server echoes the bill
 * number into the counter party, so the shown party proves the right query was sent. The second
 * test pages the cloud rebate list against a server that fails the first request for page 2. It
 * checks that the rows already shown are kept and that page 2 is asked for again.
 */
package com.mivaro.mobile.psc.myinfo.rebate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.LocalServer;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.psc.myinfo.rebate.ui.CashRrebateActivity;
import com.mivaro.mobile.psc.myinfo.rebate.ui.CloudRebateDetailActivity;
import com.mivaro.mobile.psc.myinfo.rebate.ui.CloudRebateFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cloud rebate's list pages, and its detail as the navigator opens it with the server's answer for the bill. */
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
            // The server's "12.5" shows with two decimals after the currency string.
            assertEquals(screen.getString(R.string.global_yuan) + "12.50",
                    ((TextView) screen.findViewById(R.id.tv_cloud_detail_amount)).getText().toString());
        }
    }

    @Test
    public void aFailedLaterPageKeepsTheRowsAndIsAskedForAgain() throws Exception {
        List<String> pages = new ArrayList<>();
        try (LocalServer server = new LocalServer("activity/rebate/getCloudRebate.tk", query -> {
            // Keeps only the page number; for "a=1&page=2" the replacement yields "2", and a query
            // with no page parameter stays unchanged.
            String page = query.replaceAll(".*(^|&)page=(\\d+).*", "$2");
            pages.add(page);
            // The first answer for page 2 fails; every other page has one row.
            return "2".equals(page) && pages.indexOf("2") == pages.size() - 1 ? "not json"
                    : "{\"code\":\"000000\",\"data\":{\"totalPageNumber\":\"3\",\"cashRebateList\":[{}]}}";
        })) {
            UrlConfig.BASE_URL = server.root();
            CashRrebateActivity screen = Robolectric.buildActivity(CashRrebateActivity.class).setup().get();
            // Shows the cloud fragment; the idle below lets its transaction run before the
            // fragment is looked up.
            screen.showCloudFragment();
            shadowOf(Looper.getMainLooper()).idle();
            CloudRebateFragment cloud = (CloudRebateFragment) screen.getFragmentManager().findFragmentById(R.id.fl_main_layout);
            ListView list = ((PullToRefreshListView) screen.findViewById(R.id.cloud_rebate_list)).getRefreshableView();
            // Waits for the first page's rows alone, so firstPage counts page 1 only.
            LocalServer.idleUntil(() -> pages.size() == 1 && list.getAdapter() != null && list.getAdapter().getCount() > 0);
            int firstPage = list.getAdapter().getCount();

            // Passing null as the list view asks the fragment for the next page.
            cloud.onPullUpToRefresh(null);
            LocalServer.idleUntil(() -> pages.size() == 2);
            // A fixed spell of idling and short sleeps lets the failed answer be handled before
            // the count is checked.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(firstPage, list.getAdapter().getCount());

            cloud.onPullUpToRefresh(null);
            LocalServer.idleUntil(() -> list.getAdapter().getCount() > firstPage);
            // The second pull-up asks for page 2 again rather than page 3.
            assertEquals("[1, 2, 2]", pages.toString());
        }
    }
}
