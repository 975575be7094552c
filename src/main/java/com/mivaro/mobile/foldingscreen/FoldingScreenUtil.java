package com.mivaro.mobile.foldingscreen;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

/**
 * The unfolded screen of a folding phone (a screen at least 600 dp wide on its shorter side
 * counts), and the product images its recommendation panel shows.
 */
public final class FoldingScreenUtil {

    private static final int IMAGE_SIZE = 400;

    private FoldingScreenUtil() {
    }

    public static boolean isFoldingScreen(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600;
    }

    /**
     * The product's first image, 400 px square, of the given supplier.
     */
    public static String buildImageUrl(String supplierCode, String goodsCode) {
        return ImageUrlBuilder.buildImgMoreURI(goodsCode, TextUtils.isEmpty(supplierCode) ? "0000000000" : supplierCode,
                1, IMAGE_SIZE);
    }

    /**
     * A picture address as given by the server: a host-relative one gets the https scheme.
     */
    public static String formatImageUrl(String pictureUrl) {
        if (TextUtils.isEmpty(pictureUrl)) {
            return "";
        }
        return pictureUrl.startsWith("//") ? "https:" + pictureUrl : pictureUrl;
    }
}
