/*
 * Mutable description of one multipart file part, filled through setters and read back when the
 * request body is built.
 */
package com.mivaro.mobile.ucwv.model;

/**
 * 描述：上传的一个文件：表单字段名、文件名、内容与类型（默认 image/jpeg）
 */
public class UFile {

    private String formName;
    private String fileName;
    private byte[] data;
    /**
     * A part whose type is never set is labelled JPEG whatever its bytes are, so other data needs
     * setContentType.
     */
    private String contentType = "image/jpeg";

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Stores the caller's array itself, not a copy, so later writes to that array show up here.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
