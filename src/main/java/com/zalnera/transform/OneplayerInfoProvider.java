package com.zalnera.transform;

import android.view.ViewGroup;

import com.mivaro.oneplayer.control.bridge.EndAdBridge;
import com.mivaro.oneplayer.control.bridge.model.UserModel;
import com.zalnera.videoplayer.utils.PlayParamManager;

/**
 * What the video view tells the player about a play: the device and ad platform the requests
 * carry, whether the host lets the video play, whether it wants ads (its play parameters' need-ad
 * flag, for every ad of the play), and where a pause or mid-roll ad is shown (the video view's ad
 * layer). It skips no titles and knows no title or trailer points.
 */
public class OneplayerInfoProvider implements EndAdBridge {
    private final PlayParamManager playParamManager;
    private final String deviceId;
    private final UserModel userModel = new UserModel();
    private boolean canPlay = true;
    private ViewGroup pauseAdParent;

    public OneplayerInfoProvider(PlayParamManager playParamManager, String deviceId) {
        this.playParamManager = playParamManager;
        this.deviceId = deviceId;
    }

    public void setAdPlatform(String platform) {
        userModel.adPlatform = platform;
    }

    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
    }

    public void setPauseAdParent(ViewGroup pauseAdParent) {
        this.pauseAdParent = pauseAdParent;
    }

    @Override
    public UserModel getUserModel() {
        return userModel;
    }

    @Override
    public boolean videoCanPlay() {
        return canPlay;
    }

    private boolean adWanted() {
        return playParamManager.getPlayParams().s_isneedplayad;
    }

    @Override
    public boolean preAdEnable() {
        return adWanted();
    }

    @Override
    public boolean midAdEnable() {
        return adWanted();
    }

    @Override
    public boolean pauseAdEnable() {
        return adWanted();
    }

    @Override
    public boolean endAdEnable() {
        return adWanted();
    }

    @Override
    public boolean skipTitlesAndTrailers() {
        return false;
    }

    @Override
    public ViewGroup getPauseAdParent() {
        return pauseAdParent;
    }

    @Override
    public ViewGroup getMidAdParent() {
        return pauseAdParent;
    }

    @Override
    public long[] position() {
        return null;
    }
}
