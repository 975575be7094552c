package com.mivaro.service.ebuy.utils;

import com.mivaro.service.ebuy.config.SuningUrl;

/**
 * Addresses of product images on the image host: the product code is padded to 18 digits, and
 * the image is named by its number and its square size ("..._1_400x400.jpg").
 */
public final class ImageUrlBuilder {

    private static final String PRODUCT_PATH = "uimg/b2c/newcatentries/";
    private static final String NO_VENDOR = "0000000000";

    private ImageUrlBuilder() {
    }

    public static String getCMSImgPrefixURI() {
        return SuningUrl.IMAGE_SUNING_CN + "uimg/cms/img/";
    }

    public static String buildImgURI(String productCode, int index, int size) {
        return buildImgMoreURI(productCode, NO_VENDOR, index, size);
    }

    public static String buildImgMoreURI(String productCode, String vendorCode, int index, int size) {
        String code = productCode == null ? "" : productCode.trim();
        if (code.length() < 14) {
            code = "000000000" + code;
        }
        return SuningUrl.IMAGE_SUNING_CN + PRODUCT_PATH + vendorCode + "-" + code + "_" + index + "_" + size + "x"
                + size + ".jpg";
    }
}
