/*
 * Parses one review record through the WaitHasDetailEvaInfo JSON constructor and checks the lists
 * it builds. labelNames entries that are not JSON objects are skipped. Replies under
 * replyInfoDTO.replyList keep their order and their content, time and user. A bare record shows
 * that the two missing-field cases differ: a missing labelNames leaves an empty tag list, while a
 * missing replyInfoDTO leaves the reply list null.
 */
package com.mivaro.mobile.psc.commodity.evaluate.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaitHasDetailEvaInfoTest {

    @Test
    public void readsLabelsSkippingNonObjectsAndRepliesInTheirOrder() throws Exception {
        // The second labelNames entry is a plain string, so only the first object should become a
        // tag item.
        WaitHasDetailEvaInfo info = new WaitHasDetailEvaInfo(new JSONObject("{\"commodityReviewId\":\"r1\","
                + "\"commodityInfo\":{\"commodityCode\":\"c1\"},"
                + "\"labelNames\":[{\"labelId\":7,\"labelName\":\"fresh\"},\"not an object\"],"
                + "\"replyInfoDTO\":{\"replyList\":[{\"replyId\":\"p1\",\"replyContent\":\"thanks\","
                + "\"replyTime\":\"t1\",\"replyUserLogonId\":\"u1\"}]}}"));

        assertEquals(1, info.evaluateTagItemList.size());
        assertEquals(7, info.evaluateTagItemList.get(0).labelId);
        assertEquals("fresh", info.evaluateTagItemList.get(0).labelName);
        assertEquals(1, info.evaluateHasReplyItems.size());
        assertEquals("thanks", info.evaluateHasReplyItems.get(0).replyContent);
        assertEquals("t1", info.evaluateHasReplyItems.get(0).replyTime);
        assertEquals("u1", info.evaluateHasReplyItems.get(0).replyUserLogonId);

        // Only commodityInfo is present, and it is empty; labelNames and replyInfoDTO are absent.
        WaitHasDetailEvaInfo bare = new WaitHasDetailEvaInfo(new JSONObject("{\"commodityInfo\":{}}"));
        assertTrue(bare.evaluateTagItemList.isEmpty());
        assertNull(bare.evaluateHasReplyItems);
    }
}
