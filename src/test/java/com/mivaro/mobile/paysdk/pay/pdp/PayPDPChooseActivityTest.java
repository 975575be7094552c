/*
 * Builds one recommendation bean and opens PayPDPChooseActivity with it under the "recommendInfo"
 * extra. After the main looper idles, the test checks how the sheet lays the bean out. The list
 * should hold the real-name coupon first, then the promotions. The title slots and the bottom
 * statement should show the given texts. Tapping the right side of the title should report ABORT
 * to the cashier interface that SNPay holds.
 */
package com.mivaro.mobile.paysdk.pay.pdp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPOcpsBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPPromotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPromotionDetail;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayMoreDetail;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.RealAuthActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

/** The product page's layered pay sheet for a one-click pay recommendation, opened with its "recommendInfo". */
@RunWith(RobolectricTestRunner.class)
public class PayPDPChooseActivityTest {

    @Test
    public void promotionSheetListsTheCouponFirstShowsTheTitlesAndItsCloseAborts() {
        // A one-slot array is used because the lambda can only capture an effectively final
        // variable; the callback writes the last SDKResult it was given into the slot.
        final SNPay.SDKResult[] result = new SNPay.SDKResult[1];
        SNPay.getInstance().setCashierInterface((sdkResult, extra) -> result[0] = sdkResult);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayPDPChooseActivity.class);
        intent.putExtra("recommendInfo", recommendation());

        PayPDPChooseActivity sheet = Robolectric.buildActivity(PayPDPChooseActivity.class, intent).setup().get();
        // Idling the main looper runs the work that was posted during setup, so the views are
        // filled before they are read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        ListAdapter promotions = ((ListView) sheet.findViewById(R.id.sheet_pay_pdp_promotion_list)).getAdapter();
        // The expected count is one coupon plus the two promotions, so three; the coupon's
        // description is expected as item 0, ahead of "满100减10".
        assertEquals(3, promotions.getCount());
        assertEquals("实名领5元", ((PayModesPDPPromotion) promotions.getItem(0)).getPromotionName());
        assertEquals("满100减10", ((PayModesPDPPromotion) promotions.getItem(1)).getPromotionName());
        // The recommendation has two titles, so the second slot is expected to show the second
        // title, "免密", and the third slot is expected to be hidden.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.sheet_pay_pdp_promotion_two).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.sheet_pay_pdp_promotion_three).getVisibility());
        assertEquals("免密", ((TextView) sheet.findViewById(R.id.sheet_pay_pdp_promotion_name_two)).getText().toString());
        assertEquals("活动以实际支付为准", ((TextView) sheet.findViewById(R.id.sheet_pay_pdp_promotion_bottom)).getText().toString());

        // Tapping the close button should pass ABORT through the callback set above.
        sheet.findViewById(R.id.sheet_pay_title_right).performClick();
        assertEquals(SNPay.SDKResult.ABORT, result[0]);
    }

    /**
     * Builds the bean with the "EPP_OCPAY" label. Its promotion detail holds a coupon, two
     * promotions, two titles and a statement, and these are the values the assertions above check
     * for.
     */
    private static PayModesPDPResponseBean recommendation() {
        RealAuthActivityInfo coupon = new RealAuthActivityInfo();
        coupon.setRealAuthCouponUrl("https://pay.example/realname.html");
        coupon.setRealAuthCouponDesc("实名领5元");
        ArrayList<PayModesPDPPromotion> list = new ArrayList<>();
        list.add(promotion("满100减10"));
        list.add(promotion("随机立减"));
        ArrayList<PayModesPDPOcpsBean> titles = new ArrayList<>();
        titles.add(title("一键支付"));
        titles.add(title("免密"));
        PayModesPromotionDetail detail = new PayModesPromotionDetail();
        detail.setRealAuthActivityInfo(coupon);
        detail.setPromotionList(list);
        detail.setOcpsDetailTitleList(titles);
        detail.setStatement("活动以实际支付为准");
        PayMoreDetail more = new PayMoreDetail();
        more.setPromotionDetail(detail);
        PayModesPDPResponseBean bean = new PayModesPDPResponseBean();
        bean.setPayLabelCode("EPP_OCPAY");
        bean.setPayMoreDetail(more);
        return bean;
    }

    private static PayModesPDPPromotion promotion(String name) {
        PayModesPDPPromotion promotion = new PayModesPDPPromotion();
        promotion.setPromotionName(name);
        promotion.setPromotionType("立减");
        return promotion;
    }

    /**
     * Only the first tip text is set to the name; the second tip and the icon URL are left empty.
     */
    private static PayModesPDPOcpsBean title(String name) {
        PayModesPDPOcpsBean title = new PayModesPDPOcpsBean();
        title.setOcpsDetailTitleTipsOne(name);
        title.setOcpsDetailTitleTipsTwo("");
        title.setOcpsDetailTitleIconUrl("");
        return title;
    }
}
