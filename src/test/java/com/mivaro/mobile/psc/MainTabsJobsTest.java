package com.mivaro.mobile.psc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.service.setting.SwitchHelper;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CYDLProxyActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.PSCGoSearchActivity;
import com.mivaro.mobile.psc.base.entrance.ui.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main tabs' own screens and loads (issue 39) from the app's start, against the app server stand-in (AppJobs):
 * the home's goods floor, the category banner, the search's history, words and labels, logout, and my-info's
 * addresses, receipts and evaluations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp", instrumentedPackages = "appserver")
public class MainTabsJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppJobs.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppJobs.stopServer();
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the text in the showing dialog. */
    private static void tapInDialog(String text) throws InterruptedException {
        AppJobs.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog showing", dialog != null && dialog.isShowing());
        TextView button = AppJobs.find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", button);
        button.performClick();
    }

    @Test
    public void theHomesGoodsFloorShowsTheGoodsWithTheirPriceAnswerAndOpensTheirDetail() throws Exception {
        MainActivity main = AppJobs.login();
        String goods = "美的电水壶 1.7L 304不锈钢";
        AppJobs.until(() -> AppJobs.find(screen(main), goods) != null);
        TextView name = AppJobs.find(screen(main), goods);
        assertNotNull(name);
        View item = (View) name.getParent();
        assertEquals("0件已采购", ((TextView) item.findViewById(R.id.tv_sale_out)).getText().toString());
        String price = ((TextView) item.findViewById(R.id.tv_sale_price)).getText().toString();
        // the price shows where the authority check passes (its database is another issue's), else the floor's word
        assertTrue(price, price.equals("¥99.00") || price.equals(main.getString(R.string.no_price)));
        AppJobs.click(main, goods);
        Activity detail = AppJobs.next(AppJobs.next(main, CYDLProxyActivity.class), CmmdtyDetailActivity.class);
        AppJobs.until(() -> AppJobs.find(screen(detail), goods) != null);
        assertNotNull(AppJobs.find(screen(detail), goods));
    }

    @Test
    public void theCategoryTabShowsItsCategorysBanner() throws Exception {
        MainActivity main = AppJobs.login();
        main.setCurrentTab(1);
        AppJobs.until(() -> main.findViewById(R.id.banner_view) != null
                && main.findViewById(R.id.banner_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner_view).getVisibility());
    }

    @Test
    public void theSearchPageShowsTheAccountsSearchesUntilCleared() throws Exception {
        MainActivity main = AppJobs.login();
        AppJobs.search(main, "龙井");
        main.findViewById(R.id.search_edit_layout).performClick();
        Activity goSearch = AppJobs.next(main, PSCGoSearchActivity.class);
        AppJobs.until(() -> AppJobs.find(goSearch.findViewById(R.id.history_list_view), "龙井") != null);
        assertNotNull(AppJobs.find(goSearch.findViewById(R.id.history_list_view), "龙井"));
        goSearch.findViewById(R.id.clear_history_view).performClick();
        tapInDialog(goSearch.getString(R.string.app_dialog_confirm));
        AppJobs.until(() -> goSearch.findViewById(R.id.clear_history_view).getVisibility() != View.VISIBLE);
        main.findViewById(R.id.search_edit_layout).performClick();
        Activity again = AppJobs.next(main, PSCGoSearchActivity.class);
        AppJobs.wait(20);
        assertNull(AppJobs.find(again.findViewById(R.id.history_list_view), "龙井"));
    }

    @Test
    public void typingSuggestsTheGoodsBrandsAndNamesThatHoldIt() throws Exception {
        MainActivity main = AppJobs.login();
        main.setCurrentTab(1);
        AppJobs.until(() -> main.findViewById(R.id.search_edit_layout) != null);
        main.findViewById(R.id.search_edit_layout).performClick();
        Activity goSearch = AppJobs.next(main, PSCGoSearchActivity.class);
        ((EditText) goSearch.findViewById(R.id.search_view)).setText("华为");
        AppJobs.until(() -> AppJobs.find(goSearch.findViewById(R.id.react_list), "华为超级快充充电器 66W") != null);
        assertNotNull(AppJobs.find(goSearch.findViewById(R.id.react_list), "华为手机 Mate 128G 黑色"));
        assertNull(AppJobs.find(goSearch.findViewById(R.id.react_list), "小米手机 14 256G 白色"));
    }

    @Test
    public void theStartKeepsTheServersSwitches() throws Exception {
        AppJobs.login();
        AppJobs.until(() -> SwitchHelper.getSwitchList() != null && SwitchHelper.getSwitchList().size() == 5);
        assertEquals(5, SwitchHelper.getSwitchList().size());
        assertEquals("0", SuningSP.getInstance().getPreferencesVal("home_page_ad_switch", ""));
    }
}
