/*
 * Mutable value object that hands image bytes, a file name and a MIME-type string to PhotoData
 * consumers. Each getter returns the value its setter stored, null until set, and the byte array
 * is kept and returned by reference.
 */
package com.mivaro.mobile.faceid.model;

import com.mivaro.mobile.faceid.data.PhotoData;

public class FaceDataHolder implements PhotoData {
    private byte[] imageData;
    private String name;
    private String remark;


    @Override
    public byte[] getImageBytes() {
        return imageData;
    }

    @Override
    public String getFileName() {
        return name;
    }

    /**
     * Returns whatever setRemark stored, so the remark doubles as the MIME type.
     */
    @Override
    public String getMimeType() {
        return remark;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
