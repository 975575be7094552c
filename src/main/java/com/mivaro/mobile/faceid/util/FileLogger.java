/*
 * Appends a line to "Log.txt" under FilePaths.rootDir/tag, creating the directory when needed. For
 * example, tag "x" writes to rootDir/x/Log.txt. Returns false when any exception occurs.
 */
package com.mivaro.mobile.faceid.util;

import java.io.File;
import java.io.FileOutputStream;

public class FileLogger {


    public boolean writeLog(String tag, String content) {
        boolean ok = true;
        try {
            String logPath = FilePaths.rootDir + "/" + tag;
            File fileDir = new File(logPath);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File myFile = new File(fileDir, "Log" + ".txt");// 设置写入文件的名字
            FileOutputStream fOut = new FileOutputStream(myFile, true);
            // Each entry is written as a leading newline, then tag, comma and two spaces, then
            // content. The file's first line is therefore blank.
            fOut.write(("\n" + tag + ",  " + content).getBytes());
            fOut.flush();// 写入文件
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            ok = false;
        }
        return ok;
    }
}
