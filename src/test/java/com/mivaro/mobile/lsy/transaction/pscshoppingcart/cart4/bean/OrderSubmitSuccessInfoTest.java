/*
 * Parses a cart four submit answer with Gson and checks that setLocalPrice copies each sale
 * record's suggested high and low prices into its local prices.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.bean;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class OrderSubmitSuccessInfoTest {

    @Test
    public void theSuccessAnswerKeepsEachRecordsSuggestedPricesAsItsLocalPrices() {
        PSCOrderSubmitSuccessInfoResp resp = new Gson().fromJson("{\"code\":\"000000\",\"data\":{"
                + "\"cart4Type\":\"02\",\"totalPayAmount\":\"30.5\",\"payWay\":\"online\","
                + "\"saleRecordVoList\":[{\"cmmdtyCode\":\"A1\",\"suggestHighPrice\":\"12.00\","
                + "\"suggestLowPrice\":\"9.90\"},{\"cmmdtyCode\":\"A2\"}]}}",
                PSCOrderSubmitSuccessInfoResp.class);
        PSCOrderSubmitSuccessInfoData data = resp.getData();
        // The local prices are absent from the JSON, so only this call fills them.
        data.setLocalPrice();

        assertEquals("000000", resp.getCode());
        assertEquals("02", data.getCart4Type());
        assertEquals("30.5", data.getTotalPayAmount());
        SaleRecordVoList first = data.getSaleRecordVoList().get(0);
        assertEquals("12.00", first.getLocalSuggestHighPrice());
        assertEquals("9.90", first.getLocalSuggestLowPrice());
        // A record without suggested prices gets null local prices, not an empty string or an
        // error.
        assertEquals(null, data.getSaleRecordVoList().get(1).getLocalSuggestHighPrice());
    }
}
