package com.mivaro.oneplayer.ad.common.vast.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad file fetched ahead of time: where it comes from, its local file name, size,
 * priority, when it was listed and how far its download got. toString is its JSON, as the
 * preload list file stores it.
 */
public class PreloadAdInfo {
    private String materialUrl;
    private int priority;
    private String fileName;
    private long fileSize;
    private long date;
    private int downloadState;

    public String getMaterialUrl() {
        return materialUrl;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("materialUrl", materialUrl).put("priority", String.valueOf(priority))
                    .put("fileName", fileName).put("fileSize", fileSize).put("date", date)
                    .put("downloadState", downloadState).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
