package com.mivaro.mobile.epa.rxdcommonsdk.config;

import static org.junit.Assert.assertEquals;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

import org.junit.After;
import org.junit.Test;

public class RxdConfigTest {

    @After
    public void backToProduction() {
        Environment_Config.initNetWord(Environment_Config.NetType.PRD);
    }

    @Test
    public void rxdServerFollowsTheEpaEnvironment() {
        Environment_Config.initNetWord(Environment_Config.NetType.SIT);
        assertEquals("https://rxdsit.example/", RxdConfig.ServerConfig.getInstance().getBaseUrl());
        Environment_Config.initNetWord(Environment_Config.NetType.PRD);
        assertEquals("https://rxd.example/", RxdConfig.ServerConfig.getInstance().getBaseUrl());
    }
}
