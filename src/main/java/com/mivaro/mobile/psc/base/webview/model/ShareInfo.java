package com.mivaro.mobile.psc.base.webview.model;

public class ShareInfo {

    public String  title; //分享标题
	public String  shareurl; //分享链接
	public String  context; //分享内容
	public String  shareimg; //分享图片
	public String  appType;//1:显示分享;0:不显示分享

}
