package com.mivaro.statistics.beans;

/**
 * One performance point of a module: where, its status, its result and its content, with the
 * time it was taken.
 */
public class PerfBean {

    private final String module;
    private final String point;
    private final String status;
    private final String result;
    private final String content;
    private final String time;

    public PerfBean(String module, String point, String status, String result, String content, String time) {
        this.module = module;
        this.point = point;
        this.status = status;
        this.result = result;
        this.content = content;
        this.time = time;
    }

    @Override
    public String toString() {
        return module + "|" + point + "|" + status + "|" + result + "|" + content + "|" + time;
    }
}
