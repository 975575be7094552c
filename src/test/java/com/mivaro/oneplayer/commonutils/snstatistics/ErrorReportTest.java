/*
 * Checks how ErrorReporter.report routes an error code into the PlaybackInfo record and the
 * start-params builder, by reading the detail map that StatsParamMaps builds from the record. The
 * tests expect 48201 under the streaming key and 50001 under the box key, with both codes also
 * under the peer key. They also expect the message to reach the builder's error data, and reset to
 * clear the codes.
 */
package com.mivaro.oneplayer.commonutils.snstatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivaro.oneplayer.commonutils.snstatistics.errorcode.ErrorReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ErrorReportTest {

    /**
     * Reports one code into a fresh record with a throwaway builder, then returns the detail
     * parameters built from that record.
     */
    private static Map<String, String> detailAfter(int errorCode) {
        PlaybackInfo info = new PlaybackInfo();
        ErrorReporter.report(errorCode, new PlayStartParams.Builder(), info);
        return StatsParamMaps.buildPlayDetailParams(info);
    }

    @Test
    public void streamingErrorReachesTheDetailReportUnderItsSource() {
        Map<String, String> detail = detailAfter(48201);
        assertEquals("48201", detail.get("sdk_streaming_error_code"));
        // The key of the other source is present with an empty string, not missing.
        assertEquals("", detail.get("sdk_ppbox_error_code"));
        assertEquals("48201", detail.get("sdk_peer_error_code"));
    }

    @Test
    public void p2pEngineErrorIsReportedAsTheBoxCode() {
        Map<String, String> detail = detailAfter(50001);
        assertEquals("", detail.get("sdk_streaming_error_code"));
        assertEquals("50001", detail.get("sdk_ppbox_error_code"));
        assertEquals("50001", detail.get("sdk_peer_error_code"));
    }

    @Test
    public void errorMessageReportedBeforeTheBuildIsInTheStartParamsErrorData() {
        PlayStartParams.Builder builder = new PlayStartParams.Builder();
        ErrorReporter.report(50001, builder, new PlaybackInfo());
        // The message must already be in the builder before build is called, since build runs
        // after the report.
        assertTrue(builder.build().toString().contains("\"p2psdk_error_msg\":\"50001\""));
    }

    @Test
    public void resetClearsTheCodesOfTheLastError() {
        PlaybackInfo info = new PlaybackInfo();
        ErrorReporter.report(48201, new PlayStartParams.Builder(), info);
        info.reset();
        // After reset the streaming key falls back to an empty string.
        assertEquals("", StatsParamMaps.buildPlayDetailParams(info).get("sdk_streaming_error_code"));
    }
}
