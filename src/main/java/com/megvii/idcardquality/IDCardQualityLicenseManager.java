/*
 * Obtains and checks a license through native calls, keeping its state in a key-value store under
 * fixed keys. authorize records a package hash and a timestamp, then builds an auth message from
 * device info, the stored seed and any stored id. It then saves the returned key, a bumped counter
 * and any changed seed. checkLicense needs that key and seed. On a nonzero result it saves the
 * expiry, the key joined with the license text, and the SDK version, which getLicenseExpiry later
 * reads back.
 */
package com.megvii.idcardquality;

import android.content.Context;

import com.megvii.license.LicenseManagerApi;

import java.security.InvalidParameterException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IDCardQualityLicenseManager implements LicenseManagerApi{
	private Context context;
	private com.megvii.idcardquality.impl.SdkHelper store;

	static {
		// The native methods below resolve only after this library has loaded, which happens when
		// the class is first initialized.
		System.loadLibrary("idcardquality_v1.0.4");
	}
	public IDCardQualityLicenseManager(Context paramContext)
	{
		if (paramContext == null)
			throw new InvalidParameterException("mContext cannot be null");

		this.context = paramContext;
		this.store = new com.megvii.idcardquality.impl.SdkHelper(this.context);
	}

	@Override
	public String authorize(String authCode)
	{
		JSONObject localJSONObject = com.megvii.idcardquality.impl.SdkHelper.getDeviceInfo();
		String str4 = ""+System.currentTimeMillis();
		this.store.putValue("f48e3c0e384818d7bc4e9c13d5394b63", com.megvii.idcardquality.impl.SdkHelper.sha1Hex(context.getPackageName().getBytes()));
		this.store.putValue("3ddaf07aaee514f09b2c4db9cc706951", str4);

		String seed = this.store.getValue("b43a22cbb33740dd01054562f6cc6754");
		Context localContext = this.context;
		String appId = this.context.getPackageName();
		String deviceInfo = localJSONObject.toString();
		String time = ""+System.currentTimeMillis() / 1000L;
		Context context = this.context;
		JSONArray devid = new JSONArray();
		// A stored id is added to devid only when the flag under this key is not exactly "false"
		// and the value is non-null. A missing flag does not count as "false".
		if ((context != null) && (!"false".equals(this.store.getValue("5f1371a1a3bbcba5301f7b7c005637e1"))))
		{
			String str = this.store.popValue("e675e50b1325260d220a298635a5a556");
			if (str != null)
				devid.put(str);
		}
		String str7 = nativeGenAuthMsg(localContext, appId, authCode, deviceInfo, time, devid.toString(), seed);

		String auth = null;
		try {
			// The native reply must be JSON holding auth, seed and key strings. If any of these is
			// missing or parsing fails, the JSONException leads to a null return and none of the
			// three values below is stored.
			JSONObject localJSONObject2 = new JSONObject(str7);
			auth = localJSONObject2.getString("auth");
			String seed_ = localJSONObject2.getString("seed");
			String key = localJSONObject2.getString("key");
			int i = 0;
			try
			{
				// A missing or non-numeric counter counts as 0, so the first successful call
				// stores 1.
				i = Integer.parseInt(this.store.getValue("56bad1c788c3254b46826650e6c95ce4"));
			} catch (Exception localException3) {
				i = 0;
			}
			this.store.putValue("56bad1c788c3254b46826650e6c95ce4", "" + (i + 1));
			this.store.putValue("e9ba37e00005f88625e915dae4021b47", key);
			// The seed is rewritten only when the native reply carries a different one.
			if (!seed_.equals(seed))
				this.store.putValue("b43a22cbb33740dd01054562f6cc6754", seed_);
		} catch (JSONException e) {
			e.printStackTrace();
			auth = null;
		}

		return auth;
	}

	@Override
	public long checkLicense(String paramString)
	{
		long l = 0;
		// A null context or a null or empty license string returns 0 without touching the store.
		if ((this.context != null) && (paramString != null) && (paramString.length() != 0))
		{
			this.context = this.context.getApplicationContext();
			// Both the key and the seed saved by an earlier authorize are required; without them
			// the result stays 0.
			if ((this.store.getValue("e9ba37e00005f88625e915dae4021b47") != null) && (this.store.getValue("b43a22cbb33740dd01054562f6cc6754") != null))
			{
				// The native check receives "seed:key:license" as one string.
				String appId = this.store.getValue("b43a22cbb33740dd01054562f6cc6754") + ":" + this.store.getValue("e9ba37e00005f88625e915dae4021b47") + ":" + paramString;
				l = nativeCheckLicense(this.context, appId);
				// A nonzero result is stored as the expiry that getLicenseExpiry reads, together
				// with the SDK version it must match there.
				if (l != 0)
				{
					this.store.putValue("92a56af02791c0114d9550729281f3b6", l + "");
					this.store.putValue("59e7538e045bbccde3af096e7b6fda22", this.store.getValue("e9ba37e00005f88625e915dae4021b47") + ":" + paramString);
					this.store.putValue("8095b3e61b23eb516980632d780792e1", IDCardQualityDetector.getSdkVersion());
				}

			}

		}

		return l;
	}

	public long getLicenseExpiry()
	{
		long expiry = 0;

		String expiryTime = this.store.getValue("92a56af02791c0114d9550729281f3b6");
		// A stored expiry counts only if it was recorded under the current SDK version and, in
		// seconds since the epoch, has not yet passed. Unparsable or expired values give 0.
		if ((expiryTime != null) && (IDCardQualityDetector.getSdkVersion().equals(this.store.getValue("8095b3e61b23eb516980632d780792e1"))))
		{
			try
			{
				expiry = Long.parseLong(expiryTime);
				if (System.currentTimeMillis() / 1000L <= expiry) {
					return expiry;
				}
			} catch (Exception localException) {
			}
		}
		return 0;
	}

	@Override
	public String getVersion()
	{
		return IDCardQualityDetector.getSdkVersion();
	}

	private native long nativeCheckLicense(Context paramContext, String paramString);

	private native String nativeGenAuthMsg(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6);
}
