/*
 * Stores strings in one shared preferences file opened with mode 0 (Context.MODE_PRIVATE),
 * appending a suffix to each key; the public constructor uses an empty suffix. Reads return null
 * for missing keys, writes are applied asynchronously, and consumeValue reads a key and then
 * removes it. All access methods are synchronized on the instance.
 */
package com.megvii.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.InvalidParameterException;

public final class SdkPreferences {
	private SharedPreferences preferences;
	private String keySuffix = "";

	private SdkPreferences(Context paramContext, String paramString1, String paramString2) {
		if (paramContext == null) {
			throw new InvalidParameterException();
		}
		this.keySuffix = paramString2;
		this.preferences = paramContext.getApplicationContext().getSharedPreferences(paramString1, 0);
	}
	public SdkPreferences(Context paramContext) {
		this(paramContext, "MegviiSDKPreference", "");
	}

	public final synchronized void putValue(String key, String value) {
		this.preferences.edit().putString(key + keySuffix, value)
				.apply();
	}

	public final synchronized String getValue(String key) {
		return preferences.getString(key + keySuffix,
				null);
	}

	public final synchronized String consumeValue(String key) {
		String str = preferences.getString(key + keySuffix,
				null);
		preferences.edit().remove(key + keySuffix).apply();
		return str;
	}
}
