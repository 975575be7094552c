package com.mivaro.mobile.lsy.sales.discount.bean;

import java.io.Serializable;

/**
 * A goods category that a discount activity can be limited to; kept in the activity, which travels serialized.
 */
public class Category implements Serializable {
}
