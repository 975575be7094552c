/*
 * Carries a login session's sessionId, userId and optional refreshToken, and can check whether the
 * session is usable. All three strings are parceled so the session can be handed between Android
 * components. writeToParcel and the Parcel constructor use the same three-string order, and the
 * methods that use PatchProxy defer to a patch when one claims them.
 */
package com.mivaro.mobile.yunxin.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;

/**
 * 会话信息
 */
public class SessionInfoEntity implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * sessionId
     */
    private String sessionId;

    /**
     * user id
     */
    private String userId;

    /**
     * refreshToken
     */
    private String refreshToken;

    /**
     * Leaves refreshToken null; isEffective does not look at it.
     */
    public SessionInfoEntity(String sessionId, String userId) {
        this.sessionId = sessionId;
        this.userId = userId;
    }

    public SessionInfoEntity(String sessionId, String userId, String refreshToken) {
        this.sessionId = sessionId;
        this.userId = userId;
        this.refreshToken = refreshToken;
    }

    /**
     * Reads the strings in the order writeToParcel writes them: sessionId, userId, refreshToken.
     */
    public SessionInfoEntity(Parcel in) {
        this.sessionId = in.readString();
        this.userId = in.readString();
        this.refreshToken = in.readString();
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserID(String userId) {
        this.userId = userId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * 是否有效
     *
     * @return true 有效
     */
    public boolean isEffective() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39820, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // The session is usable only when neither sessionId nor userId is empty according to
        // StringUtils.strIsEmpty. A session with both set but no refreshToken still counts as
        // usable.
        return !(StringUtils.strIsEmpty(sessionId) || StringUtils.strIsEmpty(userId));
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39821, new Class[0], String.class);
        // refreshToken is left out of this text.
        return proxyResult.isSupported ? (String) proxyResult.result : "SessionInfoEntity [sessionId=" + sessionId + ", userId=" + userId + "]";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 39822, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // This order must match the Parcel constructor; a new field has to be added at the same
        // position in both.
        dest.writeString(sessionId);
        dest.writeString(userId);
        dest.writeString(refreshToken);
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances; createFromParcel defers to
     * a patch when one claims it, otherwise it uses the Parcel constructor.
     */
    public static final Parcelable.Creator<SessionInfoEntity> CREATOR = new Creator<SessionInfoEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SessionInfoEntity createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 39823, new Class[]{Parcel.class}, SessionInfoEntity.class);
            return proxyResult.isSupported ? (SessionInfoEntity) proxyResult.result : new SessionInfoEntity(source);
        }

        @Override
        public SessionInfoEntity[] newArray(int size) {
            return new SessionInfoEntity[size];
        }
    };


}
