/*
 * Sorts messages newest first by message time. A larger time compares as smaller, so 300 sorts
 * before 100, and equal times give 0.
 */
package com.mivaro.mobile.yunxin.ui.helper.comparator;

import com.mivaro.mobile.yunxin.common.bean.MsgEntity;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Class Attention 按照最后一条时间降序排列
 */
public class MsgDescComparator implements Serializable, Comparator<MsgEntity> {

    @Override
    public int compare(MsgEntity ce1, MsgEntity ce2) {

        return compare(ce1.getMsgTime(), ce2.getMsgTime());
    }

    /**
     * The sign is reversed from natural order to get the descending sort.
     */
    int compare(long p1, long p2) {
        int ret;
        if (p1 == p2) {
            ret = 0;
        } else {
            if (p1 > p2) {
                ret = -1;
            } else {
                ret = 1;
            }
        }
        return ret;
    }
}
