/*
 * Carries the fixed objects a control is made with, plus collections that start empty and are
 * filled after construction. The constructor stores only the container, bridge and video config.
 * The statistics map and the six listener lists are created per instance and returned as the live
 * objects, so a caller registers a listener or a statistics value by adding to what the getter
 * returns, and whoever reads them later sees those additions.
 */
package com.mivaro.oneplayer.control.control;

import android.content.Context;
import android.view.ViewGroup;

import com.mivaro.oneplayer.commonutils.config.AppConfig;
import com.mivaro.oneplayer.commonutils.config.VideoConfig;
import com.mivaro.oneplayer.commonutils.control.listener.PlayerControlListener;
import com.mivaro.oneplayer.commonutils.control.listener.PlayerEventListener;
import com.mivaro.oneplayer.commonutils.control.listener.PlayerListener;
import com.mivaro.oneplayer.control.bridge.PlayerBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a control is made with: the view it plays in, the host's info provider, the video's
 * launch settings, the statistics values the host adds to every report (besides the app's
 * version and channel, which it reads as AppConfig), and the listeners of the play, its events
 * and each ad.
 */
public class ControlConfig extends AppConfig {
    private final ViewGroup container;
    private final PlayerBridge bridge;
    private final VideoConfig videoConfig;
    /**
     * A HashMap: putting an existing key replaces its value.
     */
    private final Map<String, String> snsStatisticsMap = new HashMap<>();
    /**
     * ArrayLists keep order and duplicates, so a listener added twice stays in the list twice.
     */
    private final List<PlayerControlListener> controlListeners = new ArrayList<>();
    private final List<PlayerEventListener> eventListeners = new ArrayList<>();
    private final List<PlayerListener> preAdListeners = new ArrayList<>();
    private final List<PlayerListener> midAdListeners = new ArrayList<>();
    private final List<PlayerListener> postAdListeners = new ArrayList<>();
    private final List<PlayerListener> pauseAdListeners = new ArrayList<>();

    /**
     * No null checks: each argument is kept as given.
     */
    public ControlConfig(ViewGroup container, PlayerBridge bridge, VideoConfig videoConfig) {
        this.container = container;
        this.bridge = bridge;
        this.videoConfig = videoConfig;
    }

    /**
     * Asks the container on each call, so a null container makes this throw NullPointerException.
     */
    public Context getContext() {
        return container.getContext();
    }

    public ViewGroup getContainer() {
        return container;
    }

    public PlayerBridge getBridge() {
        return bridge;
    }

    public VideoConfig getVideoConfig() {
        return videoConfig;
    }

    public Map<String, String> getSnsStatisticsMap() {
        return snsStatisticsMap;
    }

    public List<PlayerControlListener> getControlListeners() {
        return controlListeners;
    }

    public List<PlayerEventListener> getEventListeners() {
        return eventListeners;
    }

    public List<PlayerListener> getPreAdListeners() {
        return preAdListeners;
    }

    public List<PlayerListener> getMidAdListeners() {
        return midAdListeners;
    }

    public List<PlayerListener> getPostAdListeners() {
        return postAdListeners;
    }

    public List<PlayerListener> getPauseAdListeners() {
        return pauseAdListeners;
    }
}
