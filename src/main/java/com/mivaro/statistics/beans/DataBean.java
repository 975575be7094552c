package com.mivaro.statistics.beans;

/**
 * One queued record of the service's data queue, kept as the text it is uploaded as.
 */
public class DataBean {

    private final String content;

    public DataBean(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return content;
    }
}
