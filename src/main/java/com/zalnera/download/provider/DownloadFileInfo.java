/*
 * Holds a download's file name and an integer offset, which defaults to zero until the constructor
 * sets it.
 */
package com.zalnera.download.provider;

import java.io.FileOutputStream;

public class DownloadFileInfo {
	String fileName;
	int offset = 0;
	public DownloadFileInfo(String fileName, FileOutputStream fileOutputStream, int offset){
		this.fileName = fileName;
		this.offset = offset;
	}
}
