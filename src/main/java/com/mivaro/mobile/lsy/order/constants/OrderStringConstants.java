package com.mivaro.mobile.lsy.order.constants;

import java.util.HashMap;

/**
 * The order module's shared strings, by key: filled by whoever sets one, read by the base's config.
 */
public class OrderStringConstants {

    public static final HashMap<String, String> STRING_MAP = new HashMap<>();
}
