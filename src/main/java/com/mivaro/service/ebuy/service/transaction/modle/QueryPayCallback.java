/*
 * Reports a pay-type query: success delivers the parsed result, failure delivers nothing.
 */
package com.mivaro.service.ebuy.service.transaction.modle;

public interface QueryPayCallback {

    void onQuerySuccess(QueryPayResult queryPayResult);

    void onQueryFail();

}
