package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SimpleExpandableListAdapter;

import com.google.gson.Gson;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.login.bean.LoginResponseBean;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom.PSCXListView;
import com.mivaro.mobile.psc.LocalServer;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The cart screen opened before the login is through waits for it; once the login ends, the cart is asked for at
 * once with the main account's mobile that the session kept. The cart's list, given its adapter, takes a tap on its
 * load-more footer.
 */
@RunWith(RobolectricTestRunner.class)
public class PSCShopcartScreenTest {

    @Test
    public void theCartLoadsWithTheMobileTheSessionKeptOnceTheLoginEnds() throws Exception {
        AtomicReference<String> cart = new AtomicReference<>();
        try (LocalServer server = new LocalServer("cart1/showCartOne.tk", body -> {
            cart.set(body);
            return "{\"code\":\"000000\"}";
        })) {
            UrlConfig.BASE_URL = server.root();
            // logged out, as the app's logout leaves it (an earlier test may have logged in)
            LoginSessionManager.clearLoginInfo();
            LoginSessionManager.setPscUserLogin(false);
            BridgeHub.getInstance().getServiceBridge().getUserInfo().setMobile("13900000000");
            Robolectric.buildActivity(PSCShopcartActivity.class).setup();

            // the store login ends as the auto-login's does: its answer kept, the store chosen, then its event
            LoginSessionManager.saveLoginInfo(new Gson().fromJson("{\"isLoginFlag\":\"1\"}", LoginResponseBean.DataBean.class),
                    "13800000000", "pwd-kept");
            LoginSessionManager.setPscUserLogin(true);
            StoreInfo store = new StoreInfo();
            store.setStoreCode("S01");
            UserService2.saveStoreInfo(store);
            EventBusProvider.postEvent(new SrcUserEvent(0));
            ShadowLooper.idleMainLooper();

            LocalServer.idleUntil(() -> cart.get() != null);
            assertTrue(String.valueOf(cart.get()), cart.get() != null && cart.get().contains("mobile=13900000000"));
        }
    }

    @Test
    public void theCartListsLoadMoreFooterTakesATapOnceItsAdapterIsSet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PSCXListView list = new PSCXListView(activity);
        activity.setContentView(list);
        AtomicBoolean loadMore = new AtomicBoolean();
        list.setRefreshListener(new PSCXListView.RefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadMore.set(true);
            }
        }, 1);
        list.setAdapter(new SimpleExpandableListAdapter(activity, Collections.emptyList(), 0, new String[0], new int[0],
                Collections.emptyList(), 0, new String[0], new int[0]));
        list.setPullLoadEnable(true);
        ShadowLooper.idleMainLooper();

        // a touch at the middle of the list's last row, its footer after the header
        View footer = list.getChildAt(list.getChildCount() - 1);
        int[] at = new int[2];
        footer.getLocationInWindow(at);
        float x = at[0] + footer.getWidth() / 2f;
        float y = at[1] + footer.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(loadMore.get());
    }
}
