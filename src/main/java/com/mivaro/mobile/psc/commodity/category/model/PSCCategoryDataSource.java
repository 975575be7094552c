/*
 * Declares a request for banner data by category code.
 */
package com.mivaro.mobile.psc.commodity.category.model;

public interface PSCCategoryDataSource {
    void getBanner(String categoryCode);
}
