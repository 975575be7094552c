/*
 * Stand-in for ijkplayer's IMediaPlayer (outside code, not served by any registry): the listener
 * types that the project's video views hand on.
 */
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }
}
