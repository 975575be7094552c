/*
 * A Runnable that downloads the statistics configuration, but only while the network is up. It
 * asks the owner's httpSender for the JSON at the config URL and has the owner's configManager
 * parse it. When the result has an SDK section, it reports success to the service, stores the send
 * limits and ip in the owner's cache with one commit, and posts the server time to the owner's
 * handler.
 */
package com.mivaro.sastatistics.tools;

import android.os.Message;
import android.text.TextUtils;

import com.mivaro.sastatistics.entity.Config;
import com.mivaro.sastatistics.http.HttpUtils;

import org.json.JSONObject;

/**
 * 获取配置
 */
final class FetchConfigTask implements Runnable {
    final StatisticsService owner;

    FetchConfigTask(StatisticsService owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        boolean online = HttpUtils.isNetworkAvailable(owner.context);
        if (online) {
            JSONObject jsonObject = owner.httpSender.fetchConfig(owner.configManager.getConfigUrl());
            Config config = owner.configManager.parseConfig(jsonObject);
            if (config != null && config.getSdkConfig() != null) {
                StatisticsService.onConfigFetched(owner);
                Config.SdkConfig sdkConfig = config.getSdkConfig();
                // A zero limit is skipped, so the value stored earlier stays in place.
                if (sdkConfig.totalSendItems != 0) {
                    owner.cache.putWithoutCommit("totalSendItems", sdkConfig.totalSendItems);
                }
                if (sdkConfig.voiceSendItems != 0) {
                    owner.cache.putWithoutCommit("voiceSendItems", sdkConfig.voiceSendItems);
                    // Besides being stored, the voice limit also updates the live limit held by
                    // the owner.
                    owner.voiceLimit = sdkConfig.voiceSendItems;
                }
                // The writes above are only staged by putWithoutCommit, and the commit below
                // flushes all of them at once.
                owner.cache.putWithoutCommit("ip", sdkConfig.ip);
                owner.cache.commit();
                // An empty server time sends no message. Otherwise the time string reaches the
                // owner's handler as the obj of a message with what 10006.
                if (!TextUtils.isEmpty(sdkConfig.serverTime)) {
                    Message message = new Message();
                    message.what = 10006;
                    message.obj = sdkConfig.serverTime;
                    owner.handler.sendMessage(message);
                }
                Logger.info("StatisticsService", "读取sa设置成功");
            }
        }
    }
}
