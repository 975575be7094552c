/*
 * Exercises FlowManager through its public flow calls and checks the flags it reports after each
 * step. One test shows a pre-roll blocking resume and switch until the flag is set and the ad is
 * finished. Another shows one seek kind replaced by another and restored after a pause. The last
 * shows a mid-roll queued while loading that holds a pending stop until its ad ends.
 */
package com.mivaro.oneplayer.control.control.own.flow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlowManagerTest {

    @Test
    public void preRollAdHoldsResumeAndSwitchUntilItAllowsThem() {
        FlowManager flows = new FlowManager();
        // Entering with true must block both resume and switch until the steps below have run.
        flows.enterPlayingFlow(true);
        assertFalse(flows.canResume());
        assertFalse(flows.canSwitch());

        // The flag is set before finishCurrentAd; the test expects both permissions only after
        // both calls.
        flows.setFlowFlag(true);
        flows.finishCurrentAd();

        assertTrue(flows.canResume());
        assertTrue(flows.canSwitch());
    }

    @Test
    public void seekOfAnotherKindReplacesTheCurrentSeekAndBackGoesToIt() {
        FlowManager flows = new FlowManager();
        flows.enterSeekFlow(2);
        // A second seek of another kind must become the current seek.
        flows.enterSeekFlow(4);
        assertTrue(flows.isSpecialSeek());
        assertTrue(flows.isPreFlowSeek());

        flows.enterPausedFlow();
        // goPreFlow returns to the flow saved before the pause, so the seek is current again and
        // the paused flow is now the previous one.
        flows.goPreFlow();
        assertTrue(flows.isSpecialSeek());
        assertTrue(flows.isPreFlowPaused());
    }

    @Test
    public void midRollQueuedDuringPlaybackHoldsStopUntilItsAdEnds() {
        FlowManager flows = new FlowManager();
        flows.enterLoadingFlow();
        // Queuing leaves the loading flow current; the mid-roll takes effect only at goNextFlow.
        flows.queueMidrollFlow();
        assertTrue(flows.isLoadingFlow());

        flows.goNextFlow();
        assertTrue(flows.isPendingStop());
        flows.finishCurrentAd();
        // Finishing the mid-roll ad clears the pending stop.
        assertFalse(flows.isPendingStop());
    }
}
