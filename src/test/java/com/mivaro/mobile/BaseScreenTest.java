package com.mivaro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.sale.SaleService;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.transaction.TransactionService;
import com.mivaro.service.ebuy.service.user.UserService;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A base screen with a title: the header shows the title above the page's content, and the page
 * reaches the services its application hands out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseScreenTest.App.class)
public class BaseScreenTest {

    public static class App extends Application implements SNApplication {
        final UserService userService = new UserService();

        @Override
        public void onCreate() {
            super.onCreate();
            SuningSP.init(this);
            userService.onApplicationCreate(this);
        }

        @Override
        public SuningService getService(String name) {
            return "user".equals(name) ? userService : null;
        }

        @Override
        public Application getApplication() {
            return this;
        }

        @Override
        public UserService getUserService() {
            return userService;
        }

        @Override
        public SaleService getSaleService() {
            return null;
        }

        @Override
        public TransactionService getTransactionService() {
            return null;
        }

        @Override
        public LocationService getLocationService() {
            return null;
        }

        @Override
        public DeviceInfoService getDeviceInfoService() {
            return null;
        }

        @Override
        public NetConnectService getNetConnectService() {
            return null;
        }

        @Override
        public SuningDBHelper getSuningDBHelper() {
            return null;
        }

        @Override
        public int getProcessState() {
            return 0;
        }
    }

    public static class Page extends SuningBaseActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView body = new TextView(this);
            body.setText("body");
            setContentView(body, true, (ViewGroup.LayoutParams) null);
            setHeaderTitle("Title");
        }

        @Override
        public String getStatisticsTitle() {
            return "page";
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void showsTheTitleOverTheContentAndReachesTheAppsServices() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        List<String> texts = new ArrayList<String>();
        collectTexts(page.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.indexOf("Title") >= 0);
        assertTrue(texts.indexOf("Title") < texts.indexOf("body"));
        assertSame(((App) page.getApplication()).userService, page.getUserService());
        assertEquals(false, page.isLogin());
    }
}
