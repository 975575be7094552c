/*
 * Collects every PrimaryRealNameProxy callback into two parallel lists, one entry per call, so
 * index 0 holds the login exchange's report and index 1 the ID screen's. gotoRealName, given null
 * in its fifth argument, must report FAIL before it returns and must start no activity. The
 * ID-information screen is then built on its own, and its back press must report CANCEL with
 * hasRealNamed false and then finish.
 */
package com.mivaro.mobile.epa.primaryrealname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.mivaro.mobile.epa.primaryrealname.activity.IdInfoSubmitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The real-name entry: without the server's key the login exchange fails and the host hears FAIL;
 * the ID-information screen reports a cancel, telling that nothing was entered.
 */
@RunWith(RobolectricTestRunner.class)
public class PrimaryRealNameFlowTest {
    /**
     * Results and the matching hasRealNamed flags, appended in call order; the occurredError text
     * is not kept.
     */
    private final List<PrimaryRealNameProxy.PrimaryRealNameResult> results = new ArrayList<>();
    private final List<Boolean> entered = new ArrayList<>();
    private final PrimaryRealNameProxy.PrimaryRealNameListener listener = new PrimaryRealNameProxy.PrimaryRealNameListener() {
        @Override
        public void callBack(PrimaryRealNameProxy.PrimaryRealNameResult result, boolean hasRealNamed, String occurredError) {
            results.add(result);
            entered.add(hasRealNamed);
        }
    };

    @Test
    public void failedExchangeEndsTheFlowAndTheScreenReportsCancel() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PrimaryRealNameProxy.gotoRealName("token", PrimaryRealNameProxy.SourceType.SDK_ANDROID, "user", host, null,
                "206", "206", "1.0", false, listener);
        // The list is read right after the call, so the FAIL report must arrive synchronously.
        assertEquals(PrimaryRealNameProxy.PrimaryRealNameResult.FAIL, results.get(0));
        assertNull(shadowOf(host).getNextStartedActivity());

        // Built directly, since the failed exchange started nothing; it still reports through the
        // listener given to gotoRealName earlier, which the proxy must therefore keep.
        IdInfoSubmitActivity screen = Robolectric.buildActivity(IdInfoSubmitActivity.class).setup().get();
        screen.onBackPressed();
        assertEquals(PrimaryRealNameProxy.PrimaryRealNameResult.CANCEL, results.get(1));
        assertFalse(entered.get(1));
        assertTrue(screen.isFinishing());
    }
}
