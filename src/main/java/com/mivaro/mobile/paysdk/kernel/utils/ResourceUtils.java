package com.mivaro.mobile.paysdk.kernel.utils;

/** The kernel's resources under the name the promotion lists use (ResourceHelper holds them). */
public class ResourceUtils extends ResourceHelper {

    public static int getColor(int colorId) {
        return getColor2(colorId);
    }

    /** dp to pixels at the device's density. */
    public static int dpToPx(float dp) {
        return DeviceInfoUtil2.dpToPx(dp);
    }

    public static int dpToPx(android.content.Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
