/*
 * Moves the playback position of the main player, one or more ad players, or both, depending on a
 * mode.
 */
package com.mivaro.oneplayer.control.control.own.action;

import com.mivaro.oneplayer.control.control.own.ControlContext;

public class SeekCommand extends AdAction {
    
    /**
     * Passed unchanged to every seekTo call and to seekAd.
     */
    private final int value;
    /**
     * 0 seeks the main player plus every ad player currently playing, 1 the main player, 2 the pre
     * ad player, 3 the post ad player, and 4 the mid ad player. Any other value seeks no player.
     */
    private final int mode;
    
    public SeekCommand(ControlContext controller, int value, int mode) {
        super(controller);
        this.value = value;
        this.mode = mode;
    }

    @Override
    public void execute2() {
        if(controller==null){
            return;
        }
        if(mode==0){
            if(controller.getMediaPlayer()!=null){
                controller.getMediaPlayer().seekTo(value);
            }
            if(controller.getPreAdPlayer()!=null&&controller.getPreAdPlayer().isPlaying()){
                controller.getPreAdPlayer().seekTo(value);
            }
            if(controller.getMidAdPlayer()!=null&&controller.getMidAdPlayer().isPlaying()){
                controller.getMidAdPlayer().seekTo(value);
            }
            if(controller.getPostAdPlayer()!=null&&controller.getPostAdPlayer().isPlaying()){
                controller.getPostAdPlayer().seekTo(value);
            }
        }else if(mode==1){
            if(controller.getMediaPlayer()!=null){
                controller.getMediaPlayer().seekTo(value);
            }
        }else if(mode==2){
            if(controller.getPreAdPlayer()!=null){
                controller.getPreAdPlayer().seekTo(value);
            }
        } else if(mode==3){
            if(controller.getPostAdPlayer()!=null){
                controller.getPostAdPlayer().seekTo(value);
            }
        } else if(mode==4){
            if(controller.getMidAdPlayer()!=null){
                controller.getMidAdPlayer().seekTo(value);
            }
        }
        // Regardless of mode, an existing pre-ad control also receives seekAd with the same value.
        if(controller.getPreAdControl()!=null){
            controller.getPreAdControl().seekAd(value);
        }
    }
    
}
