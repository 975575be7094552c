/*
 * Ends the currently playing ad or ads by passing `rate` to their onError. Mode 0 goes over all
 * four ad controls. Modes 1 to 4 pick a single control: 1 pre, 2 mid, 3 pause, 4 post. Any other
 * mode picks none, and applyRate(null) does nothing. Only an ad that is playing is touched: it
 * gets end type 3, then onError(rate).
 */
package com.mivaro.oneplayer.control.control.own.action;

import com.mivaro.oneplayer.control.control.own.ControlContext;
import com.mivaro.oneplayer.control.control.own.ad.AdControl;

/**
 * 结束正在播放的广告：mode 为 0 时处理全部广告，否则只处理 mode 指定的广告
 */
public class PlayerRateAction extends AdAction {
    private int mode;
    /**
     * Passed unchanged to onError as the code.
     */
    private int rate;

    public PlayerRateAction(ControlContext controller, int mode, int rate) {
        super(controller);
        this.mode = mode;
        this.rate = rate;
    }

    @Override
    public void execute2() {
        if (controller == null) {
            return;
        }
        if (mode == 0) {
            applyRate(controller.getPreAdControl());
            applyRate(controller.getPostAdControl());
            applyRate(controller.getMidAdControl());
            applyRate(controller.getPauseAdControl());
        } else {
            AdControl adControl = null;
            // The numbering is not the order used in the mode 0 branch: 2 picks the mid control
            // and 4 the post control.
            switch (mode) {
                case 1: {
                    adControl = controller.getPreAdControl();
                    break;
                }
                case 2: {
                    adControl = controller.getMidAdControl();
                    break;
                }
                case 3: {
                    adControl = controller.getPauseAdControl();
                    break;
                }
                case 4: {
                    adControl = controller.getPostAdControl();
                    break;
                }
                default:
                    break;
            }
            // For an unknown mode adControl is still null, so this call returns at once.
            applyRate(adControl);
        }
    }

    private void applyRate(AdControl adControl) {
        // Ads that are not playing get neither an end type nor onError.
        if (adControl != null && adControl.isAdPlaying()) {
            if (adControl.getAdData() != null) {
                adControl.getAdData().setEndType(3);
            }
            adControl.onError(rate);
        }
    }
}
