package com.mivaro.oneplayer.control.bridge;

import com.mivaro.oneplayer.control.bridge.model.UserModel;

/**
 * What the host tells the player about the play it asks for: the signed-in user the play and ad
 * requests carry, and whether the video may be played at all.
 */
public interface PlayerBridge {
    UserModel getUserModel();

    boolean videoCanPlay();
}
