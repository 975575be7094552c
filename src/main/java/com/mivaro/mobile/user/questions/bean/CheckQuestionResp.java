package com.mivaro.mobile.user.questions.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * Answer of the answer check: on success, the check's result as text.
 */
public class CheckQuestionResp extends BaseRespBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
