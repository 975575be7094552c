/*
 * Groups a promotion title, a link URL and a list of TagItem entries; the title and list are fixed
 * at construction, while the link URL can be replaced later.
 */
package com.mivaro.mobile.ebuy.member.login.loginb.model;

import java.io.Serializable;
import java.util.List;

public class NewPromotion implements Serializable{
	private static final long serialVersionUID = 3613213465L;
	private String promationTitle;// 模块标题
	private List<TagItem> tagItems;
	private String linkUrl;//链接
	
	public NewPromotion(String promationTitle, String linkUrl, List<TagItem> tagItems) {
		super();
		this.promationTitle = promationTitle;
		this.linkUrl = linkUrl;
		this.tagItems = tagItems;
	}

	public String getPromationTitle() {
		return promationTitle;
	}
	/**
	 * Returns the constructor's list itself, so changes made by callers show up here.
	 */
	public List<TagItem> getList() {
		return tagItems;
	}
	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	
}
