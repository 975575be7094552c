package com.mivaro.oneplayer.control.bridge;

import android.view.ViewGroup;

import com.mivaro.oneplayer.control.bridge.model.UserModel;

/**
 * What the host tells the player about the play it asks for: the signed-in user the play and ad
 * requests carry, whether the video may be played at all, which ads it lets play (before, during
 * and at a pause of the video), whether titles and trailers are skipped, and where a pause ad is
 * shown.
 */
public interface PlayerBridge {
    UserModel getUserModel();

    boolean videoCanPlay();

    boolean preAdEnable();

    boolean midAdEnable();

    boolean pauseAdEnable();

    boolean skipTitlesAndTrailers();

    ViewGroup getPauseAdParent();
}
