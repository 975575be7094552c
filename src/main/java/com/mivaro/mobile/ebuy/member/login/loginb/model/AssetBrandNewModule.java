/*
 * Holds one display element's data as a plain serializable bean: image, background and link URLs,
 * name and description text, a color string, integer type and link-type codes, two ids and a
 * sequence number. Every field is read and written only through a matching getter and setter with
 * no checks, so nulls and any int values pass straight through unchanged.
 */
package com.mivaro.mobile.ebuy.member.login.loginb.model;

import java.io.Serializable;

public class AssetBrandNewModule implements Serializable{
	/**
	 * 元素实体对象
	 */
	private static final long serialVersionUID = 6561241465L;
	/**
	 * String fields such as this one start as null and stay null until their setter is called, so
	 * readers must handle null.
	 */
	private String bakUrl;// 背景URL
	private String color;
	private String elementDesc;// 元素描述
	private String elementName;// 元素名称
	/**
	 * Int fields like this one start at 0 when never set, so a stored 0 cannot be told apart from
	 * an unset value.
	 */
	private int elementType;// 元素类型
	private int linkType;// 元素链接类型
	private String linkUrl;// 链接url
	private int modelFullId;
	private String picUrl;// 图片url
	private String productSpecialFlag;
	private int sequence;// 序列
	private int templateFullId;// 模板ID
	private String trickPoint;
	/**
	 * Getters return the stored value as is and setters overwrite it; no field is derived from or
	 * kept in step with another.
	 */
	public String getBakUrl() {
		return bakUrl;
	}
	public void setBakUrl(String bakUrl) {
		this.bakUrl = bakUrl;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getElementDesc() {
		return elementDesc;
	}
	public void setElementDesc(String elementDesc) {
		this.elementDesc = elementDesc;
	}
	public String getElementName() {
		return elementName;
	}
	public void setElementName(String elementName) {
		this.elementName = elementName;
	}
	public int getElementType() {
		return elementType;
	}
	public void setElementType(int elementType) {
		this.elementType = elementType;
	}
	public int getLinkType() {
		return linkType;
	}
	public void setLinkType(int linkType) {
		this.linkType = linkType;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	public int getModelFullId() {
		return modelFullId;
	}
	public void setModelFullId(int modelFullId) {
		this.modelFullId = modelFullId;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public String getProductSpecialFlag() {
		return productSpecialFlag;
	}
	public void setProductSpecialFlag(String productSpecialFlag) {
		this.productSpecialFlag = productSpecialFlag;
	}
	public int getSequence() {
		return sequence;
	}
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	public int getTemplateFullId() {
		return templateFullId;
	}
	public void setTemplateFullId(int templateFullId) {
		this.templateFullId = templateFullId;
	}
	public String getTrickPoint() {
		return trickPoint;
	}
	public void setTrickPoint(String trickPoint) {
		this.trickPoint = trickPoint;
	}
	
}
