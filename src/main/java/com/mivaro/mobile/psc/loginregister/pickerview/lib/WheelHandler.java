/*
 * Turns message codes into WheelView actions on the looper thread it was created on: 1000 redraws,
 * 2000 starts a FLING smooth scroll, and 3000 reports the selected item.
 */
package com.mivaro.mobile.psc.loginregister.pickerview.lib;

import android.os.Handler;
import android.os.Message;

/**
 * 刷新的handler
 */
final class WheelHandler extends Handler {
    final WheelView wheelView;

    WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // 重绘
            case 1000:
                wheelView.invalidate();
                break;

            // 惯性滚动
            case 2000:
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;

            // 滚动结束
            case 3000:
                wheelView.onItemSelected();
                break;

            // Any other code is ignored.
            default:
                break;
        }
    }
}
