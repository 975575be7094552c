package com.mivaro.oneplayer.commonutils.control.model;

/**
 * 频道信息
 */
public class ChannelInfo {

	private String name;
	private String logo;
	private boolean selected;
	private int count;
	/**
	 * Protected, unlike the other fields, so subclasses and classes in this package can change it
	 * without going through setIndex.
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
}
