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

    /**
     * The scale types a video view offers, in order (those of the app's video view: 0 fit to the
     * view, 1 fit centred, 2 crop centred); DEFAULT is the one a player starts with.
     */
    public static final class ScaleType {
        public static final int FIRST = 0;
        public static final int DEFAULT = 1;
        public static final int LAST = 2;
    }

    private Constant() {
    }
}
