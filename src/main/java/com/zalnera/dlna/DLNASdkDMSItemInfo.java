/*
 * Public-field data holder for one media-server item: ids, directory flag, size, type, URL and
 * title.
 */
package com.zalnera.dlna;

public class DLNASdkDMSItemInfo {
	
	public String objectId;         
	public boolean isDirectory;    
	public String parentObjectId;   
	public long fileSize;           
	public long fileType;            
	public String downloadUrl;       
	public String titleName;         
}
