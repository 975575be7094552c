/*
 * Holds one stream's address, bitrate, format and an active flag, each a plain field with a getter
 * and setter and no checks. Unset values read as null, 0 or false.
 */
package com.mivaro.oneplayer.commonutils.control.model;

/**
 * 媒体信息
 */
public class StreamInfo {

	private String url;
	private int bitrate;
	private boolean active;
	private String format;

	public String getUrl() {
		return url;
	}

	public void setUrl(String value) {
		this.url = value;
	}

	public int getBitrate() {
		return bitrate;
	}

	public void setBitrate(int value) {
		this.bitrate = value;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String value) {
		this.format = value;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean value) {
		this.active = value;
	}
}
