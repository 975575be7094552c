package com.mivaro.oneplayer.utils.callback.streaming;

/**
 * Handed to the streaming engine with a seamless definition (ft) change. The engine reports the
 * change's outcome through the play params' error callback, so this carries no methods of its own.
 */
public interface ChangeFtCallback {
}
