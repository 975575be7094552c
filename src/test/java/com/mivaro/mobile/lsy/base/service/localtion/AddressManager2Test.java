/*
 * Runs the address manager against LocalServer, which answers one path with a fixed body, and
 * checks two results. A city missing from the server's city list resolves to null, and a store
 * query for a district carries cityCode=025. Static base URLs are pointed at the server's root
 * before each call. Arrays carry callback results out of the lambdas, and LocalServer.idleUntil
 * waits for them.
 */
package com.mivaro.mobile.lsy.base.service.localtion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.service.localtion.model.City;
import com.mivaro.mobile.lsy.base.service.localtion.model.District;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;
import com.mivaro.mobile.lsy.base.service.localtion.model.Province;
import com.mivaro.mobile.psc.LocalServer;
import com.mivaro.service.ebuy.config.SuningUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's address service, which the address screens ask to resolve an address before the area picker opens. */
@RunWith(RobolectricTestRunner.class)
public class AddressManager2Test {

    @Test
    public void aCityTheServerDoesNotListResolvesToNoAddress() throws Exception {
        // The city list comes back successful but empty, so no city can match.
        try (LocalServer server = new LocalServer("address/getCityList.do", body -> "{\"code\":\"000000\",\"data\":[]}")) {
            UrlConfig.BASE_URL = server.root();
            PSCAddress address = AddressManager2.getDefaultAddress();
            // A province code and a city name are set so that resolution has something to look up.
            address.setProvCode("100");
            address.setCityName("无名市");
            final boolean[] answered = {false};
            // The holder starts as the address itself, so a null afterwards shows that the
            // callback really passed null.
            final PSCAddress[] resolved = {address};

            AppContext.getInstance().getServices().getAddressManager().resolveAddress(address, target -> {
                answered[0] = true;
                resolved[0] = target;
            });

            LocalServer.idleUntil(() -> answered[0]);
            // The answered flag is asserted first, so a callback that never ran fails with its own
            // assertion.
            assertTrue(answered[0]);
            assertNull(resolved[0]);
        }
    }

    @Test
    public void aStoreQueryNamesTheDistrictsCityByItsCode() throws Exception {
        // A copy-on-write list is used because the server's handler and the test's reads may run
        // on different threads.
        final List<String> queries = new CopyOnWriteArrayList<>();
        try (LocalServer server = new LocalServer("webapp/wcs/stores/servlet/SNiPhoneAppGetShopsView", query -> {
            queries.add(query);
            return "{\"shop\":[]}";
        })) {
            SuningUrl.WWW_SUNING_COM = server.root();
            long now = System.currentTimeMillis();
            // The value "025" is given to both the city and the district; the assertion expects it
            // as the cityCode parameter.
            City nanjing = new City(new Province("江苏", "100", "100", "", now), "南京", "9173", "025", "1000173", now);
            District district = new District(nanjing, "玄武区", "11365", "0250199", "025", now);

            // The same query goes through the AppContext address manager and through the bridge's
            // location service, so two requests are expected.
            AppContext.getInstance().getServices().getAddressManager().queryStoreList(district, false, stores -> { });
            BridgeHub.getInstance().getServiceBridge().getLocationService().queryStoreList(district, false, stores -> { });

            LocalServer.idleUntil(() -> queries.size() == 2);
            assertEquals(2, queries.size());
            for (String query : queries) {
                // Splitting on "&" and matching whole parameters means a value such as
                // cityCode=0250 would not pass.
                assertTrue(query, Arrays.asList(query.split("&")).contains("cityCode=025"));
            }
        } finally {
            // SuningUrl.WWW_SUNING_COM is reset even when an assertion fails, so later tests do
            // not reach the closed server.
            SuningUrl.WWW_SUNING_COM = "";
        }
    }
}
