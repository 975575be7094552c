/*
 * Turns a mid-roll policy JSON string into a MidRollPolicy that holds a count and a list of play
 * times. Empty input gives null. A parse failure is logged and also gives null.
 */
package com.mivaro.oneplayer.ad.common.vast;

import android.text.TextUtils;

import com.mivaro.oneplayer.ad.common.vast.model.MidRollPolicy;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MidrollPolicyParser {
    public static MidRollPolicy parseMidrollPolicy(String midrollPolicy) {
        LogUtils.debug("adlog vastMidrollPolicy : " + midrollPolicy);
        if (!TextUtils.isEmpty(midrollPolicy)) {
            try {
                JSONObject data = new JSONObject(midrollPolicy);
                MidRollPolicy midRollPolicy = new MidRollPolicy();
                // optInt yields 0 when the key is missing or cannot be read as a number.
                int count = data.optInt("count");
                midRollPolicy.setCount(count);
                ArrayList<MidRollPolicy.MidrollPlaytime> playtimelist = new ArrayList<MidRollPolicy.MidrollPlaytime>();
                JSONArray playTimes = data.optJSONArray("playtime");
                if (playTimes != null) {
                    for (int index = 0; index < playTimes.length(); index++) {
                        MidRollPolicy.MidrollPlaytime playtime = new MidRollPolicy.MidrollPlaytime();
                        // Entries that are not JSON objects are skipped, so the list can be
                        // shorter than the array.
                        JSONObject jsonObj = playTimes.optJSONObject(index);
                        if (jsonObj != null) {
                            playtime.setTime((jsonObj.optInt("time")));
                            playtime.setIndex((jsonObj.optInt("index")));
                            // These flags are true only for the exact value 1. For example,
                            // {"time":300,"index":1,"replay":1} gives time 300, index 1, replay
                            // true and countdown false.
                            playtime.setReplay((jsonObj.optInt("replay")) == 1);
                            playtime.setCountDown(jsonObj.optInt("countDownFlag") == 1);
                            playtimelist.add(playtime);
                        }
                    }
                    // When there is no playtime array, setPlaytimes is never called.
                    midRollPolicy.setPlaytimes(playtimelist);
                }
                return midRollPolicy;
            } catch (Exception e) {
                LogUtils.error("adlog parse middle roll policy error: "
                        + e.getMessage());
            }
        }

        return null;
    }
}
