/*
 * Response body for shortcut labels: a BaseRespBean carrying a data list of
 * LabelListResp.LabelResultVo groups, the same type that QuickSearchTitleBean wraps.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.ArrayList;

/**
 * 快捷标签
 */
public class ShortcutLabelResp extends BaseRespBean {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ArrayList<LabelListResp.LabelResultVo> data;

    public ArrayList<LabelListResp.LabelResultVo> getData() {
        return data;
    }

    public void setData(ArrayList<LabelListResp.LabelResultVo> data) {
        this.data = data;
    }
}
