/*
 * Logs debug and error messages to the Android log, but only while the static enabled flag, which
 * starts false, is true. A null tag falls back to the default tag, and a null message becomes
 * empty.
 */
package com.megvii.util;

import android.util.Log;

public final class SdkLog {
	private static boolean enabled = false;
	private static String tag = "ExampleSDK";

	public static void debug(String paramString1)
	{
		logDebug(tag, paramString1);
	}

	public static void error(String paramString)
	{
		logError(tag, paramString);
	}

	public static void logError(String paramString1, String paramString2) {
		if (enabled) {
			String str = paramString1 == null ? tag : paramString1;
			if (paramString2 == null)
				paramString2 = "";
			Log.e(str, paramString2);
		}
	}

	public static void logDebug(String paramString1, String paramString2)
	{
		if (enabled) {
			String str = paramString1 == null ? tag : paramString1;
			if (paramString2 == null)
				paramString2 = "";
			Log.d(str, paramString2);
		}
	}
}
