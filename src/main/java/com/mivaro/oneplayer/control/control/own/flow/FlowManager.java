/*
 * Tracks playback as a previous, current and next FlowState held in a FlowTuple, along with player
 * flags that are set and read only through setters and getters. Each enter method builds a new
 * state and calls pushFlow. setNextFlow queues the state only if its class differs from the
 * current one, or if both are SeekFlow with different types. goNextFlow then makes the queued
 * state current, the old current becomes previous, and the queue is cleared. The query methods
 * check the current or previous state with instanceof and read the flags on AdFlow, PreviewFlow,
 * SeekFlow and ErrorFlow.
 */
package com.mivaro.oneplayer.control.control.own.flow;

import com.mivaro.oneplayer.control.control.own.flow.state.AdFlow;
import com.mivaro.oneplayer.control.control.own.flow.state.EndFlow;
import com.mivaro.oneplayer.control.control.own.flow.state.ErrorFlow;
import com.mivaro.oneplayer.control.control.own.flow.state.FlowState;
import com.mivaro.oneplayer.control.control.own.flow.state.IdleFlow;
import com.mivaro.oneplayer.control.control.own.flow.state.LoadingFlow;
import com.mivaro.oneplayer.control.control.own.flow.state.PausedFlow;
import com.mivaro.oneplayer.control.control.own.flow.state.PlaybackFlow;
import com.mivaro.oneplayer.control.control.own.flow.state.PreviewFlow;
import com.mivaro.oneplayer.control.control.own.flow.state.ReplayFlow;
import com.mivaro.oneplayer.control.control.own.flow.state.ResumeFlow;
import com.mivaro.oneplayer.control.control.own.flow.state.SeekFlow;
import com.mivaro.oneplayer.control.control.own.flow.state.StopFlow;
import com.mivaro.oneplayer.control.control.own.flow.state.SwitchFlow;
import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * Keeps the previous, current and next play flow together with the player's state flags.
 */
public class FlowManager {
    private boolean suspended = false;
    private boolean ready;
    private boolean ended;
    private boolean muted;
    private boolean pendingSwitch;
    /**
     * speed and targetSpeed start at 1.0f and change only through their setters; nothing here
     * copies one into the other.
     */
    private float speed = 1.0f;
    private float targetSpeed = 1.0f;
    /** The main video's volume, applied again once it is prepared. */
    private float volume = 1.0f;
    /** Whether the play has passed the end of its titles, and reached the start of its trailers. */
    private boolean headReached;
    private boolean tailReached;
    /** Whether the play starts within its titles, so that skipping them needs a seek. */
    private boolean needSeekHead;

    /**
     * Set by lockFlow and cleared only by enterPlayingFlow. enterSeekFlow copies it into each new
     * SeekFlow.
     */
    private boolean flowLocked;

    /**
     * Starts with an IdleFlow as current and no previous or next state.
     */
    private FlowTuple flowChain;

    public FlowManager() {
        flowChain = new FlowTuple();
        flowChain.setCurrentFlow(new IdleFlow());
    }

    public void printFlow(){
        if (flowChain != null) {
            LogUtils.info("control printFlow() " + flowChain);
        }
    }

    /**
     * 切换到下一个flow
     */
    public void goNextFlow(){
        // Does nothing when no state is queued. Only one step of history is kept: the previous
        // state from before the move is dropped.
        if(flowChain != null && flowChain.getNextFlow() != null) {
            FlowState nextFlow = flowChain.getNextFlow();
            FlowState oldFlow = flowChain.getCurrentFlow();
            flowChain.setCurrentFlow(nextFlow);
            flowChain.setPreFlow(oldFlow);
            flowChain.setNextFlow(null);
            LogUtils.info("control goNextFlow() \n");
            LogUtils.info(flowChain.toString() + "\n");
        }

    }

    /**
     * 回到上一个flow
     */
    public void goPreFlow() {
        if(flowChain != null && flowChain.getPreFlow() != null) {
            // Pushes the previous state object itself, so current and previous swap. For example,
            // previous PausedFlow and current ResumeFlow become current PausedFlow and previous
            // ResumeFlow. Nothing changes if both are the same class.
            pushFlow(flowChain.getPreFlow());
        }
    }

    /**
     * 只有当stateFlow跟currentFlow为不同的flow，或同为SeekFlow但类型不同时才更新
     */
    private void setNextFlow(FlowState stateFlow) {
        LogUtils.info("control setNextFlow() " + stateFlow);
        // For example, with a current SeekFlow of type 3, SeekFlow(4) is queued but SeekFlow(3) is
        // not. With a current ResumeFlow, another ResumeFlow is not queued.
        if(flowChain != null && (!isSameClass(flowChain.getCurrentFlow(), stateFlow) || needsReset(stateFlow))) {
            flowChain.setNextFlow(stateFlow);
        }
    }

    private boolean needsReset(FlowState stateFlow) {
        boolean result = false;
        if(flowChain.getCurrentFlow() instanceof SeekFlow && stateFlow instanceof SeekFlow) {
            result =((SeekFlow)flowChain.getCurrentFlow()).getType() != ((SeekFlow)stateFlow).getType();
        }
        return result;
    }

    private boolean isSameClass(Object clazzA, Object clazzB) {
        // Compares exact classes, not instanceof, so a subclass counts as a different flow. A null
        // on either side gives false, so any state is accepted when there is no current one.
        return clazzA != null && clazzB != null && clazzA.getClass() == clazzB.getClass();
    }

    private void pushFlow(FlowState stateFlow) {
        setNextFlow(stateFlow);
        // Runs even when setNextFlow rejected the state. In that case a state queued earlier, for
        // example by queueMidrollFlow, becomes current instead.
        goNextFlow();
    }

    private FlowState currentFlow() {
        return flowChain == null ? null : flowChain.getCurrentFlow();
    }

    private FlowState preFlow() {
        return flowChain == null ? null : flowChain.getPreFlow();
    }

    // -------------------------------------------------------
    // monitor flow states
    public boolean isErrorFlow() {
        return currentFlow() instanceof ErrorFlow;
    }

    public boolean isSeekFlow() {
        return currentFlow() instanceof SeekFlow;
    }

    public boolean isReplayFlow() {
        return currentFlow() instanceof ReplayFlow;
    }

    public boolean isLoadingFlow() {
        return currentFlow() instanceof LoadingFlow;
    }

    public boolean isStopped() {
        return currentFlow() instanceof StopFlow;
    }

    public boolean isPlaybackFlow() {
        return currentFlow() instanceof PlaybackFlow;
    }

    public boolean isForwardSeek() {
        boolean result = false;
        if (currentFlow() != null && isPlaybackFlow()) {
            // True only in a PlaybackFlow whose type is 1.
            result = ((PlaybackFlow) currentFlow()).getType() == 1;
        }
        return result;
    }

    public boolean isSpecialSeek() {
        boolean result = false;
        if(currentFlow() != null && isSeekFlow()) {
            // True only in a SeekFlow of type 4, which CarrierSwitchAction enters on a carrier
            // switch.
            result =((SeekFlow)currentFlow()).getType() == 4;
        }
        return result;
    }

    public boolean isFlowLocked() {
        return flowLocked;
    }

    public boolean isInteractive() {
        boolean result = false;
        // Reads the finished flag set by markFlowFinished. Any state other than SeekFlow, AdFlow
        // or ErrorFlow gives false.
        FlowState flowState = currentFlow();
        if (flowState instanceof SeekFlow) {
            result = ((SeekFlow) flowState).isFinished();
        } else if (flowState instanceof AdFlow) {
            result = ((AdFlow) flowState).isFinished();
        } else if(flowState instanceof ErrorFlow) {
            result = ((ErrorFlow)flowState).isFinished();
        }
        return result;
    }

    public boolean isPendingStop() {
        boolean result = false;
        if(currentFlow() instanceof PreviewFlow) {
            // True in a PreviewFlow until finishCurrentAd marks its ad finished.
            result = !((PreviewFlow)currentFlow()).isAdFinished();
        }
        return result;
    }

    public boolean canResume() {
        boolean result;
        // A missing flow blocks resuming. AdFlow waits for its ad to finish, and PreviewFlow uses
        // the flag set by setFlowFlag. Every other state can resume.
        FlowState flowState = currentFlow();
        if (flowState == null) {
            result = false;
        }
        else if (flowState instanceof AdFlow) {
            result = ((AdFlow) flowState).isAdFinished();
        } else if (flowState instanceof PreviewFlow) {
            result = ((PreviewFlow) flowState).isResumable();
        }
        else {
            result = true;
        }
        return result;
    }

    public boolean canSwitch() {
        boolean result;
        // Same pattern as canResume, but AdFlow and PreviewFlow both answer with their switchable
        // flag.
        FlowState flowState = currentFlow();
        if (flowState == null){
            result = false;
        }
        else if (flowState instanceof AdFlow) {
            result = ((AdFlow) flowState).isSwitchable();
        } else if (flowState instanceof PreviewFlow) {
            result = ((PreviewFlow) flowState).isSwitchable();
        }
        else {
            result = true;
        }
        return result;
    }

    /**
     * 上一个操作是否是resume
     */
    public boolean isPreResume() {
        return preFlow() instanceof ResumeFlow;
    }

    public boolean isPreFlowPreview() {
        return preFlow() instanceof PreviewFlow;
    }

    public boolean isPreFlowPaused() {
        return preFlow() instanceof PausedFlow;
    }

    public boolean isPreFlowEnd() {
        return preFlow() instanceof EndFlow;
    }

    public boolean isPreFlowSeek() {
        return preFlow() instanceof SeekFlow;
    }


    // -------------------------------------------------------
    // enter flows

    public void enterReplayFlow() {
        pushFlow(new ReplayFlow());
    }

    public void enterErrorFlow() {
        pushFlow(new ErrorFlow());
    }

    public void enterStopFlow() {
        pushFlow(new StopFlow());
    }

    public void enterPausedFlow() {
        pushFlow(new PausedFlow());
    }

    public void enterEndFlow() {
        pushFlow(new EndFlow());
    }

    public void enterLoadingFlow() {
        pushFlow(new LoadingFlow());
    }

    public void enterPreviewFlow() {
        pushFlow(new PreviewFlow());
    }

    public void queueMidrollFlow() {
        // Only queues the state, leaving the current one unchanged. It becomes current on the next
        // goNextFlow, or is replaced if a later pushFlow queues another state.
        setNextFlow(new PreviewFlow());
    }

    //--------------------------------------------------------------
    // leave flows
    public void leaveSwitchFlowA() {
        FlowState flowState = currentFlow();
        if (flowState instanceof SwitchFlow) {
            // Moves to loading only from a switch flow of type 2. leaveSwitchFlowB does the same
            // for type 1.
            if(((SwitchFlow) flowState).getType() == 2) {
                pushFlow(new LoadingFlow());
            }
        }
    }

    public void leaveSwitchFlowB() {
        FlowState flowState = currentFlow();
        if (flowState instanceof SwitchFlow) {
            if(((SwitchFlow) flowState).getType() == 1) {
                pushFlow(new LoadingFlow());
            }
        }
    }

    public void lockFlow() {
        flowLocked = true;
    }

    public void finishCurrentAd() {
        FlowState flowState = currentFlow();
        if (flowState != null) {
            // Sets the ad-finished flag read by canResume for AdFlow and by isPendingStop for
            // PreviewFlow.
            if (flowState instanceof AdFlow) {
                ((AdFlow) flowState).setAdFinished(true);
            } else if(flowState instanceof PreviewFlow) {
                ((PreviewFlow)flowState).setAdFinished(true);
            }
        }
    }

    public void markFlowFinished() {
        FlowState flowState = currentFlow();
        if (flowState != null) {
            // Sets the finished flag read by isInteractive. Other states are left alone.
            if (flowState instanceof AdFlow) {
                ((AdFlow) flowState).setFinished(true);
            } else if (flowState instanceof SeekFlow) {
                ((SeekFlow)flowState).setFinished(true);
            } else if(flowState instanceof ErrorFlow) {
                ((ErrorFlow)flowState).setFinished(true);
            }
        }
    }

    //--------------------------------------------------------------------
    // setter / getter
    public boolean isSuspended() {
        return suspended;
    }

    public float getSpeed() {
        return speed;
    }

    public float getTargetSpeed() {
        return targetSpeed;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isPendingSwitch() {
        return pendingSwitch;
    }

    public boolean isEnded() {
        return ended;
    }

    public boolean isReady() {
        return ready;
    }

    // -------------------------
    // enter flows

    public void enterPlayingFlow(boolean isPreAd) {
        // Only these four flags are reset. Speed, volume, suspended, ready and the head and tail
        // flags keep their values.
        pendingSwitch = false;
        muted = false;
        ended = false;
        flowLocked = false;
        if (isPreAd) {
            pushFlow(new AdFlow());
        } else {
            pushFlow(new ResumeFlow());
        }
    }

    public void enterSwitchFlow(int type) {
        pushFlow(new SwitchFlow(type));
    }

    public void enterPlaybackFlow(int anchor, int type, int position) {
        PlaybackFlow playbackFlow = new PlaybackFlow(anchor);
        // Type and position are set before the push. needsReset compares types only for SeekFlow,
        // so a second PlaybackFlow over a current one is not queued.
        playbackFlow.setType(type);
        playbackFlow.setPosition(position);
        pushFlow(playbackFlow);
    }

    public void enterSeekFlow(int position) {
        SeekFlow seekFlow = new SeekFlow(position);
        // The lock and finished values are read from the current flow before pushFlow replaces it.
        // Reordering these lines would copy them from the new SeekFlow's own state instead.
        seekFlow.setLocked(isFlowLocked());
        seekFlow.setFinished(isInteractive());
        pushFlow(seekFlow);
    }

    // ------------------------------
    // setter / getter

    public void setFlowFlag(boolean flag) {
        FlowState flowState = currentFlow();
        // AdFlow stores the flag as switchable, read by canSwitch, while PreviewFlow stores it as
        // resumable, read by canResume. Other states ignore it.
        if (flowState instanceof AdFlow) {
            ((AdFlow) flowState).setSwitchable(flag);
        } else if (flowState instanceof PreviewFlow) {
            ((PreviewFlow)flowState).setResumable(flag);
        }
    }

    public void setTargetSpeed(float targetSpeed) {
        this.targetSpeed = targetSpeed;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }


    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setPendingSwitch(boolean pendingSwitch) {
        this.pendingSwitch = pendingSwitch;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }


    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public boolean isHeadReached() {
        return headReached;
    }

    public void setHeadReached(boolean headReached) {
        this.headReached = headReached;
    }

    public boolean isTailReached() {
        return tailReached;
    }

    public void setTailReached(boolean tailReached) {
        this.tailReached = tailReached;
    }

    public void setNeedSeekHead(boolean needSeekHead) {
        this.needSeekHead = needSeekHead;
    }
}
