package com.mivaro.mobile.psc.myinfo.personcenter.model;

import java.io.File;

/**
 * What a change to the member's data sends: the kind of change ("name", "phone", "headImg"), the new value,
 * and for a head photo the image file.
 */
public class MemberInfoRequest {

    private String type;
    private String value;
    private File headFile;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public File getHeadFile() {
        return headFile;
    }

    public void setHeadFile(File headFile) {
        this.headFile = headFile;
    }
}
