/*
 * Forwards each candidate point that the ZXing decoder reports during a scan to the ViewfinderView
 * given at construction, which takes it through addPossibleResultPoint.
 */
package com.mivaro.mobile.lsy.sales.zxing;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewfinderResultPointCallback implements ResultPointCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ViewfinderView viewfinderView;

    public ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override // com.google.zxing.ResultPointCallback
    public void foundPossibleResultPoint(ResultPoint point) {
        // When PatchProxy reports the call as supported, the method returns here and the point
        // never reaches the view.
        if (PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 22838, new Class[]{ResultPoint.class}, Void.TYPE).isSupported) {
            return;
        }
        this.viewfinderView.addPossibleResultPoint(point);
    }
}
