/*
 * Contract to fetch an order's authorization letter image and upload one.
 */
package com.mivaro.mobile.lsy.order.model;

import java.io.File;

public interface AuthorizationLetterDataSource {

    void getAuthorizationLetterImage(String orderId);

    void submitAuthorizationLetterImage(String orderNo, File file);

}
