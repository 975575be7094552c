package com.mivaro.sastatistics.entity;

/**
 * One upload that failed and waits to be sent again: the system data and the batch as they were.
 */
public class WaitData {

    public SysData sysData;
    public BizData bizData;

    public WaitData(SysData sysData, BizData bizData) {
        this.sysData = sysData;
        this.bizData = bizData;
    }
}
