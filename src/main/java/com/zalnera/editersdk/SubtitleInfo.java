/*
 * Holds one subtitle's text, timing, position and transform, identified by a generated string. The
 * merger reads imgUrl, the start and end times, the center point and the matrix values. Equality
 * and hashing depend only on identifier.
 */
package com.zalnera.editersdk;

import android.graphics.Color;

import java.io.Serializable;
import java.util.Random;

/**
 * 字幕实体类
 *
 */

public class SubtitleInfo implements Serializable {


    public String identifier;// 用来标示字幕
    public String text;
    public int textColor;
    public long startTimeMilliSeconds;
    public long endTimeMilliSeconds;

    public float centerX;
    public float centerY;
    public float[] matrixValues;
    public long createTimeMilliSeconds;
    public int backgroundResourceId;

    public String imgUrl;

    /**
     * Times start at -1 and imgUrl starts empty. identifier joins the current millisecond time
     * with a random int, which may be negative.
     */
    public SubtitleInfo() {
        this.identifier = "";
        this.imgUrl = "";
        this.startTimeMilliSeconds = -1;
        this.endTimeMilliSeconds = -1;

        StringBuffer sb = new StringBuffer();
        sb.append(System.currentTimeMillis()).append(new Random().nextInt());
        identifier = sb.toString();
        this.textColor = Color.WHITE;
        this.createTimeMilliSeconds = System.currentTimeMillis();
    }

    /**
     * Copies every field. The matrix gets its own nine-element array, so changes to the copy leave
     * the source untouched.
     */
    public SubtitleInfo(SubtitleInfo info) {
        this.identifier = info.identifier;
        this.backgroundResourceId = info.backgroundResourceId;
        this.startTimeMilliSeconds = info.startTimeMilliSeconds;
        this.endTimeMilliSeconds = info.endTimeMilliSeconds;
        this.createTimeMilliSeconds = info.createTimeMilliSeconds;
        if (null != info.matrixValues) {
            this.matrixValues = new float[9];
            System.arraycopy(info.matrixValues, 0, this.matrixValues, 0, info.matrixValues.length);
        }
        this.text = info.text;
        this.textColor = info.textColor;
        this.centerX = info.centerX;
        this.centerY = info.centerY;
        this.imgUrl = info.imgUrl;
    }


    @Override
    public boolean equals(Object object) {
        // Identifiers are compared ignoring case.
        boolean sameSame = false;
        if (object != null && object instanceof SubtitleInfo) {
            sameSame = this.identifier.equalsIgnoreCase(((SubtitleInfo) object).identifier);
        }
        return sameSame;
    }

    @Override
    public int hashCode() {
        return identifier.hashCode();
    }

    @Override
    public String toString() {
        return "start: " + this.startTimeMilliSeconds + " end: " + this.endTimeMilliSeconds;
    }
}
