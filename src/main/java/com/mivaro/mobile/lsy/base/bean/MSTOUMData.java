/*
 * Data half of the copy response: a version number string and a list of per-exception-code texts,
 * both getter-only and null until filled.
 */
package com.mivaro.mobile.lsy.base.bean;

import java.util.List;

/**
 * 描述：统一异常文案的应答数据：文案版本号与各异常码的文案
 */
public class MSTOUMData {

    private String versionNo;
    private List<MSTOUMDetail> copywritingVOs;

    public String getVersionNo() {
        return versionNo;
    }

    public List<MSTOUMDetail> getCopywritingVOs() {
        return copywritingVOs;
    }
}
