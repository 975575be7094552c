package com.mivaro.mobile.lsy.sales.common.utils.upload;

/**
 * One file part of a multipart upload: its form field, the device it comes from, its name and bytes.
 */
public class CUFile {

    private String formName;

    private String printerCode;

    private String fileName;

    private byte[] data;

    private String contentType = "application/octet-stream";

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getPrinterCode() {
        return printerCode;
    }

    public void setPrinterCode(String printerCode) {
        this.printerCode = printerCode;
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

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getContentType() {
        return contentType;
    }
}
