/*
 * Holds one product review (text, date, account id, star rating, level name, images, a second
 * title/text/image block, user link, super-user flag and cluster description) and carries it
 * between Android components as a Parcelable. writeToParcel writes twelve values in a fixed order,
 * and CREATOR.createFromParcel reads them back in exactly that order, so any change to one list
 * must be mirrored in the other. The methods that route through PatchProxy first ask it whether
 * the call is handled elsewhere, and run their own body only when it is not.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * [商品详情评价页面]
 */
public class FirstGoodEveluateInfo implements Parcelable {
    private String content;
    private String createDate;
    private String logonId;
    /**
     * Stored as a double, so it can hold fractional ratings such as 4.5, and it is parcelled with
     * writeDouble/readDouble.
     */
    private double qualityStar;
    private String levelName;
    private String image1;
    private String image2;
    private String zuiTitle;
    private String zuiContext;
    private String zuiimage1;
    private String zuiimage2;
    private String image3;
    private String userUrl;
    /**
     * Starts false and stays false unless setSuperUser is called.
     */
    private boolean isSuperUser = false;
    private String clusterDecs;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLogonId() {
        return logonId;
    }

    public void setLogonId(String logonId) {
        this.logonId = logonId;
    }

    public double getQualityStar() {
        return qualityStar;
    }

    public void setQualityStar(double qualityStar) {
        this.qualityStar = qualityStar;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public String getImage3() {
        return image3;
    }


    public String getZuiTitle() {
        return zuiTitle;
    }

    public String getZuiContext() {
        return zuiContext;
    }

    public String getZuiimage1() {
        return zuiimage1;
    }

    public String getZuiimage2() {
        return zuiimage2;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public void setUserUrl(String userUrl) {
        // If PatchProxy reports the call as supported, the normalising body below is skipped
        // entirely and the field is left untouched.
        if (!PatchProxy.proxy(new Object[]{userUrl}, this, changeQuickRedirect, false, 12340, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (!TextUtils.isEmpty(userUrl) && !userUrl.startsWith("http")) {
                userUrl = "http:" + userUrl;
            }
            this.userUrl = userUrl;
        }
    }

    /**
     * The write order here is the parcel format: content, createDate, logonId, qualityStar,
     * levelName, image1, image2, zuiTitle, zuiContext, zuiimage1, zuiimage2, userUrl.
     * createFromParcel depends on the same sequence and types.
     */
    public void writeToParcel(Parcel dest, int flag) {
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flag)}, this, changeQuickRedirect, false, 12341, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeString(this.content);
            dest.writeString(this.createDate);
            dest.writeString(this.logonId);
            // The only non-string value, in the fourth slot. Reading it with anything but
            // readDouble at that position shifts every later field.
            dest.writeDouble(this.qualityStar);
            dest.writeString(this.levelName);
            dest.writeString(this.image1);
            dest.writeString(this.image2);
            dest.writeString(this.zuiTitle);
            dest.writeString(this.zuiContext);
            dest.writeString(this.zuiimage1);
            dest.writeString(this.zuiimage2);
            dest.writeString(this.userUrl);
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Static hook passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Rebuilds an instance by reading the parcel in the order writeToParcel used.
     */
    public static final Parcelable.Creator<FirstGoodEveluateInfo> CREATOR = new Parcelable.Creator<FirstGoodEveluateInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public FirstGoodEveluateInfo createFromParcel(Parcel source) {
            // A supported proxy result is returned as the restored object, and the parcel is not
            // read here.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 12342, new Class[]{Parcel.class}, FirstGoodEveluateInfo.class);
            if (proxy.isSupported) {
                return (FirstGoodEveluateInfo) proxy.result;
            } else {
                // Fields are set directly rather than through setters, so no URL normalisation or
                // patch check happens during restore.
                FirstGoodEveluateInfo goodInfo = new FirstGoodEveluateInfo();
                goodInfo.content = source.readString();
                goodInfo.createDate = source.readString();
                goodInfo.logonId = source.readString();
                goodInfo.qualityStar = source.readDouble();
                goodInfo.levelName = source.readString();
                goodInfo.image1 = source.readString();
                goodInfo.image2 = source.readString();
                goodInfo.zuiTitle = source.readString();
                goodInfo.zuiContext = source.readString();
                goodInfo.zuiimage1 = source.readString();
                goodInfo.zuiimage2 = source.readString();
                goodInfo.userUrl = source.readString();
                return goodInfo;
            }
        }

        @Nullable
        public FirstGoodEveluateInfo[] newArray(int size) {
            return null;
        }
    };

    public String getClusterDecs() {
        return clusterDecs;
    }

    public void setClusterDecs(String clusterDecs) {
        this.clusterDecs = clusterDecs;
    }

    public boolean isSuperUser() {
        return isSuperUser;
    }

    public void setSuperUser(boolean superUser) {
        isSuperUser = superUser;
    }
}
