/*
 * Empty interface; implementing it adds no methods, only a type.
 */
package com.mivaro.mobile.psc.commodity.detail.callback;

public interface Marker {
}
