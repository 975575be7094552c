/*
 * Switches the shared Environment_Config between SIT and PRD and checks that the single AppConfig
 * instance's loan addresses change with it without being rebuilt. The @After method puts PRD back
 * so that later tests see production.
 */
package com.mivaro.mobile.epa.purchaseloan.app;

import static org.junit.Assert.assertEquals;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

import org.junit.After;
import org.junit.Test;

public class AppConfigTest {

    @After
    public void backToProduction() {
        Environment_Config.initNetWord(Environment_Config.NetType.PRD);
    }

    @Test
    public void loanAddressesFollowTheEpaEnvironment() {
        AppConfig config = AppConfig.instance;
        Environment_Config.initNetWord(Environment_Config.NetType.SIT);
        assertEquals("https://loansit.example/", config.getBaseUrl());
        assertEquals("https://loanh5sit.example/html/loan/rhsq180224az.html", config.getPersonAuthUrl());
        // The fail URL is the environment's help center URL, read at call time, followed by a
        // fixed query.
        assertEquals(Environment_Config.getInstance().helpCenterUrl + "chnCd=all&helpId=1507629372948", config.getFailUrl());

        Environment_Config.initNetWord(Environment_Config.NetType.PRD);
        assertEquals("https://loan.example/", config.getBaseUrl());
    }
}
