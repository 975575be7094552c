/*
 * Drives PrerollAd by feeding AdResponseParser hand-made JSON answers after requestAd has set the
 * listener. The main looper is then idled, so callbacks queued on it run before the checks. The
 * first test expects an own video creative to load with its duration in seconds and a third-party
 * creative to fail. The second expects an own creative type with an empty creative list to fail
 * with "no ad".
 */
package com.mivanix.adsdk.preroll;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.mivanix.adsdk.callback.AdListener;
import com.mivanix.adsdk.model.AdResult;
import com.mivanix.adsdk.net.AdResponseParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrerollAdTest {

    @Test
    public void ownVideoCreativeIsLoadedInSecondsAndBaiduAnswersNoAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> results = Collections.synchronizedList(new ArrayList<String>());
        PrerollAd ad = new PrerollAd();
        ad.requestAd(activity, "slot-1", 640, 360, new AdListener() {
            @Override
            public void onAdLoaded(AdResult result) {
                results.add("loaded:" + result.getAdType() + ":" + result.getVideoUrl() + ":" + result.getDuration());
            }

            @Override
            public void onAdFailed(String message) {
                results.add("failed:" + message);
            }
        });

        // creativeType 0 takes the defaultCreatives path; a duration of 14500 ms is expected to
        // come out as 15 seconds, so it is rounded rather than cut to 14.
        new AdResponseParser(ad).parseResponse("{\"status\":\"0\",\"creativeType\":\"0\",\"defaultCreatives\":[{\"infoFlowType\":\"0\","
                + "\"materialPathOne\":\"https://v.example/a.mp4\",\"duration\":\"14500\",\"clickPath\":\"https://m.example/p\","
                + "\"clickUrl\":\"https://c.example/c?x=1\",\"exposureUrl\":[\"https://e.example/e\"]}]}");
        // creativeType 1 takes the thirdPartyCreative path, naming its placement by tagId; in this
        // test setup that path is expected to end in a failure.
        new AdResponseParser(ad).parseResponse("{\"status\":\"0\",\"creativeType\":\"1\",\"thirdPartyCreative\":{\"type\":\"1\","
                + "\"tagId\":\"placement-9\",\"clickUrl\":\"https://c.example/c\",\"exposureUrl\":[]}}");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(results.toString(), results.contains("loaded:0:https://v.example/a.mp4:15"));
        boolean baiduFailed = false;
        for (String result : results) {
            // Any failure message other than "netmessage error" counts, so the check holds
            // whatever reason the third-party path gives, but not a plain network failure.
            baiduFailed |= result.startsWith("failed:") && !result.equals("failed:netmessage error");
        }
        assertTrue(results.toString(), baiduFailed);
    }

    @Test
    public void ownCreativeTypeWithoutCreativesIsNoAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> results = Collections.synchronizedList(new ArrayList<String>());
        PrerollAd ad = new PrerollAd();
        ad.requestAd(activity, "slot-1", 640, 360, new AdListener() {
            @Override
            public void onAdLoaded(AdResult result) {
                results.add("loaded");
            }

            @Override
            public void onAdFailed(String message) {
                results.add("failed:" + message);
            }
        });

        // An own creative type with an empty defaultCreatives array must be reported as "failed:no
        // ad", not as a load or a parse error.
        new AdResponseParser(ad).parseResponse("{\"status\":\"0\",\"creativeType\":\"0\",\"defaultCreatives\":[]}");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(results.toString(), results.contains("failed:no ad"));
    }
}
