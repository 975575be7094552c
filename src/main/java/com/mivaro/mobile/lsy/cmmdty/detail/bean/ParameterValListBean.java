/*
 * Carries one parameter value with an optional picture URL, picture text and label. Gson maps the
 * fields from JSON keys, and the class passes between Android components as a Parcelable.
 * writeToParcel writes the four Strings in a fixed order, and the Parcel constructor reads them
 * back in that same order. The Robust patch proxy can replace toString, writeToParcel and
 * createFromParcel.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ParameterValListBean implements Parcelable {

	public static ChangeQuickRedirect changeQuickRedirect;

	@SerializedName("parameterVal")
	private String parameterVal;
	/**
	 * The JSON key is paramValPicUrl, which differs in case from the field name, so the mapping
	 * relies on this annotation rather than on the field name.
	 */
	@SerializedName("paramValPicUrl")
	private String paramValPicURL;
	@SerializedName("paramValPicText")
	private String paramValPicText;
	@SerializedName("paramValPicLabel")
	private String paramValPicLabel;

	public String getParameterVal() {
		return parameterVal;
	}

	public void setParameterVal(String parameterVal) {
		this.parameterVal = parameterVal;
	}

	public String getParamValPicURL() {
		return paramValPicURL;
	}

	public void setParamValPicURL(String paramValPicURL) {
		this.paramValPicURL = paramValPicURL;
	}

	public String getParamValPicText() {
		return paramValPicText;
	}

	public void setParamValPicText(String paramValPicText) {
		this.paramValPicText = paramValPicText;
	}

	public String getParamValPicLabel() {
		return paramValPicLabel;
	}

	public void setParamValPicLabel(String paramValPicLabel) {
		this.paramValPicLabel = paramValPicLabel;
	}

	public ParameterValListBean() {}

	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,11825,new Class[0],String.class);
		return result.isSupported ? (String) result.result : "ParameterValListBean{"+"parameterVal='"+parameterVal+'\''+", paramValPicURL='"+paramValPicURL+'\''+", paramValPicText='"+paramValPicText+'\''+", paramValPicLabel='"+paramValPicLabel+'\''+'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect,false,11826,new Class[]{Parcel.class, Integer.TYPE},Void.TYPE).isSupported) {
			// The order parameterVal, paramValPicURL, paramValPicText, paramValPicLabel is the
			// parcel layout. Reordering these writes without changing the constructor would shift
			// values into the wrong fields. writeString accepts null, and a null reads back as
			// null.
			dest.writeString(this.parameterVal);
			dest.writeString(this.paramValPicURL);
			dest.writeString(this.paramValPicText);
			dest.writeString(this.paramValPicLabel);
		}
	}

	/**
	 * Reads the four Strings in exactly the order writeToParcel writes them.
	 */
	public ParameterValListBean(Parcel in) {
		this.parameterVal = in.readString();
		this.paramValPicURL = in.readString();
		this.paramValPicText = in.readString();
		this.paramValPicLabel = in.readString();
	}

	/**
	 * Android finds this creator by the name CREATOR when unmarshalling. It delegates to the
	 * Parcel constructor unless a patch handles creation.
	 */
	public static final Parcelable.Creator<ParameterValListBean> CREATOR = new Parcelable.Creator<ParameterValListBean>() {
		@Override
		public ParameterValListBean createFromParcel(Parcel source) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect,false,11827,new Class[]{Parcel.class},ParameterValListBean.class);
			return result.isSupported ? (ParameterValListBean) result.result : new ParameterValListBean(source);
		}

		@Override
		public ParameterValListBean[] newArray(int size) {
			return new ParameterValListBean[size];
		}
	};
}
