package com.mivaro.mobile.lsy.base.service.localtion;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;
import com.mivaro.mobile.psc.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's address service, which the address screens ask to resolve an address before the area picker opens. */
@RunWith(RobolectricTestRunner.class)
public class AddressManager2Test {

    @Test
    public void aCityTheServerDoesNotListResolvesToNoAddress() throws Exception {
        try (LocalServer server = new LocalServer("address/getCityList.do", body -> "{\"code\":\"000000\",\"data\":[]}")) {
            UrlConfig.BASE_URL = server.root();
            PSCAddress address = AddressManager2.getDefaultAddress();
            address.setProvCode("100");
            address.setCityName("无名市");
            final boolean[] answered = {false};
            final PSCAddress[] resolved = {address};

            AppContext.getInstance().getServices().getAddressManager().resolveAddress(address, target -> {
                answered[0] = true;
                resolved[0] = target;
            });

            LocalServer.idleUntil(() -> answered[0]);
            assertTrue(answered[0]);
            assertNull(resolved[0]);
        }
    }
}
