/*
 * Forwards one float value to the flow manager's target speed, to each existing pre, mid and post
 * ad player's volume, and to the play info's playback rate.
 */
package com.mivaro.oneplayer.control.control.own.action;

import com.mivaro.oneplayer.control.control.own.ControlContext;

public class SetVolumeCommand extends AdAction {
    
    /**
     * The same value goes to all four setters with no range check.
     */
    private final float volume;
    
    public SetVolumeCommand(ControlContext controller, float volume) {
        super(controller);
        this.volume = volume;
    }

    @Override
    public void execute2() {
        if(controller==null){return;}
        controller.getFlowManager().setTargetSpeed(volume);
        if(controller.getPreAdPlayer()!=null){
            controller.getPreAdPlayer().setVolume(volume);
        }
        if(controller.getMidAdPlayer()!=null){
            controller.getMidAdPlayer().setVolume(volume);
        }
        if(controller.getPostAdPlayer()!=null){
            controller.getPostAdPlayer().setVolume(volume);
        }
        if(controller.getPlayInfo()!=null){
            controller.getPlayInfo().setPlaybackRate(volume);
        }
    }

}
