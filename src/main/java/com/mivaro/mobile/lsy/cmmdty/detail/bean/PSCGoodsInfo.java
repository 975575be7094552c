/*
 * Wraps a response whose data part holds two nested beans, an item detail and an item info, and
 * lets the whole tree travel between Android components as a Parcelable. Writing to a parcel runs
 * top-down: PSCGoodsInfo writes its DataBean, and the DataBean writes its two children in a fixed
 * order. The Parcel constructors read them back in that same order. Each non-trivial method first
 * asks the Robust patch proxy whether a hot patch replaces it, and the plain body runs only when
 * no patch answers.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

public class PSCGoodsInfo extends BaseRespBean implements Parcelable {

	/**
	 * Robust patch hook for this class; PatchProxy consults it on every proxied call below to
	 * decide whether a loaded patch takes over.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	public static final Parcelable.Creator<PSCGoodsInfo> CREATOR = new Parcelable.Creator<PSCGoodsInfo>() {
		@Override
		public PSCGoodsInfo createFromParcel(Parcel source) {
			// If a patch handles creation, its result is returned; otherwise the instance is
			// rebuilt by the Parcel constructor further down.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect,false,11820,new Class[]{Parcel.class},PSCGoodsInfo.class);
			return result.isSupported ? (PSCGoodsInfo) result.result : new PSCGoodsInfo(source);
		}

		@Override
		public PSCGoodsInfo[] newArray(int size) {
			return new PSCGoodsInfo[size];
		}
	};

	/**
	 * data : {"itemDetailVO":{},"itemInfo":{}}.
	 */
	@SerializedName("data")
	private DataBean data;

	/**
	 * Returns null unless data has been set, so callers should check it before reaching the item
	 * detail or item info.
	 */
	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}


	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,11818,new Class[0],String.class);
		return result.isSupported ? (String) result.result : "PSCGoodsInfo{"+"data="+data+'}';
	}

	public PSCGoodsInfo() {}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect,false,11819,new Class[]{Parcel.class, Integer.TYPE},Void.TYPE).isSupported) {
			// writeParcelable records the class name before the contents, so a null data is
			// written as a null marker and comes back as null from the Parcel constructor.
			dest.writeParcelable(this.data, flags);
		}
	}

	public PSCGoodsInfo(Parcel in) {
		// Must read exactly what writeToParcel wrote. DataBean's class loader is passed so the
		// nested class can be resolved while unmarshalling.
		this.data = in.readParcelable(DataBean.class.getClassLoader());
	}

	/**
	 * Holds both halves of the response data. Both are written and read with writeParcelable and
	 * readParcelable, so ItemDetailVOBean and ItemInfoBean have to implement Parcelable
	 * themselves.
	 */
	public static class DataBean implements Parcelable {

		public static ChangeQuickRedirect changeQuickRedirect;

		public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
			@Override
			public DataBean createFromParcel(Parcel source) {
				PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect,false,11823,new Class[]{Parcel.class},DataBean.class);
				return result.isSupported ? (DataBean) result.result : new DataBean(source);
			}

			@Override
			public DataBean[] newArray(int size) {
				return new DataBean[size];
			}
		};
		/**
		 * itemDetailVO : {}.
		 * itemInfo : {}
		 */
		@SerializedName("itemDetailVO")
		private ItemDetailVOBean itemDetailVO;
		@SerializedName("itemInfo")
		private ItemInfoBean itemInfo;

		public ItemDetailVOBean getItemDetailVO() {
			return itemDetailVO;
		}

		/**
		 * Both setters return this, so the two children can be filled in one chained expression.
		 */
		public DataBean setItemDetailVO(ItemDetailVOBean itemDetailVO) {
			this.itemDetailVO = itemDetailVO;
			return this;
		}

		public ItemInfoBean getItemInfo() {
			return itemInfo;
		}

		public DataBean setItemInfo(ItemInfoBean itemInfo) {
			this.itemInfo = itemInfo;
			return this;
		}

		@Override
		public String toString() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,11821,new Class[0],String.class);
			return result.isSupported ? (String) result.result : "DataBean{"+"itemDetailVO="+itemDetailVO+", itemInfo="+itemInfo+'}';
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect,false,11822,new Class[]{Parcel.class, Integer.TYPE},Void.TYPE).isSupported) {
				// Writing itemDetailVO and then itemInfo fixes the parcel layout. The Parcel
				// constructor reads in the same sequence, so changing the order on only one side
				// would hand each field the other's data.
				dest.writeParcelable(this.itemDetailVO, flags);
				dest.writeParcelable(this.itemInfo, flags);
			}
		}

		public DataBean() {}

		public DataBean(Parcel in) {
			this.itemDetailVO = in.readParcelable(ItemDetailVOBean.class.getClassLoader());
			this.itemInfo = in.readParcelable(ItemInfoBean.class.getClassLoader());
		}

	}
}
