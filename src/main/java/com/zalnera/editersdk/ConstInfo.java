/*
 * Holds a shared log tag and converts colon-separated time strings to seconds.
 */
package com.zalnera.editersdk;

public class ConstInfo {
	public static String TAG = "---PPYSDK---";
	
    /**
     * Reads h:m:s, m:s or s as seconds, so "1:02:03" gives 3723. Null, empty or four-plus fields
     * give 0, and a non-numeric field throws NumberFormatException.
     */
    public static long time2long(String time) {
    	long ret = 0;
    	
    	if (time == null || time.isEmpty())
    		return ret;   		
    	
    	String[] tt = time.split(":");
    	int length = tt.length;
    	if (length >= 4 || length <= 0)
    		return ret;
    	
    	if (length == 3)
    		ret = Long.parseLong(tt[0]) * 60 * 60 + Long.parseLong(tt[1]) * 60 + Long.parseLong(tt[2]);
    	else if (length == 2)
    		ret = Long.parseLong(tt[0]) * 60 + Long.parseLong(tt[1]);
    	else if (length == 1)
    		ret = Long.parseLong(tt[0]);
    	
    	return ret;
    }   
}
