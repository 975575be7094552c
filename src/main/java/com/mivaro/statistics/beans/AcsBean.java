package com.mivaro.statistics.beans;

/**
 * One queued record of the service's access (acs) queue, kept as the text it is uploaded as.
 */
public class AcsBean {

    private final String content;

    public AcsBean(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return content;
    }
}
