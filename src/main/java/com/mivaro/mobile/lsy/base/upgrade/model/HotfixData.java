/*
 * Holds the file address of one hot-fix patch in a serializable bean with plain accessors.
 */
package com.mivaro.mobile.lsy.base.upgrade.model;

import java.io.Serializable;

/**
 * 描述：热修复补丁信息：补丁文件地址
 */
public class HotfixData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fileaddr;

    public String getFileaddr() {
        return fileaddr;
    }

    public void setFileaddr(String fileaddr) {
        this.fileaddr = fileaddr;
    }
}
