/*
 * Builds WaitHasDetailEvaInfo from JSON text and checks how its constructor fills the label and
 * reply lists. This includes a label entry that is not an object and a body without labels or
 * replies.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaitHasDetailEvaInfoTest {

    private static WaitHasDetailEvaInfo parse(String json) throws Exception {
        return new WaitHasDetailEvaInfo(new JSONObject(json));
    }

    @Test
    public void readsLabelsSkippingNonObjectsAndRepliesOnlyWithTheirBlock() throws Exception {
        // The label array holds an object with an id, a bare string, and an object without an id;
        // the replies sit under replyInfoDTO.replyList.
        WaitHasDetailEvaInfo info = parse("{\"commodityReviewId\":\"r1\",\"qualityStar\":4,"
                + "\"commodityInfo\":{\"commodityCode\":\"c1\",\"commodityName\":\"Tea\"},"
                + "\"labelNames\":[{\"labelId\":7,\"labelName\":\"fresh\"},\"not an object\",{\"labelName\":\"cheap\"}],"
                + "\"replyInfoDTO\":{\"replyList\":[{\"replyId\":\"p1\",\"replyContent\":\"thanks\",\"replyUserType\":\"2\"}]}}");

        // There are two labels, not three, because the string entry is skipped.
        assertEquals(2, info.evaluateTagItemList.size());
        assertEquals(7, info.evaluateTagItemList.get(0).labelId);
        assertEquals("fresh", info.evaluateTagItemList.get(0).labelName);
        // The label without a labelId reads as 0.
        assertEquals(0, info.evaluateTagItemList.get(1).labelId);
        assertEquals("cheap", info.evaluateTagItemList.get(1).labelName);
        assertEquals(1, info.evaluateHasReplyItems.size());
        assertEquals("thanks", info.evaluateHasReplyItems.get(0).replyContent);
        assertEquals("2", info.evaluateHasReplyItems.get(0).replyUserType);

        // With only an empty commodityInfo block, the label list is empty but present, while the
        // reply list stays null.
        WaitHasDetailEvaInfo bare = parse("{\"commodityInfo\":{}}");
        assertTrue(bare.evaluateTagItemList.isEmpty());
        assertNull(bare.evaluateHasReplyItems);
    }
}
