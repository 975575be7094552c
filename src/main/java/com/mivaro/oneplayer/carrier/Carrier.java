package com.mivaro.oneplayer.carrier;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.control.control.ControlConfig;
import com.mivaro.oneplayer.control.control.own.carrier.CarrierRequest;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.zalnera.sdk.carrieroperator.CarrierSDK;
import com.zalnera.sdk.carrieroperator.SourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * The carrier check a play or a definition switch passes before its stream is asked for: the
 * user's mobile-data free-flow order (the carrier SDK's parameters for this kind of request, with
 * the play's own) is put on the play, and the request hears that the carrier is ready on the main
 * thread, with the check's cost. A released carrier delivers no answer still on its way.
 */
public class Carrier {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Checks the play's carrier order. confirmed: the user already agreed to play over mobile data
     * (a switch during a play).
     */
    public void request(Context context, int[] streamIds, final PlayInfo playInfo, ControlConfig config,
                        boolean confirmed, final CarrierRequest request, SourceType sourceType,
                        Map<String, String> carrierParam) {
        final long start = SystemClock.elapsedRealtime();
        if (context == null || playInfo == null || request == null) {
            LogUtils.info("carrier request without context or play");
            if (request != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        request.onCarrierError();
                    }
                });
            }
            return;
        }
        playInfo.setCarrierStartTime(start);
        Map<String, String> params = new HashMap<>();
        Map<String, String> order = CarrierSDK.getInstance(context).getPlayOrDownloadParams(confirmed, sourceType);
        if (order != null) {
            params.putAll(order);
        }
        if (carrierParam != null) {
            params.putAll(carrierParam);
        }
        playInfo.setCarrierParam(params);
        playInfo.setCarrierUser(order != null && !order.isEmpty());
        LogUtils.info("carrier request streams: " + (streamIds == null ? 0 : streamIds.length) + ", params: " + params);
        handler.post(new Runnable() {
            @Override
            public void run() {
                request.onCarrierReady(SystemClock.elapsedRealtime() - start);
            }
        });
    }

    /** A switch's check: the play's own carrier parameters go with it. */
    public void request(Context context, int[] streamIds, PlayInfo playInfo, ControlConfig config,
                        boolean confirmed, CarrierRequest request, SourceType sourceType) {
        request(context, streamIds, playInfo, config, confirmed, request, sourceType,
                playInfo == null ? null : playInfo.getCarrierParam());
    }

    /** Drops the answers still on their way: the play is over. */
    public void release(Context context) {
        handler.removeCallbacksAndMessages(null);
    }
}
