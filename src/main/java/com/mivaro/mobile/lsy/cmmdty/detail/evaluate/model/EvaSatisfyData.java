/*
 * Mutable holder for a satisfaction count and three flags: whether a request was made, whether
 * data is ready, and whether the user is marked satisfied. The count starts at 0 and all three
 * flags false; the accessors only read and write fields, so keeping the flags consistent is up to
 * callers.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class EvaSatisfyData implements Serializable {
    /**
     * Not referenced by any method here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    private int satisfyNum;
    private boolean isRequest = false;//是否请求
    private boolean isDataReady = false;//数据是否准备好状态
    private boolean isUserSatisfy = false;

    public int getSatisfyNum() {
        return satisfyNum;
    }

    public void setSatisfyNum(int satisfyNum) {
        this.satisfyNum = satisfyNum;
    }

    public boolean getIsrequest() {
        return isRequest;
    }

    public void setIsrequest(boolean isrequest) {
        this.isRequest = isrequest;
    }

    public boolean getisDataReady() {
        return isDataReady;
    }

    public void setisDataReady(boolean isDataReady) {
        this.isDataReady = isDataReady;
    }

    public boolean getisUserSatisfy() {
        return isUserSatisfy;
    }

    public void setisUserSatisfy(boolean isUserSatisfy) {
        this.isUserSatisfy = isUserSatisfy;
    }
}
