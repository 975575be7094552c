/*
 * Sends one custom event, built from parallel key and value arrays, straight to the upload URL
 * without queueing, then reports the outcome through the callback with the caller's token. It
 * stores its callback on the shared StatisticsService before sending and reads it back afterwards,
 * so the callback invoked is whichever was stored last. It reuses the service's HTTP sender,
 * session state, upload URL, encryptor and system data.
 */
package com.mivaro.sastatistics.tools;

import com.mivaro.sastatistics.entity.BizData;
import com.mivaro.sastatistics.entity.SysData;
import com.mivaro.sastatistics.http.HttpUtils;
import com.mivaro.sastatistics.http.SendResultCallback;
import com.mivaro.sastatistics.http.StatisticsHttpClient;

import java.util.Map;

/**
 * Description：Android防刷数据上传Java task
 */
public final class AntiCheatUploadTask implements Runnable {

    final StatisticsService service;
    final String token;
    final SendResultCallback callback;
    final String[] keys;
    final String[] values;
    final String eventCode;

    AntiCheatUploadTask(StatisticsService instance, String token, SendResultCallback callback, String[] keys, String[] values, String eventCode) {
        this.service = instance;
        this.token = token;
        this.callback = callback;
        this.keys = keys;
        this.values = values;
        this.eventCode = eventCode;
    }

    @Override
    public final void run() {
        Logger.info("StatisticsService", "upload anti cheat(" + token + ") start");
        boolean success = false;
        service.resultCallback = callback;
        StatisticsHttpClient httpSender = service.httpSender;

        // With no network the send is skipped, success stays false and the callback is still
        // invoked.
        if (HttpUtils.isNetworkAvailable(service.context)) {
            Map antiCheatMap = AntiCheatHelper.buildAntiCheatMap(keys, values);

            BizData.CustomEventInfo info = service.createCustomEventInfo(eventCode, antiCheatMap, null);
            // 13 is the BizData type, which buildParams sends as logType.
            BizData upList = new BizData(13, info);

            SysData sysData = service.upgradeChecker.getSysData();
            success = service.httpSender.sendData(service.sessionState.getUploadUrl(), sysData, upList, service.sessionState
                    .getDataEncryptor());
        }
        if (service.resultCallback != null) {
            SendResultCallback resultCallback = service.resultCallback;
            String tokenText = "";
            // A null token is passed to the callback as "".
            if (token != null) {
                tokenText = token;
            }

            resultCallback.sendResultCallback(success, tokenText);
        }
        Logger.info("StatisticsService", "upload anti cheat end");

    }

}
