/*
 * Decays a fling velocity on a WheelView: each run moves totalScrollY by a tenth of the remaining
 * velocity and sends 1000 to the view's handler to redraw; on stopping it cancels the view's
 * future and sends 3000 instead.
 */
package com.mivaro.mobile.psc.loginregister.pickerview.lib;

import java.util.TimerTask;

final class FlingTask extends TimerTask {
    int remainingVelocity;
    int startVelocity;
    int step;
    final WheelView wheelView;

    FlingTask(WheelView wheelView, int velocity) {
        this.wheelView = wheelView;
        this.startVelocity = velocity;
        // MAX_VALUE marks a task that has not run yet; the first run copies startVelocity in.
        this.remainingVelocity = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public final void run() {
        if (this.remainingVelocity == Integer.MAX_VALUE) {
            this.remainingVelocity = this.startVelocity;
        }
        // The step is truncated toward zero with a minimum of ±1: velocity 25 moves 2 and velocity
        // 9 moves 1, until the remainder is at most 1 and the task stops.
        this.step = (int)((float)this.remainingVelocity * 0.1f);
        if (this.step == 0) {
            if (this.remainingVelocity < 0) {
                this.step = -1;
            } else {
                this.step = 1;
            }
        }
        if (Math.abs(this.remainingVelocity) <= 1) {
            this.wheelView.cancelFuture();
            this.wheelView.handler.sendEmptyMessage(3000);
            return;
        }
        wheelView.totalScrollY = wheelView.totalScrollY + this.step;
        if (!this.wheelView.isLoop) {
            float itemHeight = this.wheelView.itemHeight;
            // Example: itemHeight 40, initPosition 2 and five items give limits of -80 and 80.
            float minScrollY = ((float) -this.wheelView.initPosition) * itemHeight;
            float maxScrollY = itemHeight * ((float) (this.wheelView.getItemsCount() - 1 - this.wheelView.initPosition));
            // 非循环模式下滚出边界时回退并停止
            if (((float) this.wheelView.totalScrollY) <= minScrollY || ((float) this.wheelView.totalScrollY) >= maxScrollY) {
                wheelView.totalScrollY = wheelView.totalScrollY - this.step;
                this.wheelView.cancelFuture();
                this.wheelView.handler.sendEmptyMessage(3000);
                return;
            }
        }
        this.wheelView.handler.sendEmptyMessage(1000);
        FlingTask.this.remainingVelocity -= FlingTask.this.step;
    }
}
