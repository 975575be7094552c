package com.mivaro.mobile.lsy.order.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.order.bean.OrderRepayInfo;
import com.mivaro.mobile.lsy.order.bean.OrderRepayTimeRange;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RepayRequestsTest {

    @Before
    public void setUp() {
        SuningSP.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aRepayAnswerHandsOnItsDataAndARefusalItsMessage() throws Exception {
        GetRepayInfoRequest request = new GetRepayInfoRequest("B2B1", "V1");
        SuningNetResult ok = request.onNetResponse(new JSONObject(
                "{\"code\":\"000000\",\"data\":{\"waitRepayList\":[{\"timeList\":[{\"name\":\"today\"}]}]}}"));
        assertTrue(ok.isSuccess());
        OrderRepayInfo info = (OrderRepayInfo) ok.getData();
        assertEquals("today", info.getWaitRepayList().get(0).getTimeList().get(0).getName());

        SuningNetResult refused = request.onNetResponse(new JSONObject("{\"code\":\"E1\",\"msg\":\"no such order\"}"));
        assertFalse(refused.isSuccess());
        assertEquals("no such order", refused.getErrorMessage());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theTimeRangeAnswerIsTheListOfDays() throws Exception {
        SuningNetResult result = new GetRepayTimeRangeRequest().onNetResponse(new JSONObject(
                "{\"code\":\"000000\",\"data\":[{},{}]}"));
        assertTrue(result.isSuccess());
        assertEquals(2, ((List<OrderRepayTimeRange>) result.getData()).size());
    }
}
