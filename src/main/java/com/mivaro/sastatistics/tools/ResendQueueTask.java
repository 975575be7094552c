/*
 * Retries records that were queued in the owner's cache under the comma-separated keys given at
 * construction. Each key's cached text holds a SysData JSON and an optional BizData JSON separated
 * by "!@!". Each record is sent to the send URL; on success its key is removed and its voice infos
 * are handed to StatisticsService.handleVoiceInfos. Afterwards the keys that failed are written
 * back as the new wait_send_queue value.
 */
package com.mivaro.sastatistics.tools;

import android.text.TextUtils;

import com.mivaro.sastatistics.entity.BizData;
import com.mivaro.sastatistics.entity.SysData;

import java.util.ArrayList;

/**
 * 重传队列中数据
 */
final class ResendQueueTask implements Runnable {
    final StatisticsService owner;
    final String queueKeys;

    ResendQueueTask(StatisticsService owner, String queueKeys) {
        this.owner = owner;
        this.queueKeys = queueKeys;
    }

    @Override
    public final void run() {
        String[] keyArray = queueKeys.split(",");
        // Declared outside the loop and reset for each entry, so an entry lacking a part sends null
        // for that part.
        BizData bizData = null;
        SysData sysData = null;

        boolean[] result = new boolean[keyArray.length];
        for (int i = 0; i < keyArray.length; i++) {
            String key = keyArray[i];
            String json = owner.cache.get(key, "");

            // A key with no cached text counts as done, so it drops out of the queue.
            if (TextUtils.isEmpty(json)) {
                result[i] = true;
            } else {
                sysData = null;
                bizData = null;
                // For example "{sys}!@!{biz}" gives both parts, while "{sys}" alone leaves bizData
                // null. A part that Gson cannot parse is also null.
                String[] datas = json.split("!@!");
                if (datas.length > 0) {
                    sysData = GsonUtils.fromJson(datas[0], SysData.class);
                }
                if (datas.length > 1) {
                    bizData = GsonUtils.fromJson(datas[1], BizData.class);
                }

                Logger.info("StatisticsService", "sendQueueData..." + key);
                boolean serviceSendResult = owner.httpSender.sendData(owner.configManager.getSendUrl(), sysData, bizData);
                if (serviceSendResult) {
                    result[i] = true;
                    owner.cache.remove(key);
                    if (bizData != null) {
                        StatisticsService.handleVoiceInfos(bizData.voiceInfos);
                    }
                } else {
                    result[i] = false;
                }
            }
        }
        // Keeps only the keys whose send failed, in their original order.
        ArrayList<String> keys = new ArrayList<>();
        for (int i = 0; i < keyArray.length; i++) {
            if (i <result.length) {
                if(!result[i])
                    keys.add(keyArray[i]);
            } else {
                keys.add(keyArray[i]);
            }
        }
        StringBuffer sb = new StringBuffer(100);
        for (int i = 0; i < keys.size(); i++) {
            sb.append(",").append(keys.get(i));
        }
        String appendString = sb.toString();
        // Each key was prefixed with a comma, so the first character is dropped: failures a and c
        // give ",a,c" and then "a,c". With no failures the queue is stored as an empty string.
        if (appendString.length() != 0) {
            appendString = appendString.substring(1);
        }
        owner.cache.put("wait_send_queue", appendString);
    }
}
