package com.mivaro.oneplayer.commonutils.control.listener;

import com.mivaro.oneplayer.commonutils.control.PlayDataProvider;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;

/**
 * What the host asks of the control, as the play statistics hear it: a play (with the provider of
 * its statistics values), a start again after a pause, pause, stop, seek, a definition change and
 * the control's release.
 */
public interface PlayerControlListener {
    void onStart();

    void onPlay(PlayInfo playInfo, PlayDataProvider dataProvider);

    void onPause();

    void onStop();

    void onSeek(long position);

    void onDestroy();

    void onFtChanged(int ft);
}
