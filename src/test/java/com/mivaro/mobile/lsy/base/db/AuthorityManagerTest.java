package com.mivaro.mobile.lsy.base.db;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.psc.SuningApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The authority database (assets PSCAuthorityDb.db) answers each role's column for a function. */
@RunWith(RobolectricTestRunner.class)
public class AuthorityManagerTest {

    @Test
    public void theManagerAndAPassedBossSeeTheGoodsDetailAndARoleLikeAVisitorDoesNot() {
        assertTrue(allowed("1", "3"));
        assertTrue(allowed("null", "1"));
        assertFalse(allowed("4", "4"));
    }

    @Test
    public void aUserOfSeveralRolesHasWhatAnyOfThemHas() {
        assertTrue(allowed("4,1", "3"));
    }

    /** The answer for a role code and a user type, to a user of its own (the check keeps each user's answer). */
    private static boolean allowed(String roleCode, String userType) {
        UserService2 user = BridgeHub.getInstance().getServiceBridge().getUserInfo();
        user.setRoleCode(roleCode);
        user.setUserType(userType);
        user.setSnCustNum("user of role " + roleCode);
        return AuthorityManager.checkAuthority(SuningApplication.getInstance(), EmFunctionType.f_shop_goods_detail);
    }
}
