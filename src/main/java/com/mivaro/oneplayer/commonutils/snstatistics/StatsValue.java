/*
 * Public holder of one text and three ints; defaultValue is a single shared, mutable instance.
 */
package com.mivaro.oneplayer.commonutils.snstatistics;

/**
 * 统计字段值
 */
public class StatsValue {
    public static StatsValue defaultValue = new StatsValue();

    public String text;
    public int first;
    public int second;
    public int third;
}
