/*
 * Callback for a tapped notice row, given its position, id and content.
 */
package com.mivaro.mobile.psc.base.notice.listener;

/**
 * ItemClickListener
 */

public interface ItemClickListener {
    void onItemClick(int position, String id, String noticeContent);
}
