package com.mivaro.mobile.psc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.util.FeatureSwitch;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CYDLProxyActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.GoodsDetailStandardActivity;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.PSCGoSearchActivity;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.PSCSearchListActivity;
import com.mivaro.mobile.lsy.order.ui.MiningSalesListActivity;
import com.mivaro.mobile.lsy.order.ui.MiningSalesOrderDetailActivity;
import com.mivaro.mobile.lsy.pageguide.highlight.PageGuideHighlight;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.ui.PSCConfirmOrderInfoActivity;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.ui.PSCOrderSubmitSuccessActivity;
import com.mivaro.mobile.lsy.base.util.StoreInfoUtils;
import com.mivaro.mobile.psc.base.entrance.ui.MainActivity;
import com.mivaro.mobile.psc.base.splash.ui.InitialActivity;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import chatserver.ChatServer;

/**
 * The jobs' steps on the app's own screens, as a user takes them, against the app server stand-in (stubs/appserver),
 * which a test class starts before its app is created (startServer in @BeforeClass) and which keeps its carts and
 * orders for the class. The data's account is 13800000001 with the password psc123456.
 */
final class AppJobs {
    static final String ACCOUNT = "13800000001";
    static final String PASSWORD = "psc123456";
    private static AppServer server;
    private static ChatServer chat;
    /** Where the clock of the class's last step stood: each test's clock starts anew, taps' guards don't. */
    private static long lastClock;

    private AppJobs() {
    }

    static void startServer() throws Exception {
        server = AppServer.start();
        chat = ChatServer.start(server); // in front of the app server: the chat's socket and services too
        System.setProperty("psc.hosts", chat.hosts());
    }

    static void stopServer() {
        System.clearProperty("psc.hosts");
        chat.stop();
        server.stop();
    }

    /** The SMS code that the stand-in last sent to the mobile (there is no SMS here). */
    static String smsCode(String mobile) {
        return server.smsCode(mobile);
    }

    /**
     * Runs the main looper's clock until done holds (at most 20 s), with time for the answers to come back; past those,
     * it waits up to 20 s of the wall clock for answers that a loaded machine is slow to give, the clock standing.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        long wallEnd = System.currentTimeMillis() + 20_000;
        for (int i = 0; (i < 200 || System.currentTimeMillis() < wallEnd) && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i < 200 ? 100 : 0));
            Thread.sleep(20);
        }
        lastClock = Math.max(lastClock, SystemClock.elapsedRealtime());
    }

    /** Runs the main looper's clock for steps of 100 ms, with time for the answers to come back. */
    static void wait(int steps) throws InterruptedException {
        int[] step = {0};
        until(() -> ++step[0] > steps);
    }

    /** Opens the activity that the screen (or the app) started, once it is started. */
    static Activity next(Activity screen) throws InterruptedException {
        Intent[] started = new Intent[1];
        until(() -> (started[0] = startedBy(screen)) != null);
        assertNotNull("nothing started from " + screen.getClass().getSimpleName(), started[0]);
        return open(started[0]);
    }

    /** Opens the activity of the class that the screen (or the app) started, once it is started. */
    static <T extends Activity> T next(Activity screen, Class<T> expected) throws InterruptedException {
        Intent[] found = new Intent[1];
        StringBuilder others = new StringBuilder(); // what started instead, for the failure's message
        until(() -> {
            for (Intent started; found[0] == null && (started = startedBy(screen)) != null; ) {
                found[0] = expected.getName().equals(started.getComponent().getClassName()) ? started : null;
                others.append(found[0] == null ? " " + started.getComponent().getShortClassName() : "");
            }
            return found[0] != null;
        });
        assertNotNull(expected.getSimpleName() + " not started from " + screen.getClass().getSimpleName()
                + (others.length() > 0 ? "; started:" + others : ""), found[0]);
        return expected.cast(open(found[0]));
    }

    private static Activity open(Intent intent) {
        Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Intent startedBy(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The start to the login screen, logged out as the app's logout leaves it (the suite's apps share the app's
     * preferences, so an earlier test may have logged in): the splash, its privacy agreement accepted and the
     * permission page skipped on a first start.
     */
    static Activity startToLogin() throws Exception {
        // past the taps of the class's earlier tests (ClickGuard keeps the last tap's time across the apps)
        ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, lastClock - SystemClock.elapsedRealtime()) + 1000));
        SuningApplication.getInstance().getUserService().logout(null);
        LoginSessionManager.setPscUserLogin(false);
        SuningApplication.getInstance().updSuningCaller(true, Collections.singletonList("127.0.0.1"));
        Activity splash = Robolectric.buildActivity(InitialActivity.class).setup().get();
        Intent[] started = new Intent[1];
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                || (started[0] = startedBy(splash)) != null);
        if (started[0] == null) {
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        }
        Activity next = started[0] != null ? open(started[0]) : next(splash);
        if (next.findViewById(R.id.tv_skip_authority) != null) {
            tap(next.findViewById(R.id.tv_skip_authority));
            next = next(next);
        }
        return next;
    }

    /** Types the account and password on the login screen and taps 登录. */
    static void submitLogin(Activity login, String account, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_psd)).setText(password);
        tap(login.findViewById(R.id.btn_login));
    }

    /**
     * The start and the data's account's login, past the first login's guide (if shown), to the main tabs once the role's
     * functions have come; the home tab, shown, chooses the account's store.
     */
    static MainActivity login() throws Exception {
        Activity login = startToLogin();
        submitLogin(login, ACCOUNT, PASSWORD);
        Activity next = next(login);
        if (!(next instanceof MainActivity)) {
            tap(next.findViewById(R.id.iv_skip));
            next = next(next);
        }
        MainActivity main = (MainActivity) next;
        until(() -> FeatureSwitch.hasPermission("HOME"));
        Dialog guideDialog = ShadowDialog.getLatestDialog();
        if (guideDialog != null) {
            guideDialog.dismiss();
        }
        tap(main.getTabContentView(0));
        until(() -> StoreInfoUtils.getCurrentStore() != null);
        return main;
    }

    /**
     * The category tab, once its loads are answered: its categories, then the first one's banner (the data's 家用电器 has
     * one). An answer that comes after the test has ended runs in the next test's setup, where the banner's images fail.
     */
    static void categoryTab(MainActivity main) throws InterruptedException {
        tap(main.getTabContentView(1));
        until(() -> main.findViewById(R.id.banner_view) != null
                && main.findViewById(R.id.banner_view).getVisibility() == View.VISIBLE);
    }

    /** The search page, from the category tab's search box. */
    static Activity searchPage(MainActivity main) throws Exception {
        categoryTab(main);
        tap(main.findViewById(R.id.search_edit_layout));
        return next(main, PSCGoSearchActivity.class);
    }

    /** A keyword search from the category tab's search box, to the list of the goods found. */
    static Activity search(MainActivity main, String keyword) throws Exception {
        Activity goSearch = searchPage(main);
        ((EditText) goSearch.findViewById(R.id.search_view)).setText(keyword);
        tap(goSearch.findViewById(R.id.go_search));
        return next(goSearch, PSCSearchListActivity.class);
    }

    /** The goods' detail from the search list, its standard sheet, the quantity raised to two, added to the cart. */
    static Activity addToCart(Activity list, String goodsName) throws Exception {
        until(() -> find(list.getWindow().getDecorView(), goodsName) != null);
        click(list, goodsName);
        Activity detail = next(next(list, CYDLProxyActivity.class), CmmdtyDetailActivity.class);
        wait(30);
        tap(detail.findViewById(R.id.btn_add_cart_init));
        Activity standard = next(detail, GoodsDetailStandardActivity.class);
        TextView quantity = (TextView) standard.findViewById(R.id.tv_cur_standard_edit);
        until(() -> find(standard.getWindow().getDecorView(), goodsName) != null);
        tap(standard.findViewById(R.id.tv_cur_standard_add));
        until(() -> "2".equals(quantity.getText().toString()));
        wait(10);
        int toasts = ShadowToast.shownToastCount();
        tap(standard.findViewById(R.id.btn_sure));
        // the add's answer (its toast) comes before the caller goes on, so a cart load that follows finds the goods
        until(() -> ShadowToast.shownToastCount() > toasts);
        return standard;
    }

    /** The cart tab, once it lists the goods, settled to checkout, once it shows its pay way. */
    static Activity checkout(MainActivity main, String goodsName) throws Exception {
        tap(main.getTabContentView(2));
        until(() -> find(main.getWindow().getDecorView(), goodsName) != null);
        wait(10);
        tap(main.findViewById(R.id.tv_cart1_settle_button));
        Activity checkout = next(main, PSCConfirmOrderInfoActivity.class);
        until(() -> find(checkout.getWindow().getDecorView(), "线下支付") != null);
        wait(10);
        return checkout;
    }

    /** The cart tab, once it lists the goods, settled to checkout, the order submitted, to the order success page. */
    static Activity submitOrder(MainActivity main, String goodsName) throws Exception {
        Activity checkout = checkout(main, goodsName);
        tap(checkout.findViewById(R.id.tv_cart2_submit));
        return next(checkout, PSCOrderSubmitSuccessActivity.class);
    }

    /** My-info's 查看全部订单, to the order list. */
    static Activity orders(MainActivity main) throws Exception {
        tap(main.getTabContentView(3));
        until(() -> find(main.getWindow().getDecorView(), main.getString(R.string.user_myinfo_view_orders)) != null);
        click(main, main.getString(R.string.user_myinfo_view_orders));
        return next(main, MiningSalesListActivity.class);
    }

    /** The order list, to the detail of the order that holds the goods, once the detail shows them. */
    static Activity orderDetail(MainActivity main, String goodsName) throws Exception {
        Activity orders = orders(main);
        until(() -> find(orders.getWindow().getDecorView(), goodsName) != null);
        click(orders, goodsName);
        Activity detail = next(orders, MiningSalesOrderDetailActivity.class);
        until(() -> find(detail.getWindow().getDecorView(), goodsName) != null);
        return detail;
    }

    /** The visible text view that shows text, or null. */
    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the text where the screen listens for it (the text or the row that holds it). */
    static void click(Activity screen, String text) throws InterruptedException {
        click(screen.getWindow().getDecorView(), text);
    }

    /** The view that takes a tap on the text within the view (the text or the view around it), or null. */
    static View tapTarget(View within, String text) {
        View view = find(within, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** Taps the text within the view (or the view around it that takes taps), as it shows once the screen settles. */
    static void click(View within, String text) throws InterruptedException {
        settle(within.getRootView());
        View view = tapTarget(within, text);
        assertNotNull("no " + text + " to tap", view);
        touch(view);
    }

    /**
     * Taps the view as a finger does, at a user's pace: first through the first-use guides that cover its page (a tap
     * takes each on), then a touch, down and up, at the middle of what shows of the view, through its window's touch
     * handling. A view that doesn't show (hidden, of no size, off the screen) or stays covered fails the test.
     */
    static void tap(View view) throws InterruptedException {
        settle(view.getRootView());
        touch(view);
    }

    /**
     * The window as a user finds it at a user's pace (past the taps' guard, ClickGuard, which takes a tap within a
     * second of the last for a double tap): in touch mode, which a finger's touch puts the device in as the platform's
     * input stage does (its windows and those opened after it), laid out and drawn, past the first-use guides.
     */
    static void settle(View root) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ReflectionHelpers.callInstanceMethod(root.getViewRootImpl(), "ensureTouchMode", ClassParameter.from(boolean.class, true));
        for (int i = 0; i < 2; i++) { // the layouts and frames of what changed since the last step
            shadowOf(Looper.getMainLooper()).idle();
            frame(root);
        }
        for (int i = 0; i < 10 && guided(root); i++) {
            touch(root, root.getWidth() / 2f, root.getHeight() / 2f);
        }
    }

    /**
     * A touch at the middle of what shows of the view, on the window as it stands (see settle), once no other view
     * there takes the touch: a user waits while a loading view covers the page (at most until's bound).
     */
    static void touch(View view) throws InterruptedException {
        Rect shown = new Rect();
        View[] taker = new View[1];
        until(() -> view.isShown() && view.getGlobalVisibleRect(shown)
                && holds(taker[0] = taker(view.getRootView(), shown.exactCenterX(), shown.exactCenterY()), view));
        assertTrue(view + " doesn't show", view.isShown() && view.getGlobalVisibleRect(shown));
        assertTrue(view + " is covered by " + taker[0], holds(taker[0], view));
        touch(view.getRootView(), shown.exactCenterX(), shown.exactCenterY());
    }

    /** The view that takes a touch at the point: the topmost clickable one there, as the views offer it down. */
    private static View taker(View view, float x, float y) {
        Rect at = new Rect();
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View child = ((ViewGroup) view).getChildAt(i);
            View taker = child.isShown() && child.getGlobalVisibleRect(at) && at.contains((int) x, (int) y)
                    ? taker(child, x, y) : null;
            if (taker != null) {
                return taker;
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /** Whether a touch that this view takes reaches the tapped one: it is the view, within it, or holds it. */
    private static boolean holds(View taker, View view) {
        return taker == null || within(taker, view) || within(view, taker);
    }

    private static boolean within(View view, View parent) {
        for (Object at = view; at instanceof View; at = ((View) at).getParent()) {
            if (at == parent) {
                return true;
            }
        }
        return false;
    }

    /**
     * Draws the window as the device's frames do, which Robolectric doesn't: a frame moves the scrolls that run (a
     * pager's to its page, a drawer's slide) on to where their clock stands.
     */
    static void frame(View root) {
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * Whether a first-use guide covers the window: a highlight, the pages that hold one, or a tip laid over the whole
     * screen that a tap takes away (the checkout's pay way's).
     */
    private static boolean guided(View root) {
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View child = ((ViewGroup) root).getChildAt(i);
            boolean pages = child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 0
                    && ((ViewGroup) child).getChildAt(0) instanceof PageGuideHighlight;
            boolean tip = i > 0 && child.hasOnClickListeners() && child.getWidth() == root.getWidth()
                    && child.getHeight() == root.getHeight();
            if (child.isShown() && (child instanceof PageGuideHighlight || pages || tip)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A finger's touch at the point of the window's root view, down and up, and what it sets going: lifted within a
     * press's time (ViewConfiguration's tap timeout), the screen as it stood (no answer moves it in between), then past
     * the press's show, after which a list's row takes its click.
     */
    private static void touch(View root, float x, float y) {
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            root.dispatchTouchEvent(event);
            event.recycle();
            ShadowSystemClock.advanceBy(Duration.ofMillis(70));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }
}
