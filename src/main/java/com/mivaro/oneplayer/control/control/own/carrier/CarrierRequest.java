package com.mivaro.oneplayer.control.control.own.carrier;

import com.mivaro.oneplayer.control.control.own.ControlContext;
import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * One carrier check of a control's play: the carrier answers ready (the command's callback goes
 * on) or failed (the play enters the error flow, unless the command overrides onCarrierError with
 * its own flow step).
 */
public class CarrierRequest {
    private final ControlContext controller;
    private final CarrierCallback callback;

    public CarrierRequest(ControlContext controller, CarrierCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    public void onCarrierReady(long costTime) {
        if (callback != null) {
            callback.onCarrierReady(costTime);
        }
    }

    public void onCarrierError() {
        LogUtils.info("control carrier check failed");
        controller.getFlowManager().enterErrorFlow();
    }

    public interface CarrierCallback {
        void onCarrierReady(long costTime);
    }
}
