/*
 * Stand-in for the Baidu mobile ads SDK (outside code, not served by any registry). No ad service
 * is here: every request fails with LOAD_AD_FAILED, and so no ad response is ever made.
 */
package com.baidu.mobad.feeds;

import android.content.Context;
import android.view.View;

public interface NativeResponse {
    enum MaterialType {
        NORMAL, VIDEO, HTML
    }

    MaterialType getMaterialType();

    String getVideoUrl();

    String getImageUrl();

    int getDuration();

    boolean isDownloadApp();

    void onStart(Context context);

    void onClose(Context context, int type);

    void onFullScreen(Context context, int type);

    void onComplete(Context context);

    void onError(Context context, int errorCode, int position);

    void handleClick(View view);

    void recordImpression(View view);
}
