/*
 * Provides a span that paints text in a given color with the underline turned off, by overriding
 * how UnderlineSpan updates the paint.
 */
package com.mivaro.mobile.psc.loginregister.custom;

import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * 点击中文文字没有下划线
 */

public class NoUnderlineSpan extends UnderlineSpan {

    private int color;

    public NoUnderlineSpan(int color) {
        super();
        this.color = color;
    }

    /**
     * This runs when the text is drawn and fully replaces the parent's underline drawing.
     */
    @Override
    public void updateDrawState(TextPaint tp) {
        //设置颜色
        tp.setColor(color);
        //去掉下划线
        tp.setUnderlineText(false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so the color is not carried through a Parcel. A span rebuilt by CREATOR
     * therefore has color 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected NoUnderlineSpan(Parcel in) {
        super(in);
    }

    public static final Creator<NoUnderlineSpan> CREATOR = new Creator<NoUnderlineSpan>() {
        @Override
        public NoUnderlineSpan createFromParcel(Parcel source) {
            return new NoUnderlineSpan(source);
        }

        @Override
        public NoUnderlineSpan[] newArray(int size) {
            return new NoUnderlineSpan[size];
        }
    };
}
