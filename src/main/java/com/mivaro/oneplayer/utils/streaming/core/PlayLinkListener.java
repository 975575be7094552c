package com.mivaro.oneplayer.utils.streaming.core;

/**
 * Told by a {@link DownloadTask} how building a play link went: the short-URL result, its timing
 * and the movie id lookup.
 */
public interface PlayLinkListener {
    void onSimpurlResult(long j, String streamName, String url, int errorCode);

    void onSimpurlMin(long j, long s1, long s2, long s3);

    void onGetMovieIdFinish(String movieId, int errorCode);
}
