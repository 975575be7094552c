package com.mivaro.oneplayer.commonutils;

/**
 * Codes shared by the player's parts.
 */
public final class Constant {

    /** Why playback is being left. */
    public static final class FromType {
        public static final int EXIT = 1;
    }

    /** A player's answer when it can't tell (e.g. its buffer percent after an error). */
    public static final class PlayStatus {
        public static final int ERROR = -1;
    }

    /** Lifecycle of a player. */
    public static final class PlayerState {
        public static final int IDLE = 0;
    }

    /** How the video fills its view. */
    public static final class ScaleMode {
        public static final int FIT = 0;
        public static final int FILL = 1;
    }

    private Constant() {
    }
}
