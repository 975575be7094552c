/*
 * Sets the static share listener, builds WXEntryActivity and hands it a type-2 response with the
 * user-cancel error code. The listener's failure count, the latest toast and the finishing flag
 * then show how the answer was handled. Because the listener is static, the test sets it back to
 * null at the end.
 */
package com.mivaro.mobile.psc.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The WeChat entry screen turns a share answer into the listener's call and a toast, then closes. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void cancelledShareReportsFailureAndCloses() {
        // A one-element array lets the anonymous listener change a count that the test then reads.
        final int[] failed = {0};
        WXEntryActivity.setLisener(new WXEntryActivity.WXShareLisener() {
            @Override
            public void onWXShareFailed() {
                failed[0]++;
            }

            @Override
            public void onWXshareSuccess() {
            }
        });
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // BaseResp's getType is abstract, so this anonymous subclass supplies type 2, the type the
        // activity handles as a share answer.
        BaseResp resp = new BaseResp() {
            @Override
            public int getType() {
                return 2;
            }
        };
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;

        activity.onResp(resp);

        assertEquals(1, failed[0]);
        // This is the toast text expected for a cancelled share.
        assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Clearing the static listener keeps this test's counter out of later tests.
        WXEntryActivity.setLisener(null);
    }
}
