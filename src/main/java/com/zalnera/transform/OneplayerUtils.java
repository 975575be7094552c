package com.zalnera.transform;

import com.mivaro.oneplayer.player.DefaultPlayer;

/**
 * Turns the player's values into those of the video view's callers.
 */
public class OneplayerUtils {

    /**
     * The engine's play state as the video view's status (-1 none, 1 paused, 2 error, 3 loading,
     * 4 playing, 5 completed).
     */
    public static int getTransformState(int playerState) {
        switch (playerState) {
            case DefaultPlayer.STATE_PREPARING:
            case DefaultPlayer.STATE_PREPARED:
                return 3;
            case DefaultPlayer.STATE_PLAYING:
                return 4;
            case DefaultPlayer.STATE_PAUSED:
                return 1;
            case DefaultPlayer.STATE_COMPLETED:
                return 5;
            case DefaultPlayer.STATE_ERROR:
                return 2;
            default:
                return -1;
        }
    }
}
