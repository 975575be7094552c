package com.mivaro.mobile.lsy.order.bean;

/**
 * Answer whose data is the address of the uploaded authorization letter's image.
 */
public class GetAttorneyLetterUrlRespBean extends MiningSalesBaseHead {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
