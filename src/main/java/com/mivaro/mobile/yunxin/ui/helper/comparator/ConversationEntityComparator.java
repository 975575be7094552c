/*
 * Sorts conversations newest first by the time of their latest message. Each side's time comes
 * from its attached last message when there is one, and from its stored last-message time
 * otherwise.
 */
package com.mivaro.mobile.yunxin.ui.helper.comparator;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Class Attention 按照最后一条时间降序排列
 */
public class ConversationEntityComparator implements Serializable, Comparator<ConversationEntity> {

    @Override
    public int compare(ConversationEntity ce1, ConversationEntity ce2) {
        int ret;
        // When neither side has a message entity, the stored last-message times are compared.
        if (ce1.getLastMsgEntity() == null && ce2.getLastMsgEntity() == null) {
            ret = compare(ce1.getLastMsgTime(), ce2.getLastMsgTime());
        } else if (ce1.getLastMsgEntity() == null && ce2.getLastMsgEntity() != null) {
            ret = compare(ce1.getLastMsgTime(), ce2.getLastMsgEntity().getMsgTime());
        } else if (ce1.getLastMsgEntity() != null && ce2.getLastMsgEntity() == null) {
            ret = compare(ce1.getLastMsgEntity().getMsgTime(), ce2.getLastMsgTime());
        } else if (ce1.getLastMsgEntity() == null || ce2.getLastMsgEntity() == null) {
            ret = 0;
        } else {
            ret = compare(ce1.getLastMsgEntity().getMsgTime(), ce2.getLastMsgEntity().getMsgTime());
        }
        return ret;
    }

    /**
     * Returns -1 when p1 is later, so larger times sort first: 500 against 200 gives -1. Comparing
     * instead of subtracting keeps two large longs from overflowing an int result.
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
