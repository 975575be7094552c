/*
 * Adds the per-event part of a record to EventPayload: an event name, a timestamp, a page id, a
 * source type and an enabled flag.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.model;

/**
 * description:事件记录
 */
public class EventRecord extends EventPayload {
    private long timestamp;
    private String eventName;
    private String sourceType;
    private String pageId;
    private boolean enabled = true;

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getEventName() {
        return this.eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * @category 获取来源类型
     */
    public String getSourceType() {
        return sourceType;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    protected void reset() {
        super.reset();
        timestamp = 0L;
        eventName = "";
        pageId = null;
        // After a reset sourceType reads "1", but before any reset it is null, since the field has
        // no initializer; pageId goes back to null, not "".
        sourceType = "1";
        enabled = true;
    }
}
