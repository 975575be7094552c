/*
 * Read-only view of an image: its bytes, file name and MIME type.
 */
package com.mivaro.mobile.faceid.data;

public interface PhotoData {
    /** 获取图片的字节流*/
    public byte[] getImageBytes();

    /** 获取图片文件名*/
    public String getFileName();

    /** 获取图片文件类型*/
    public String getMimeType();
}
