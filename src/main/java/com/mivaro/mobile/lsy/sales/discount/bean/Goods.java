package com.mivaro.mobile.lsy.sales.discount.bean;

import java.io.Serializable;

/**
 * A goods item of a discount activity; the chosen goods travel between the screens as a serialized list.
 */
public class Goods implements Serializable {
}
