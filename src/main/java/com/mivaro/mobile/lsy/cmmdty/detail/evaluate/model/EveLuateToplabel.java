/*
 * A review label with a name, count, type flag and numeric id that can be passed through an
 * Android Parcel. writeToParcel writes uniqueId, name, count and flag in that order and CREATOR
 * reads them back in the same order, so changing one side requires changing the other. uniqueId
 * has a setter but no getter and is read only by parceling. Both parcel paths first ask
 * PatchProxy.proxy and stop when it reports isSupported.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EveLuateToplabel implements Parcelable {
    /**
     * Static hook passed to PatchProxy.proxy by writeToParcel and createFromParcel.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String name;  //标签名字
    private int count;       //标签个数
    private int uniqueId;
    private String flag;     //标签类型

    public void setUniqueId(int id) {
        this.uniqueId = id;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // If the hook handles the call, nothing is written to the parcel.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 12337, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This order must match the reads in createFromParcel: int, string, int, string.
        parcel.writeInt(this.uniqueId);
        parcel.writeString(this.name);
        parcel.writeInt(this.count);
        parcel.writeString(this.flag);
    }

    public static final Creator<EveLuateToplabel> CREATOR = new Creator<EveLuateToplabel>() {
        @Override
        public EveLuateToplabel createFromParcel(Parcel parcel) {
            // Here this is the Creator object, not a label.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 12338, new Class[]{Parcel.class}, EveLuateToplabel.class);
            if (result.isSupported) {
                return (EveLuateToplabel) result.result;
            }
            // Fields are assigned directly because the reads must follow the write order exactly.
            EveLuateToplabel toplabel = new EveLuateToplabel();
            toplabel.uniqueId = parcel.readInt();
            toplabel.name = parcel.readString();
            toplabel.count = parcel.readInt();
            toplabel.flag = parcel.readString();
            return toplabel;
        }

        @Nullable
        @Override
        public EveLuateToplabel[] newArray(int size) {
            // Returns an array of nulls with the requested length.
            return new EveLuateToplabel[size];
        }
    };
}
