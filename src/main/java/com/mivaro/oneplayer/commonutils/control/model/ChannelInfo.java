/*
 * Holds one channel's display data (name, logo, selection flag, a count and a list position)
 * together with details of a play on it: its address, preview flag, stream id, app version and
 * channel, address family and network type. Every field has a plain getter and setter with no
 * checks. Unset strings therefore read as null and unset numbers and flags as 0 or false.
 */
package com.mivaro.oneplayer.commonutils.control.model;

/**
 * 频道信息
 */
public class ChannelInfo {

	private String name;
	private String logo;
	private boolean selected;
	private int count;
	/** The address played. */
	private String url;
	/** A preview play. */
	private boolean preview;
	/** The streaming engine's stream. */
	private String streamId;
	/** The app's version. */
	private String appVersion;
	/** The app's channel. */
	private String channel;
	/** The address family of the play's server; 0 unknown. */
	private int ipType;
	/** The network the play ran on; 0 unknown. */
	private int networkType;
	/**
	 * Unlike the other fields, index is protected, so subclasses and classes in this package can
	 * write it directly, bypassing setIndex.
	 */
	protected int index;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String value) {
		this.logo = value;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isPreview() {
		return preview;
	}

	public void setPreview(boolean preview) {
		this.preview = preview;
	}

	public String getStreamId() {
		return streamId;
	}

	public void setStreamId(String streamId) {
		this.streamId = streamId;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public int getIpType() {
		return ipType;
	}

	public void setIpType(int ipType) {
		this.ipType = ipType;
	}

	public int getNetworkType() {
		return networkType;
	}

	public void setNetworkType(int networkType) {
		this.networkType = networkType;
	}
}
