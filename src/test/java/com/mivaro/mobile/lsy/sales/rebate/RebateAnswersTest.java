/*
 * Tests of the rebate screens and their requests. Some feed a JSON answer straight into a
 * request's onNetResponse and check the parsed bean. Others start a LocalServer, point the static
 * UrlConfig.BASE_URL at it, mark the user as logged in and launch an activity. They then wait with
 * LocalServer.idleUntil until the server has been asked or a list has filled. Each server handler
 * records the query strings or counts them, so a test can assert what was sent, how often and
 * which answer reached which list.
 */
package com.mivaro.mobile.lsy.sales.rebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.customview.pulltorefresh.PullToRefreshRecyclerView;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.config.SalesApiPath;
import com.mivaro.mobile.lsy.sales.common.constants.UrlConstants;
import com.mivaro.mobile.lsy.sales.common.utils.SuningIntent;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.lsy.sales.rebate.bean.MailingInvoicesQueryData;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionRespBean;
import com.mivaro.mobile.lsy.sales.rebate.bean.SupplierRebateData;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionParams;
import com.mivaro.mobile.lsy.sales.rebate.request.MailingInvoicesRequest;
import com.mivaro.mobile.lsy.sales.rebate.request.RebateActionRequest;
import com.mivaro.mobile.lsy.sales.rebate.request.SupplierRebateRequest;
import com.mivaro.mobile.lsy.sales.rebate.ui.AnnouncementDetailActivity;
import com.mivaro.mobile.lsy.sales.rebate.ui.CashRrebateActivity;
import com.mivaro.mobile.lsy.sales.rebate.ui.CloudRebateDetailActivity;
import com.mivaro.mobile.lsy.sales.rebate.ui.DeductionDetailsActivity;
import com.mivaro.mobile.lsy.sales.rebate.ui.MailingInvoicesActivity;
import com.mivaro.mobile.lsy.sales.rebate.ui.CloudRebateFragment;
import com.mivaro.mobile.lsy.sales.rebate.ui.RebateActionMainActivity;
import com.mivaro.mobile.lsy.sales.rebate.ui.RebateDetailsEncapsulationActivity;
import com.mivaro.mobile.lsy.sales.rebate.ui.StoreRrebateActivity;
import com.mivaro.mobile.psc.LocalServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RebateAnswersTest {

    @Before
    public void startApp() {
        // The application sets up its preferences at start; the answers' base handling reads them.
    }

    @Test
    public void theSupplierRebateAnswerGivesItsPageTotalAndTicketsWithTheirOrderLines() throws Exception {
        // The answer has code 000000 and one ticket with two order item numbers, so both the outer
        // result and the inner bean should report success.
        SuningNetResult result = new SupplierRebateRequest("W1", "S1", "1", "2", "1", "").onNetResponse(new JSONObject(
                "{\"code\":\"000000\",\"data\":{\"totalPage\":\"3\",\"totalPrice\":\"12.50\",\"storeData\":["
                        + "{\"ticketBillNo\":\"T1\",\"omsOrderNo\":\"O1\",\"orderItemNos\":[\"I1\",\"I2\"],\"rebateStatu\":\"2\"}]}}"));
        assertTrue(result.isSuccess());
        SupplierRebateData data = (SupplierRebateData) result.getData();
        assertTrue(data.isSuccess());
        assertEquals("3", data.getData().getTotalPage());
        assertEquals("12.50", data.getData().getTotalPrice());
        SupplierRebateData.DataBean.ItemBean ticket = data.getData().getStoreData().get(0);
        assertEquals("T1", ticket.getTicketBillNo());
        // The numbers are compared through List.toString, which gives "[I1, I2]" for the two
        // elements in order.
        assertEquals("[I1, I2]", ticket.getOrderItemNos().toString());
        assertEquals("2", ticket.getRebateStatu());
    }

    @Test
    public void theMailingQueryKeepsAFailedCodeForTheScreenToShow() throws Exception {
        SuningNetResult result = new MailingInvoicesRequest("T1", "1").onNetResponse(new JSONObject(
                "{\"code\":\"E1\",\"msg\":\"no address\",\"data\":{\"expressName\":\"SF\",\"trackingNo\":\"88\"}}"));
        // The request only parses; the presenter reads the code.
        assertTrue(result.isSuccess());
        MailingInvoicesQueryData data = (MailingInvoicesQueryData) result.getData();
        // The inner bean is not a success because its code is E1 rather than 000000, yet its
        // message and data are still parsed for the screen.
        assertFalse(data.isSuccess());
        assertEquals("no address", data.getMsg());
        assertEquals("SF", data.getData().getExpressName());
        assertEquals("88", data.getData().getTrackingNo());
    }

    @Test
    public void theRebateActionListSendsItsPageAndKeywordsAndReadsTheActions() throws Exception {
        RebateActionParams params = new RebateActionParams();
        params.setJoinAction(true);
        params.setStoreCode("S1");
        params.setKeywords("tv");
        params.setPageNum(1);
        RebateActionRequest request = new RebateActionRequest(params);
        // The body is checked only for key=value pairs; pageSize=10 is never set on params, so the
        // request must add it itself.
        String body = request.getRequestBody().toString();
        assertTrue(body, body.contains("pageNum=1") && body.contains("pageSize=10") && body.contains("keywords=tv"));
        // With joinAction set to true, the request is expected to use the joined list path.
        assertTrue(request.getUrl().endsWith("getJoinedRebateActivityList.tk"));

        SuningNetResult result = request.onNetResponse(new JSONObject(
                "{\"code\":\"000000\",\"data\":{\"totalPageCount\":\"2\",\"dataList\":[{\"activityId\":\"A1\",\"brandName\":\"B\"}]}}"));
        RebateActionRespBean data = (RebateActionRespBean) result.getData();
        assertEquals("2", data.getData().getTotalPageCount());
        assertEquals("A1", data.getData().getDataList().get(0).getActivityId());
    }

    /** The store name of the rebate action list's first row, as the list binds it. */
    private static String firstActionRow(RecyclerView list) {
        // The helper creates a holder of view type 0 and binds position 0 outside any layout pass,
        // then reads the text bound into tv_store_name.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        return ((TextView) row.itemView.findViewById(R.id.tv_store_name)).getText().toString();
    }

    @Test
    public void todaysActionsAnsweredAfterTheSwitchToJoinedStayOnTodaysTabFromPageOne() throws Exception {
        // A CopyOnWriteArrayList is used because the server thread appends queries while the test
        // thread reads the size.
        List<String> asked = new CopyOnWriteArrayList<>();
        AtomicBoolean switched = new AtomicBoolean();
        // The joined tab alone sends the search words; today's answer waits until the joined tab shows.
        try (LocalServer server = new LocalServer("activity/rebate/get", query -> {
            asked.add(query);
            // Only the joined tab sends the search words, so a query containing keywords=tv is
            // taken as the joined tab's request.
            boolean joined = query.contains("keywords=tv");
            // A request that is not the joined one is held for up to 500 × 20 ms, about 10 s, or
            // until switched is set. This makes today's answer arrive after the tab switch.
            for (int i = 0; i < 500 && !joined && !switched.get(); i++) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            // The distributor name tells the tabs' answers apart, and firstActionRow later reads
            // it back from tv_store_name.
            return "{\"code\":\"000000\",\"data\":{\"dataList\":[{\"activityId\":\"A1\",\"distributorName\":\""
                    + (joined ? "joined" : "today") + "\"}]}}";
        })) {
            UrlConfig.BASE_URL = server.root();
            ((UserService2) AppContext.getInstance().getServiceManager().getService("lsy_account_info")).setLoginState(true);
            // setup runs the activity through create, start and resume, which sends today's first
            // request.
            RebateActionMainActivity screen = Robolectric.buildActivity(RebateActionMainActivity.class).setup().get();
            // The test waits for that first request before typing and switching, so asked.get(0)
            // is today's query.
            LocalServer.idleUntil(() -> asked.size() == 1);
            ((EditText) screen.findViewById(R.id.search_view)).setText("tv");
            screen.findViewById(R.id.server_invoice).performClick();
            // switched is set only after the click, so today's held answer is released once the
            // joined tab is showing.
            switched.set(true);
            RecyclerView today = ((PullToRefreshRecyclerView) screen.findViewById(R.id.rv_today)).getRefreshableView();
            RecyclerView joined = ((PullToRefreshRecyclerView) screen.findViewById(R.id.rv_join)).getRefreshableView();
            // Both lists have adapters only once each answer has been bound.
            LocalServer.idleUntil(() -> today.getAdapter() != null && joined.getAdapter() != null);

            // The trailing ampersand keeps a query with pageNum=10 or similar from matching.
            assertTrue(asked.get(0), asked.get(0).contains("pageNum=1&"));
            assertNotNull("today's answer reached no list of its own", today.getAdapter());
            assertEquals(1, today.getAdapter().getItemCount());
            assertEquals("today", firstActionRow(today));
            assertEquals(1, joined.getAdapter().getItemCount());
            assertEquals("joined", firstActionRow(joined));
        }
    }

    @Test
    public void anUnknownRebateTypeOpensTheDetailWithoutPullDown() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent that SuningIntent starts from the caller is read back from the caller's
        // shadow and used to launch the detail screen. Type "99" is what this test treats as
        // unknown.
        new SuningIntent(caller).toRebateDetailsEncapsulationActivity("99", "T1", "S1");
        RebateDetailsEncapsulationActivity screen = Robolectric.buildActivity(RebateDetailsEncapsulationActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals(PullToRefreshBase.Mode.DISABLED,
                ((PullToRefreshBase) screen.findViewById(R.id.lsy_sales_base_list)).getMode());
    }

    @Test
    public void pullingUpOnTheLastCloudRebatePageAddsNoRowTwice() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        // Each request bumps the counter, so the rows are named S1, then S2. totalPageNumber 2
        // makes the second page the last.
        try (LocalServer server = new LocalServer("rebate/cloud/getCloudRebateList.tk", query ->
                "{\"code\":\"000000\",\"data\":{\"totalPageNumber\":\"2\",\"cashRebateList\":[{\"statusName\":\"S"
                        + asked.incrementAndGet() + "\"}]}}")) {
            UrlConfig.BASE_URL = server.root();
            ((UserService2) AppContext.getInstance().getServiceManager().getService("lsy_account_info")).setLoginState(true);
            CashRrebateActivity screen = Robolectric.buildActivity(CashRrebateActivity.class).setup().get();
            screen.showCloudRebate();
            // Idling the main looper lets the fragment transaction started by showCloudRebate run
            // before the fragment is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            CloudRebateFragment cloud = (CloudRebateFragment) screen.getFragmentManager().findFragmentById(R.id.fl_main_layout);
            ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_cloud_rebate)).getRefreshableView();
            LocalServer.idleUntil(() -> asked.get() == 1 && list.getCount() > 0);
            int firstPage = list.getCount();
            // Calling the fragment's pull-up handler directly asks for page 2 without a touch
            // gesture.
            cloud.onPullUpToRefresh(null);
            LocalServer.idleUntil(() -> list.getCount() > firstPage);
            assertEquals(firstPage + 1, list.getCount());

            // This pull comes after the last page. The loop below drains the main looper about 50
            // times over roughly 1 s, giving any extra request time to reach the server. The
            // counter must stay at 2 and the row count must not change.
            cloud.onPullUpToRefresh(null);
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(2, asked.get());
            assertEquals(firstPage + 1, list.getCount());
        }
    }

    @Test
    public void pullingUpOnTheLastStoreRebatePageAddsNoRowTwice() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        // totalPage 2 makes the second answer the last page, and each row's companyName records
        // which request produced it.
        try (LocalServer server = new LocalServer("activity/rebate/getStoreRebate.tk", query ->
                "{\"code\":\"000000\",\"data\":{\"totalPage\":\"2\",\"storeData\":[{\"companyName\":\"S"
                        + asked.incrementAndGet() + "\"}]}}")) {
            UrlConfig.BASE_URL = server.root();
            ((UserService2) AppContext.getInstance().getServiceManager().getService("lsy_account_info")).setLoginState(true);
            StoreRrebateActivity screen = Robolectric.buildActivity(StoreRrebateActivity.class).setup().get();
            ListView list = screen.refreshListView.getRefreshableView();
            // startRefreshing loads page 1 and startLoading loads page 2; the test waits for one,
            // then two rows.
            screen.refreshListView.startRefreshing();
            LocalServer.idleUntil(() -> list.getCount() == 1);
            screen.refreshListView.startLoading();
            LocalServer.idleUntil(() -> list.getCount() == 2);
            // Ending the load state first makes the next startLoading a new pull rather than part
            // of the one before.
            screen.refreshListView.onPullLoadCompleted();

            screen.refreshListView.startLoading();
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(2, asked.get());
            assertEquals(2, list.getCount());
        }
    }

    @Test
    public void theDeductionDetailOpensForTheRebatesOrderNumber() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Of the seven arguments, only the first is checked, as the started intent's orderId
        // extra.
        new SuningIntent(activity).toDeductionDetailsActivity("O1", "N1", "I1", "4", "L1", "M1", "S1");
        assertEquals("O1", Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("orderId"));
    }

    /**
     * Opens the screen with the first intent, hands the running screen the second (as a relaunch onto it does) and
     * returns what the server at path was asked last.
     */
    private String askedAfterNewIntent(String path, Class<? extends Activity> screen, Intent first, Intent second)
            throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        // Every request gets an empty JSON object back, since these tests look only at what was
        // asked.
        try (LocalServer server = new LocalServer(path, query -> {
            asked.add(query);
            return "{}";
        })) {
            UrlConfig.BASE_URL = server.root();
            // setup delivers the first intent, and the screen's first load uses its extras.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, first).setup();
            LocalServer.idleUntil(() -> asked.size() == 1);
            // newIntent hands the second intent to the already running activity, as onNewIntent,
            // without creating it again.
            controller.newIntent(second);
            LocalServer.idleUntil(() -> asked.size() == 2);
            // the second answer ends its loading dialog before the next test starts
            Dialog loading = ShadowDialog.getLatestDialog();
            LocalServer.idleUntil(() -> loading == null || !loading.isShowing());
            // The last query is the one sent after the second intent, and each caller expects it
            // to contain X2.
            return asked.get(asked.size() - 1);
        }
    }

    @Test
    public void theAnnouncementReopenedWithOtherExtrasLoadsThose() throws Exception {
        // Both intents carry the same status, so only the amount differs between the two loads.
        String asked = askedAfterNewIntent(SalesApiPath.REBATE_ACTIVITY_DETAIL, AnnouncementDetailActivity.class,
                new Intent().putExtra("amount", "X1").putExtra("status", "1"),
                new Intent().putExtra("amount", "X2").putExtra("status", "1"));
        assertTrue(asked, asked.contains("X2"));
    }

    @Test
    public void theCloudRebateDetailReopenedForAnotherRebateLoadsIt() throws Exception {
        String asked = askedAfterNewIntent(SalesApiPath.CLOUD_REBATE_DETAIL, CloudRebateDetailActivity.class,
                new Intent().putExtra("rebateNo", "X1"), new Intent().putExtra("rebateNo", "X2"));
        assertTrue(asked, asked.contains("X2"));
    }

    @Test
    public void theDeductionDetailReopenedForAnotherOrderLoadsIt() throws Exception {
        // The rebate type is the same in both intents, so only the order id can explain a change
        // in the query.
        String asked = askedAfterNewIntent(SalesApiPath.DEDUCTION_DETAILS, DeductionDetailsActivity.class,
                new Intent().putExtra("orderId", "X1").putExtra("rebateType", "3"),
                new Intent().putExtra("orderId", "X2").putExtra("rebateType", "3"));
        assertTrue(asked, asked.contains("X2"));
    }

    @Test
    public void theMailingFormReopenedForAnotherRebateLoadsIt() throws Exception {
        String asked = askedAfterNewIntent(UrlConstants.MAILING_INVOICES_URL, MailingInvoicesActivity.class,
                new Intent().putExtra("rebateNo", "X1"), new Intent().putExtra("rebateNo", "X2"));
        assertTrue(asked, asked.contains("X2"));
    }
}
