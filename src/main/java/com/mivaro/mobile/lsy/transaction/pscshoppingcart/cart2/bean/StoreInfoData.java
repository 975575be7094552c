/*
 * Declares an empty class with no fields or methods.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

public class StoreInfoData {
}
