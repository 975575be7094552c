/*
 * Holds one app-wide "out" flag in a lazily created singleton; it starts false until setIsOut
 * changes it.
 */
package com.mivaro.mobile.yunxin.common.helper;

/**
 * Describe:用于记录某些状态
 */
public class YXHelp {
    private static YXHelp mInstance;
    private boolean isOut = false;

    private YXHelp(){}

    public static YXHelp getInstance(){
        // The instance is created on the first call and reused afterwards.
        if(mInstance == null){
            mInstance = new YXHelp();
        }
        return mInstance;
    }

    public boolean isOut() {
        return isOut;
    }

    public void setIsOut(boolean out) {
        isOut = out;
    }
}
