package com.mivaro.oneplayer.commonutils.download;

import java.io.File;

/**
 * One file to fetch: its URL, and the directory and name it is saved under.
 */
public class DownloadItem {
    final String url;
    final String dir;
    final String fileName;

    public DownloadItem(String url, String dir, String fileName) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
    }

    String getPath() {
        return new File(dir, fileName).getPath();
    }
}
