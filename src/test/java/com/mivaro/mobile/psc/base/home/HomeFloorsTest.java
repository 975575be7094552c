/*
 * Feeds the home tab, the mall screen and single floor views with hand-made floor and price
 * answers, then checks the text and visibility they render. Each answer goes through the request's
 * own handleResponse and straight into the receiver's onResult, with no network. The choreographer
 * is paused before each test, so views lay out and draw only when frames() moves the main looper's
 * clock. The real spinner selection is also switched on, and it and the login are undone after
 * each test. Tests without assertions pass as long as binding odd tag lists or late price answers
 * throws nothing.
 */
package com.mivaro.mobile.psc.base.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.RealTabHost;
import com.mivaro.mobile.psc.base.entrance.ui.MainActivity;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;
import com.mivaro.mobile.psc.base.home.request.FloorDataRequest;
import com.mivaro.mobile.psc.base.home.request.FloorPriceRequest;
import com.mivaro.mobile.psc.base.home.ui.HomeFragment;
import com.mivaro.mobile.psc.base.home.ui.MallFragment;
import com.mivaro.mobile.psc.base.home.ui.PSCMallActivity;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.BaseFloorView;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.ClickableImageFloorView;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.DescriptionFloorView;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.FloorItemListView;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.NoticeFloorView;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.FloorProductListView;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.FloorTagView;
import com.mivaro.mobile.psc.base.home.view.PullToRefreshListView;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/** The home tab binds each kind of floor that its floor answer holds, and the prices its goods floors ask for. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class}) // the tab host makes the home tab's fragment
public class HomeFloorsTest {

    /**
     * As a device runs the floors: frames come at their pace (floors that set their sizes on every draw or layout
     * lay out again each frame), and a gallery's selection is the framework's (Robolectric's own calls the selection
     * listener on every setSelection, which the galleries' listeners make again).
     */
    @Before
    public void runAsADevice() {
        // While paused, the choreographer draws only when the clock passes a frame, so every
        // layout below depends on frames().
        ShadowChoreographer.setPaused(true);
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void backToRobolectrics() {
        // Cleared so that later test classes get Robolectric's own selection again.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        LoginSessionManager.clearLoginInfo(); // the test's login, gone as the app's logout takes it (the store outlives a test)
    }

    @Test
    public void theHomeBindsEachFloorOfItsAnswer() throws Exception {
        // a main account's login, to whom the home shows its notice floor
        AppContext.getInstance().getAccountService().setLoginState(true);
        AppContext.getInstance().getAccountService().setMainFlag("0");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.getCurrentFragment();
        FloorDataRequest request = new FloorDataRequest();
        request.setChannel("首页");
        request.setId(66048);
        // floors.json is read from this class's package in the test resources. The parsed floors
        // reach the fragment as though they came back from its own request.
        home.onResult(request, request.handleResponse(new JSONObject(read("floors.json"))));

        // each floor scrolled into the list, built, laid out and drawn
        PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(R.id.home_floor_listview);
        ListView list = (ListView) pull.getContentView();
        // Keyed by the floor class's simple name, so two rows of the same class leave only one
        // entry.
        Map<String, View> floors = new HashMap<>();
        // Each of the first 18 positions is selected so the list scrolls it into view and builds
        // its row. With fewer rows, getChildAt gives null and the tag read throws.
        for (int i = 0; i < 18; i++) {
            list.setSelection(i);
            // Two frames let the list lay out and draw the newly built row before it is read.
            frames(2);
            // The child index is the position minus the first visible one: at position 10 with 8
            // first visible, this is child 2.
            View item = list.getChildAt(i - list.getFirstVisiblePosition());
            // Floor rows carry their BaseFloorView as their tag; any other row is skipped.
            if (item.getTag() instanceof BaseFloorView) {
                floors.put(item.getTag().getClass().getSimpleName(), item);
            }
        }
        assertEquals(17, floors.size()); // all but the button floor's background entry
        assertEquals(pull.getHeight(), list.getHeight()); // the pull header waits, whole, above the list

        assertShows(floors.get("TripleTextFloor"), "新品上市", "厨房电器", "爆款直降");
        View square = floors.get("TripleTextFloor").findViewById(R.id.model_img); // made square as it was drawn
        // This holds only after the frames ran: the image's layout height must equal its laid-out
        // width.
        assertEquals(square.getWidth(), square.getLayoutParams().height);
        assertShows(floors.get("QuadImageFloor"), "门店公告", "热", "满300减30", "季度返利");
        assertShows(floors.get("FloorThreeImageView"), "冰箱", "4K");
        assertShows(floors.get("SalesRankingFloorView"), "热销商品", "空调A", "12.5%", "采购价");
        assertShows(floors.get("FloorTenView"), "订单", "库存");
        // Hidden slots are checked by visibility, since assertShows also reads text in hidden
        // views.
        assertEquals(View.GONE, floors.get("FloorTenView").findViewById(R.id.li_5).getVisibility());
        assertShows(floors.get("StoreRankFloorView"), "一店", "三店");
        assertShows(floors.get("NoticeFloorView"), "五一大促", "全场包邮", "更多");
        assertShows(floors.get("IconGridFloorView"), "经营课堂", "新");
        assertEquals(View.GONE, floors.get("IconGridFloorView").findViewById(R.id.li_4).getVisibility());
        // GalleryFloor must show its third dot and hide its fourth, and GalleryFloorView must show
        // its second.
        assertEquals(View.VISIBLE, floors.get("GalleryFloor").findViewById(R.id.iv_gallery_dot_3).getVisibility());
        assertEquals(View.GONE, floors.get("GalleryFloor").findViewById(R.id.iv_gallery_dot_4).getVisibility());
        assertEquals(View.VISIBLE, floors.get("GalleryFloorView").findViewById(R.id.iv_gallery_dot_2).getVisibility());

        // the goods floors fill their cards from the price answer they asked for
        String prices = "{\"code\":\"000000\",\"data\":[{\"commodityCode\":\"000000000000000101\",\"wholesalerCode\":\"0000000000\","
                + "\"commodityName\":\"空调A\",\"price\":2999,\"saleCount\":\"12\",\"imgUrl4appList\":[\"/a.jpg\"]}]}";
        // The price answer holds one commodity, 空调A at 2999 with saleCount 12. Each goods floor
        // gets it under its own request id.
        answerPrices((FloorTagView) floors.get("FloorTagView").getTag(), 66064, prices);
        answerPrices((FloorProductListView) floors.get("FloorProductListView").getTag(), 66077, prices);
        assertShows(floors.get("FloorTagView"), "空调A");
        // A saleCount of "12" is shown as 12件已采购.
        assertShows(floors.get("FloorProductListView"), "空调A", "12件已采购");
        ViewGroup rows = (ViewGroup) floors.get("FloorProductListView").findViewById(R.id.layout_product_container);
        // The product list lays its goods out in rows: two rows, with the second row's rl_2 slot
        // hidden.
        assertEquals(2, rows.getChildCount());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.rl_2).getVisibility());
    }

    @Test
    public void theMallsClassFloorPagesEachClassGoods() throws Exception {
        // Once setup has run, the mall's fragment sits in overseas_layout.
        PSCMallActivity activity = Robolectric.buildActivity(PSCMallActivity.class).setup().get();
        MallFragment mall = (MallFragment) activity.getFragmentManager().findFragmentById(R.id.overseas_layout);
        FloorDataRequest request = new FloorDataRequest();
        request.setChannel("商城");
        request.setId(66048);
        // The answer holds one psc_class_nav floor with two classes, 空调 and 冰箱. Its nodes give
        // three goods for the first class and one for the second.
        mall.onResult(request, request.handleResponse(new JSONObject("{\"code\":\"1\",\"data\":[{\"modelFullCode\":\"psc_class_nav\","
                + "\"tag\":[{\"elementName\":\"空调\"},{\"elementName\":\"冰箱\"}],\"nodes\":["
                + "{\"tag\":[{\"vendorCode\":\"0010000001\",\"partnumber\":\"000000101\",\"commdityName\":\"空调A\"},"
                + "{\"vendorCode\":\"0010000001\",\"partnumber\":\"000000102\",\"commdityName\":\"空调B\"},"
                + "{\"vendorCode\":\"0010000001\",\"partnumber\":\"000000103\",\"commdityName\":\"空调C\"}]},"
                + "{\"tag\":[{\"vendorCode\":\"0010000001\",\"partnumber\":\"000000201\",\"commdityName\":\"冰箱A\"}]}]}]}")));
        frames(2);

        // The indicator holds the class names, and the pager's first page holds the first class's
        // goods.
        View floor = activity.findViewById(R.id.indicator);
        assertShows(floor, "空调", "冰箱");
        ViewPager pages = (ViewPager) activity.findViewById(R.id.viewpage);
        assertShows(pages, "空调A", "空调C");
        // Moving to page 1 and running two frames builds the second class's page.
        pages.setCurrentItem(1);
        frames(2);
        assertShows(pages, "冰箱A");
    }

    @Test
    public void floorsBindTagListsWithANullEntryOrMoreTagsThanSlots() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageLoader loader = new ImageLoader(activity);
        // A JSON null is the first tag entry here. FloorItemListView must still show the entry
        // after it, and FloorTagView must build without throwing.
        PSCFloorModelNew.DataBean nullFirst = floor("null,{\"elementName\":\"冰箱\",\"partnumber\":\"101\"}");
        assertShows(new FloorItemListView(activity, "首页").createView(activity, nullFirst, loader), "冰箱");
        new FloorTagView(activity, "首页").createView(activity, nullFirst, loader);
        // There are five tags, only the first with a picture, and the two floors below take fewer.
        // They pass as long as createView throws nothing on the extra entries.
        String five = "{\"picUrl\":\"/1.jpg\"},{},{},{},{}";
        new DescriptionFloorView().createView(activity, floor(five), loader); // four images
        new ClickableImageFloorView().createView(activity, floor(five), loader); // two images
    }

    @Test
    public void aLatePriceAnswerFillsNoGoodsFloorThatLostItsGoods() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageLoader loader = new ImageLoader(activity);
        PSCFloorModelNew.DataBean goods = floor("{\"elementName\":\"空调\",\"partnumber\":\"101\"},{\"elementName\":\"冰箱\",\"partnumber\":\"102\"}");
        String prices = "{\"code\":\"000000\",\"data\":[{\"commodityCode\":\"000000000000000101\",\"price\":2999}]}";
        FloorTagView tags = new FloorTagView(activity, "首页");
        // Each floor is built with two goods and then bound to an empty tag list, so the price
        // answer that follows finds no goods. The test passes if neither floor throws.
        tags.bindView(tags.createView(activity, goods, loader), floor(""), loader);
        answerPrices(tags, 66064, prices);
        FloorProductListView products = new FloorProductListView(activity, "首页");
        products.bindView(products.createView(activity, goods, loader), floor(""), loader);
        answerPrices(products, 66077, prices);
    }

    @Test
    public void theMoreNoticesImageOpensOneScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View floor = new NoticeFloorView(activity, "首页").createView(activity, floor(""), new ImageLoader(activity));
        // getNextStartedActivity hands back each started intent once, so this loop empties the
        // queue before the click.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the home's own start opened
        }
        floor.findViewById(R.id.iv_more_notice).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static PSCFloorModelNew.DataBean floor(String tags) {
        // Wraps the given entries in a tag array: "" gives an empty list, and a bare null gives a
        // null entry.
        return new Gson().fromJson("{\"tag\":[" + tags + "]}", PSCFloorModelNew.DataBean.class);
    }

    /** A frame a call: the paused choreographer draws one frame each time the clock passes its next one. */
    private static void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Each 20 ms step of the main looper's clock counts as one frame here, so frames(2)
            // moves the clock 40 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    // Takes any result listener, so a floor view gets its price answer the same way a fragment
    // gets its floor answer.
    private static void answerPrices(SuningNetTask.OnResultListener floor, int id, String answer) throws Exception {
        FloorPriceRequest request = new FloorPriceRequest();
        request.setId(id);
        floor.onResult(request, request.handleResponse(new JSONObject(answer)));
    }

    private static void assertShows(View floor, String... words) {
        StringBuilder shown = new StringBuilder();
        collectText(floor, shown);
        for (String word : words) {
            // This is a substring check on the '|'-joined texts: 空调 passes on a view showing 空调A,
            // and a failure prints everything shown.
            assertTrue(word + " in " + shown, shown.indexOf(word) >= 0);
        }
    }

    private static void collectText(View view, StringBuilder out) {
        // Visibility is not checked, so text in GONE views counts too.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String read(String name) {
        InputStream in = HomeFloorsTest.class.getResourceAsStream(name);
        // The \A delimiter makes the whole stream one token. A missing resource gives a null
        // stream, which the Scanner constructor rejects, and an empty one makes next() throw.
        return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
    }
}
