/*
 * Empty class that declares no fields or methods of its own.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

public class StoreInfoData {
}
