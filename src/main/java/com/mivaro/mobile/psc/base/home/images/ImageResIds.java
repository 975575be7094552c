/*
 * Holds a fixed array of eight image resource id values.
 */
package com.mivaro.mobile.psc.base.home.images;

/**
 * Image resource ids
 */

public final class ImageResIds {

    public static final int[] imageIds = {2131755397, 2131755398, 2131755399, 2131755400, 2131755412,
            2131755413, 2131755414, 2131755415};

}
