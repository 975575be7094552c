/*
 * Holds the load time, response code and error message reported with a loaded image.
 */
package com.mivaro.mobile.psc.common.utils;

public class ImageLoadedParams {
	/**
	 * Sentinel durations mark the image source instead of a real time: memory 0, disk -1, failure
	 * -2.
	 */
	public static final long DURATION_MEMORY = 0;
	public static final long DURATION_SDCARD = -1;
	public static final long DURATION_ERROR = -2;

	public long loadDuration;
	public int responseCode;
	public String errorMessage;
	/**
	 * 耗时
	 * @param loadDuration
	 */
	public ImageLoadedParams(long loadDuration){
		// Defaults the response code to -1 and the message to an empty string.
		this(loadDuration,-1,"");
	}
	/**
	 * 耗时，返回码，错误消息
	 * @param loadDuration
	 * @param responseCode
	 * @param errorMessage
	 */
	public ImageLoadedParams(long loadDuration,int responseCode,String errorMessage){
		super();
		this.loadDuration = loadDuration;
		this.responseCode = responseCode;
		this.errorMessage = errorMessage;
	}
}
