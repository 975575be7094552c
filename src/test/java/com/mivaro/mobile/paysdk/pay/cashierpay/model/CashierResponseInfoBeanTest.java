package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The cashier's answer as the requests parse it (fastjson) and the screens hand it on (a parcel in the
 * intent), and the channel order that the pay-way screen sorts.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierResponseInfoBeanTest {

    private static final String ANSWER = "{\"orderInfo\":{\"payOrderId\":\"P1\",\"totalFee\":\"9500\"},"
            + "\"security\":{\"isNeedCert\":true,\"isOpenJotPay\":true,\"cerSeirlNumberList\":[\"A1\"]},"
            + "\"payModeStamp\":[{\"name\":\"card\",\"isUsable\":false,\"payTypeCode\":\"EPP_QPAY\"},"
            + "{\"name\":\"balance\",\"isUsable\":true,\"payTypeCode\":\"EPP_BALANCE\","
            + "\"promotion\":{\"eppCouponsInfo\":{\"totalAmount\":\"5\",\"couponsInfo\":[{\"couponNum\":\"C9\",\"isChannelCoupon\":true}]}}}],"
            + "\"changePwdInfo\":{\"ifChangePwd\":\"0\"},\"fingerprint\":true,\"simplePass\":\"1\"}";

    @Test
    public void parsesTheAnswerAndKeepsItThroughTheIntentParcel() {
        CashierResponseInfoBean parsed = JSON.parseObject(ANSWER, CashierResponseInfoBean.class);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(parsed, 0);
        parcel.setDataPosition(0);
        CashierResponseInfoBean bean = parcel.readParcelable(CashierResponseInfoBean.class.getClassLoader());
        parcel.recycle();

        assertEquals("P1", bean.getOrderInfo().getPayOrderId());
        assertTrue(bean.getSecurity().isNeedCert());
        assertTrue(bean.getSecurity().isIsOpenJotPay());
        assertEquals("A1", bean.getSecurity().getCerSeirlNumberList()[0]);
        assertTrue(bean.isFingerprint());
        assertEquals("1", bean.getSimplePass());
        assertEquals("0", bean.getChangePwdInfo().getIfChangePwd());
        PayChannelInfoBean balance = bean.getPayModeStamp().get(1);
        assertTrue(balance.isIsUsable());
        assertEquals("C9", balance.getPromotion().getEppCouponsInfo().getCouponsInfo().get(0).getCouponNum());
        assertTrue(balance.getPromotion().getEppCouponsInfo().getCouponsInfo().get(0).isIsChannelCoupon());
    }

    @Test
    public void sortsUsableChannelsFirstAndKeepsTheServersOrderWithinEach() {
        ArrayList<PayChannelInfoBean> channels = new ArrayList<>();
        channels.add(channel("a", false));
        channels.add(channel("b", true));
        channels.add(channel("c", false));
        channels.add(channel("d", true));

        Collections.sort(channels);

        assertEquals("b", channels.get(0).getName());
        assertEquals("d", channels.get(1).getName());
        assertEquals("a", channels.get(2).getName());
        assertEquals("c", channels.get(3).getName());
    }

    @Test
    public void addsAnInstalledCertificatesSerialNumberOnce() {
        CashierSecurityInfoBean security = new CashierSecurityInfoBean();
        security.updateCerSeirlNumberList("S1");
        security.updateCerSeirlNumberList("S1");
        security.updateCerSeirlNumberList("S2");

        assertEquals(2, security.getCerSeirlNumberList().length);
        assertFalse(security.isNeedCert());
    }

    private static PayChannelInfoBean channel(String name, boolean usable) {
        PayChannelInfoBean channel = new PayChannelInfoBean();
        channel.setName(name);
        channel.setIsUsable(usable);
        return channel;
    }
}
