/*
 * Immutable pair of a list position and the useful count fetched for that review.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.task;

public class EvaSatisfyGetData {
    public final int position;
    public final int usefulCount;

    public EvaSatisfyGetData(int position, int usefulCount) {
        this.position = position;
        this.usefulCount = usefulCount;
    }
}
