/*
 * Holds the reply of a share-activity query: a success flag and four strings, set and read through
 * plain accessors. Only toString has logic, and it first lets an installed Robust patch supply the
 * text.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.share;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class QueryShareActivityResult implements Serializable{

	/**
	 * Patch hook shared by every instance. While it is null, PatchProxy reports isSupported false
	 * and the built-in code runs.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private boolean success;
	private String activityCode;
	private String shareId;
	private String desc;
	private String shareTitle;

	public boolean isSuccess(){
		return success;
	}

	public void setSuccess(boolean success){
		this.success = success;
	}

	public String getActivityCode(){
		return activityCode;
	}

	public void setActivityCode(String activityCode){
		this.activityCode = activityCode;
	}

	public String getShareId(){
		return shareId;
	}

	public void setShareId(String shareId){
		this.shareId = shareId;
	}

	public String getDesc(){
		return desc;
	}

	public void setDesc(String desc){
		this.desc = desc;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	@Override
	public String toString() {
		// If a patch handles this method, its string is returned as is. Otherwise the fields are
		// concatenated, and a null string shows as null inside the quotes.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33419, new Class[]{}, String.class);
		return result.isSupported ? (String) result.result : "QueryShareActivityResult{" +
				"success=" + success +
				", activityCode='" + activityCode + '\'' +
				", shareId='" + shareId + '\'' +
				", desc='" + desc + '\'' +
				", shareTitle='" + shareTitle + '\'' +
				'}';
	}
}
