/*
 * An immutable-looking event that carries the order list filter as plain strings, read back
 * through getters. There are two constructors. The shorter one fills the common filter plus
 * delivery mode and repayment status. The longer one delegates to it, then adds audit status, the
 * order-system date range, the selected store and the sort type. Fields the chosen constructor
 * does not set stay null.
 */
package com.mivaro.mobile.lsy.order.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted by the order list screens' filter drawer: the filter values that the list fragments copy
 * into their query. The id says which screen posted it ("3" from the filter drawer).
 */
public class GetOrderFilterEvent extends SuningEvent {
    /**
     * Set by both constructors, so these are always assigned, though possibly to null.
     */
    private final String id;
    private final String orderChannel;
    private final String queryStartData;
    private final String queryEndData;
    private final String creator;
    private final String storeIds;
    private final String keyword;
    /**
     * Not final because the after-sales constructor assigns some of these after delegating, and
     * leaves deliveryMode and repaymentStatus null.
     */
    private String deliveryMode;
    private String repaymentStatus;
    private String auditStatus;
    private String queryOmsStartData;
    private String queryOmsEndData;
    private String selectedStore;
    private String sortType;

    /**
     * Leaves auditStatus, the Oms dates, selectedStore and sortType null.
     */
    public GetOrderFilterEvent(String id, String orderChannel, String queryStartData, String queryEndData,
                               String creator, String storeIds, String keyword, String deliveryMode,
                               String repaymentStatus) {
        this.id = id;
        this.orderChannel = orderChannel;
        this.queryStartData = queryStartData;
        this.queryEndData = queryEndData;
        this.creator = creator;
        this.storeIds = storeIds;
        this.keyword = keyword;
        this.deliveryMode = deliveryMode;
        this.repaymentStatus = repaymentStatus;
    }

    /**
     * The after-sales list's filter: the audit status and the time the order was placed in the
     * order system, beside the application time.
     */
    public GetOrderFilterEvent(String id, String orderChannel, String queryStartData, String queryEndData,
                               String creator, String storeIds, String auditStatus, String queryOmsStartData,
                               String queryOmsEndData, String keyword, String selectedStore, String sortType) {
        // Positional arguments differ between the two constructors: here keyword follows the Oms
        // dates, while in the first it precedes deliveryMode. Callers must watch the order. The
        // two nulls are deliveryMode and repaymentStatus.
        this(id, orderChannel, queryStartData, queryEndData, creator, storeIds, keyword, null, null);
        this.auditStatus = auditStatus;
        this.queryOmsStartData = queryOmsStartData;
        this.queryOmsEndData = queryOmsEndData;
        this.selectedStore = selectedStore;
        this.sortType = sortType;
    }

    public String getId() {
        return id;
    }

    public String getOrderChannel() {
        return orderChannel;
    }

    public String getQueryStartData() {
        return queryStartData;
    }

    public String getQueryEndData() {
        return queryEndData;
    }

    public String getCreator() {
        return creator;
    }

    public String getStoreIds() {
        return storeIds;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Null when the event came from the after-sales constructor.
     */
    public String getDeliveryMode() {
        return deliveryMode;
    }

    public String getRepaymentStatus() {
        return repaymentStatus;
    }

    /**
     * Null when the event came from the shorter constructor.
     */
    public String getAuditStatus() {
        return auditStatus;
    }

    public String getQueryOmsStartData() {
        return queryOmsStartData;
    }

    public String getQueryOmsEndData() {
        return queryOmsEndData;
    }
}
