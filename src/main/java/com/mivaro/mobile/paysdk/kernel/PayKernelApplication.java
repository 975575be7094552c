/*
 * Static holder of the host application and values shared across the payment kernel. setmContext
 * must run first, because getDfpToken and the sensor getters call getPackageName on the stored
 * application. It stores the application, hands it to the other modules, and marks the kernel
 * initialized when the host is the ebuy package. setCookies replaces the main cookie store and
 * flags the four per-module stores as stale. Each per-module getter then rebuilds its store from
 * the main one on its next call and keeps it until cookies change again.
 */
package com.mivaro.mobile.paysdk.kernel;

import android.app.Application;

import com.mivaro.mobile.epa.fingerprintsdk.FpApplication;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.paypwdmanager.PpmApplication;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoHelper;
import com.mivaro.mobile.paysdk.kernel.location.model.LocationInfo;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.SdkHttpUtils;

import org.apache.http.client.CookieStore;

public class PayKernelApplication {

	private static Application mContext;
	private static CookieStore payCookieStore;

	/**
	 * CookieStore
	 */
	private static CookieStore pwdCookieStore;
	private static CookieStore authCookieStore;
	private static CookieStore ifaaCookieStore;
	private static CookieStore unFreezeCookieStore;

	/**
	 * update flags
	 */
	private static boolean authNeedUpdate;
	private static boolean ifaaNeedUpdate;
	private static boolean pwdNeedUpdate;
	private static boolean unFreezeNeedUpdate;

	public static String exSDKVersion = null;

	private static LocationInfo sdkLocation;
	private static String dfpToken;
	private static String iffaPayCacheMsg;

	/**
	 * 商户号
	 */
	private static String merchantNo;
	private static boolean hideFastPayTip;

	/**
	 * Set to true only by setmContext for the ebuy host; nothing here sets it back to false.
	 */
	private static boolean isEbuy;
	/** The device fingerprint token of the risk SDK, once fetched. */
	private static String shumeiID;
	/** Set by the host when the device's identifiers may not be read. */
	private static boolean forbidFlag;

	/**
	 * get Application Context
	 *
	 * @return Application
	 */
	public static Application getInstance() {
		return mContext;
	}

	/**
	 * set Application Context
	 *
	 * @param application Application
	 */
	public static void setmContext(Application application) {
		mContext = application;
		// A newly set application starts with no cached pay message and the fast-pay tip not
		// hidden.
		setIffaPayCacheMsg(null);
		setHideFastPayTip(false);

		//设置各模块的Application
		FpApplication.setFpApplication(application);
		PpmApplication.setPpmApplication(application);
		EpaKitsApplication.setmContext(application);

		// Only the ebuy host is marked initialized here; other hosts leave the initialized flag as
		// it was.
		if ("com.mivaro.mobile.ebuy".equals(application.getPackageName())) {
			KernelConfig.setInitialized(true);
			isEbuy = true;
		}
	}

	/**
	 * 设置cookie
	 *
	 * @param cookies CookieStore
	 */
	public static void setCookies(CookieStore cookies) {
		// The store is kept by reference; only the per-module getters pass it to copyCookieStore.
		payCookieStore = cookies;

		//设置需要更新的Cookie
		authNeedUpdate = true;
		// Raising all four flags makes each per-module getter rebuild its store on its next call;
		// a getter that is never called keeps its old store.
		ifaaNeedUpdate = true;
		pwdNeedUpdate = true;
		unFreezeNeedUpdate = true;
	}

	/**
	 * get cookie
	 *
	 * @return cookie - CookieStore
	 */
	public static CookieStore getCookies() {
		return payCookieStore;
	}

	public static CookieStore getAuthCookieStore() {
		// Example: after setCookies, the first call rebuilds the store and clears the flag, and
		// later calls return that same store until setCookies runs again.
		if (authCookieStore == null || authNeedUpdate) {
			authNeedUpdate = false;
			authCookieStore = SdkHttpUtils.copyCookieStore(payCookieStore);
		}
		return authCookieStore;
	}

	public static CookieStore getIfaaCookieStore() {
		if (ifaaCookieStore == null || ifaaNeedUpdate) {
			ifaaNeedUpdate = false;
			ifaaCookieStore = SdkHttpUtils.copyCookieStore(payCookieStore);
		}
		return ifaaCookieStore;
	}

	public static CookieStore getPwdCookieStore() {
		if (pwdCookieStore == null || pwdNeedUpdate) {
			pwdNeedUpdate = false;
			pwdCookieStore = SdkHttpUtils.copyCookieStore(payCookieStore);
		}
		return pwdCookieStore;
	}

	public static CookieStore getUnFreezeCookieStore() {
		if (unFreezeCookieStore == null || unFreezeNeedUpdate) {
			unFreezeNeedUpdate = false;
			unFreezeCookieStore = SdkHttpUtils.copyCookieStore(payCookieStore);
		}
		return unFreezeCookieStore;
	}

	public static void setLocation(LocationInfo locationInfo) {
		sdkLocation = locationInfo;
	}

	public static String getDfpToken() {
		// For the epa host the token is fetched again from the risk helper on every call,
		// overwriting any value given to setDfpToken; other hosts get the last value set.
		if (mContext.getPackageName().equals("com.mivaro.mobile.epa"))
		    dfpToken = RiskInfoHelper.getDfpToken();

		return dfpToken;
	}

	public static void setDfpToken(String token) {
		dfpToken = token;
	}

	public static LocationInfo getLocation() {
		return sdkLocation;
	}

    public static String getIffaPayCacheMsg() {
        return iffaPayCacheMsg;
    }

    public static void setIffaPayCacheMsg(String iffaPayCacheMsg) {
        PayKernelApplication.iffaPayCacheMsg = iffaPayCacheMsg;
    }

	public static String getMerchantNo() {
		return merchantNo;
	}

	public static void setMerchantNo(String merchantNo) {
		PayKernelApplication.merchantNo = merchantNo;
	}

	public static boolean isHideFastPayTip() {
		return hideFastPayTip;
	}

	public static void setHideFastPayTip(boolean hideFastPayTip) {
		PayKernelApplication.hideFastPayTip = hideFastPayTip;
	}

	/** Whether the device's hardware key store guards the certificate; the SCAP certificate's request turns it off. */
	private static boolean hwShieldEnable = true;

	public static void setHwShieldEnable(boolean enable) {
		hwShieldEnable = enable;
	}

	public static String getsSensorX() {
		// Hosts other than epa get an empty string, not null; the other sensor and battery getters
		// below behave the same way.
		if (mContext.getPackageName().equals("com.mivaro.mobile.epa"))
		    return RiskInfoHelper.getSensorX();
		else
			return "";
	}

	public static String getsSensorY() {
		if (mContext.getPackageName().equals("com.mivaro.mobile.epa"))
		    return RiskInfoHelper.getSensorY();
		else
			return "";
	}

	public static String getsSensorZ() {
		if (mContext.getPackageName().equals("com.mivaro.mobile.epa"))
		    return RiskInfoHelper.getSensorZ();
		else
			return "";
	}

	public static String getsBatteryPercent() {
		if (mContext.getPackageName().equals("com.mivaro.mobile.epa"))
		    return RiskInfoHelper.getBatteryPercent();
		else
			return "";
	}

	/** Whether the host is the epa app, as getDfpToken checks it. */
	public static boolean isEpa() {
		// A null application gives false, so this can be called before setmContext.
		return mContext != null && "com.mivaro.mobile.epa".equals(mContext.getPackageName());
	}

	public static String getShumeiID() {
		return shumeiID;
	}

	public static void setShumeiID(String id) {
		shumeiID = id;
	}

	public static boolean isForbidFlag() {
		return forbidFlag;
	}

	public static void setForbidFlag(boolean forbid) {
		forbidFlag = forbid;
	}

	public static boolean isEbuy() {
		return isEbuy;
	}
}
