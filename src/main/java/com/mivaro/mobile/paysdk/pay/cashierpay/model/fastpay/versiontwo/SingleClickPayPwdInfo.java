/*
 * Carries the credentials gathered for a password-free payment check: a simple password, a
 * fingerprint flag, IFAA response data, a fingerprint token and a reset-prompt flag. writeToParcel
 * writes these five values in order, storing the booleans as int 1 or 0. readFromParcel, run by
 * the Parcel constructor that CREATOR invokes, reads them back in that order. Any change to one
 * method's sequence must be matched in the other, or every later value shifts.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 免密支付密码信息
 */

public class SingleClickPayPwdInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 免密6位简单密码
     */
    private String simplePass;
    /**
     * 指纹密码
     */
    private boolean fingerprint;
    /**
     * IFAA验签响应数据
     */
    private String ifaaServerResponse;
    /**
     * 完成指纹验证Token
     */
    private String fingerPrintToken;
    /**
     * 3次连续输入支付密码失败授权验密或（单击免密失败5次提升授权验密）返回true,弹出支付敏横屏密页面时需要展示
     */
    private boolean showResetPayPwd;

    public SingleClickPayPwdInfo() {
    }

    public SingleClickPayPwdInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * CREATOR sits before the accessors here, but the field order in the Parcel is set only by
     * writeToParcel and readFromParcel.
     */
    public static final Parcelable.Creator<SingleClickPayPwdInfo> CREATOR = new Parcelable.Creator<SingleClickPayPwdInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SingleClickPayPwdInfo createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 27474, new Class[]{Parcel.class}, SingleClickPayPwdInfo.class);
            if (result.isSupported) {
                return (SingleClickPayPwdInfo) result.result;
            }
            return new SingleClickPayPwdInfo(source);
        }

        @Override
        public SingleClickPayPwdInfo[] newArray(int size) {
            return new SingleClickPayPwdInfo[size];
        }
    };

    public String getSimplePass() {
        return simplePass;
    }

    public void setSimplePass(String simplePass) {
        this.simplePass = simplePass;
    }

    public boolean isFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(boolean fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getIfaaServerResponse() {
        return ifaaServerResponse;
    }

    public void setIfaaServerResponse(String ifaaServerResponse) {
        this.ifaaServerResponse = ifaaServerResponse;
    }

    public String getFingerPrintToken() {
        return fingerPrintToken;
    }

    public void setFingerPrintToken(String fingerPrintToken) {
        this.fingerPrintToken = fingerPrintToken;
    }

    public boolean isShowResetPayPwd() {
        return showResetPayPwd;
    }

    public void setShowResetPayPwd(boolean showResetPayPwd) {
        this.showResetPayPwd = showResetPayPwd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 27472, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.simplePass);
        // Booleans are written as ints, true as 1 and false as 0. readFromParcel turns any nonzero
        // int back into true.
        dest.writeInt(this.fingerprint ? 1 : 0);
        dest.writeString(this.ifaaServerResponse);
        dest.writeString(this.fingerPrintToken);
        dest.writeInt(this.showResetPayPwd ? 1 : 0);
    }

    private void readFromParcel(Parcel in) {
        // With a supported patch result no values are consumed, so the booleans stay false and the
        // strings stay null.
        if (PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 27473, new Class[]{Parcel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.simplePass = in.readString();
        this.fingerprint = in.readInt() != 0;
        this.ifaaServerResponse = in.readString();
        this.fingerPrintToken = in.readString();
        // This is the last value read, matching the last write. For example, a Parcel holding 1
        // here gives showResetPayPwd true.
        this.showResetPayPwd = in.readInt() != 0;
    }
}
