package com.mivaro.mobile.lsy.base.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivaro.mobile.lsy.base.bean.PSCPermissionDetail;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** A function is open only when the role's authority list holds its code. */
public class FeatureSwitchTest {

    @After
    public void clear() {
        FeatureSwitch.roleAuthorityList = null;
    }

    @Test
    public void onlyTheCodesOfTheRolesListAreOpen() {
        List<PSCPermissionDetail> list = new ArrayList<>();
        PSCPermissionDetail cart = new PSCPermissionDetail();
        cart.setAuthorityCode("SHOPPING_CART");
        list.add(cart);
        list.add(null);
        FeatureSwitch.roleAuthorityList = list;

        assertTrue(FeatureSwitch.isEnabled("SHOPPING_CART"));
        assertTrue(FeatureSwitch.isOpen("SHOPPING_CART"));
        assertFalse(FeatureSwitch.hasPermission("SUBMIT_ORDERS"));
        assertFalse(FeatureSwitch.isOn(null));
    }
}
