/*
 * Serializable receiver record: name, mobile, detail address, and the province, city, district and
 * town parts kept in separate fields. It has getters and setters only and no validation; callers
 * that need the full address text must build it themselves.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import java.io.Serializable;

/**
 * 收货人信息
 */
public class PSCCart2DeliveryDTO implements Serializable{
	
	/**
	 * 详细地址
	 */
	private String detailAddress;

	/**
	 * 收货人名字
	 */
	private String receiverName;

	/**
	 * 收货人电话
	 */
	private String receiverMobile;

	/**
	 * The four region fields are independent of detailAddress, so setting one changes none of the
	 * others.
	 */
	private String reciverProvince;
	private String reciverCity;
	private String reciverDistrict;
	private String reciverTown;
	public void setDetailAddress(String detailAddress){
		this.detailAddress=detailAddress;
	}
	public String getDetailAddress(){
		return this.detailAddress;
	}
	public void setReceiverName(String receiverName){
		this.receiverName=receiverName;
	}
	public String getReceiverName(){
		return this.receiverName;
	}
	public void setReceiverMobile(String receiverMobile){
		this.receiverMobile=receiverMobile;
	}
	public String getReceiverMobile(){
		return this.receiverMobile;
	}
	public void setReciverProvince(String reciverProvince){
		this.reciverProvince=reciverProvince;
	}
	public String getReciverProvince(){
		return this.reciverProvince;
	}
	public void setReciverCity(String reciverCity){
		this.reciverCity=reciverCity;
	}
	public String getReciverCity(){
		return this.reciverCity;
	}
	public void setReciverDistrict(String reciverDistrict){
		this.reciverDistrict=reciverDistrict;
	}
	public String getReciverDistrict(){
		return this.reciverDistrict;
	}
	public void setReciverTown(String reciverTown){
		this.reciverTown=reciverTown;
	}
	public String getReciverTown(){
		return this.reciverTown;
	}
}
