package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * A list of words read by Gson: the search history, or the words associated with what is typed.
 */
public class PSCHistoryModel extends BaseRespBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
