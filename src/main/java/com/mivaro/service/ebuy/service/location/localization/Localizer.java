/*
 * Hands out one shared SmartLocalizer and one shared RealTimeLocalizer, each created lazily on
 * first request using double-checked locking. The application argument is used only when an
 * instance is created, and later calls ignore it. The two interfaces define the callbacks that
 * deliver a location or a store list together with a success flag.
 */
package com.mivaro.service.ebuy.service.location.localization;

import com.mivaro.service.ebuy.SNApplication;

import java.util.ArrayList;

public class Localizer {

    /**
     * volatile lets a thread that sees a non-null value outside the lock also see the fully
     * constructed object.
     */
    private static volatile SmartLocalizer sSmartLocalizer;
    private static volatile RealTimeLocalizer sRealTimeLocalizer;

    /**
     * 获取智能定位器。
     */
    public static SmartLocalizer getSmartLocalizer(SNApplication application) {
        // The first check avoids locking once the instance exists; the second, inside the lock,
        // stops two threads from both creating one.
        if (sSmartLocalizer == null) {
            synchronized (SmartLocalizer.class) {
                if (sSmartLocalizer == null) {
                    sSmartLocalizer = new SmartLocalizer(application);
                }
            }
        }
        return sSmartLocalizer;
    }

    /**
     * 获取立即定位器。
     */
    public static RealTimeLocalizer getRealTimeLocalizer(SNApplication application) {
        if (sRealTimeLocalizer == null) {
            synchronized (RealTimeLocalizer.class) {
                if (sRealTimeLocalizer == null) {
                    sRealTimeLocalizer = new RealTimeLocalizer(application);
                }
            }
        }
        return sRealTimeLocalizer;
    }

    /**
     * 拦截器回调接口。
     */
    public interface OnInterceptedCallback {
        public void onDataDelivered(boolean isSuccess, EBuyLocation location);
    }

    /**
     * 获取门店及距离列表回调接口。
     */
    public interface OnGetStoreDistanceListCallback {
        public void onDataDelivered(boolean isSuccess, ArrayList<StoreAndDistance> storeAndDistanceList);
    }
}
