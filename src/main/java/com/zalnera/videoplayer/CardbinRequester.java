/*
 * Background thread that asks a local HTTP service on the loopback address to close a connection.
 * It builds the URL from the port the SDK reports for "http", logs it and posts it with no body
 * and a timeout argument of 10000.
 */
package com.zalnera.videoplayer;

import android.text.TextUtils;

import com.zalnera.sdk.MediaSDK;
import com.zalnera.videoplayer.utils.HttpUtils;
import com.zalnera.videoplayer.utils.LogUtils;

final class CardbinRequester extends Thread
{
    final String serialNum;

    CardbinRequester(String serialNum)
    {
        super();
        this.serialNum = serialNum;
    }

    public final void run()
    {
        short port = MediaSDK.getPort("http");
        String url = String.format("http://127.0.0.1:%s/close", new Object[] {
            Short.valueOf(port)
        });
        // A null or empty serial number sends the bare close URL with no query string.
        if(!TextUtils.isEmpty(serialNum))
            url = (new StringBuilder(String.valueOf(url))).append("?serialnum=").append(serialNum).toString();
        LogUtils.error((new StringBuilder("closeM3U8Connection: ")).append(url).toString());
        HttpUtils.httpPost(url, null, 10000);
    }
}
