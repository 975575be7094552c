package com.mivaro.mobile.psc.cshop.cshop.model.goods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A goods list response: "success" in result, the total count of goods over all pages, and the
 * goods grouped in bodies.
 */
public class GoodsResult implements Serializable {

    private static final long serialVersionUID = 1L;
    private String result;
    private String totalNum;
    private List<GoodsBody> body = new ArrayList<>();

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public List<GoodsBody> getBody() {
        return body;
    }

    public void setBody(List<GoodsBody> body) {
        this.body = body;
    }
}
