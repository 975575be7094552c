/*
 * Reads and writes single typed values in a preferences file chosen by sp_name. getEditor and
 * getPreferences instead work on the default preferences file, which is not selected by any
 * sp_name argument. Each setter opens its own editor and commits synchronously, so the call blocks
 * until the write finishes and each value is stored in its own commit.
 */
package com.zalnera.download.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

/**
 * Static helpers over SharedPreferences, opened in Context.MODE_PRIVATE.
 */
public final class PreferencesUtils {
	
	private PreferencesUtils() {
	}
	
	/**
	 * Nothing is written until the caller commits or applies the returned editor.
	 */
	public static Editor getEditor(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit();
	}
	
	/**
	 * Each getter returns the default when the key is absent. A key stored under a different type
	 * makes SharedPreferences throw ClassCastException.
	 */
	public static int getPreference(Context context, String sp_name, String key, int defVal) {
		 return context.getSharedPreferences(sp_name, Context.MODE_PRIVATE).getInt(key, defVal);
	}
	
	public static long getPreference(Context context, String sp_name, String key, long defVal) {
		 return context.getSharedPreferences(sp_name, Context.MODE_PRIVATE).getLong(key, defVal);
	}
	
	public static String getPreference(Context context, String sp_name, String key, String defValue) {
		 return context.getSharedPreferences(sp_name, Context.MODE_PRIVATE).getString(key, defValue);
	}
	
	public static boolean getPreference(Context context, String sp_name, String key, boolean defVal) {
		return context.getSharedPreferences(sp_name, Context.MODE_PRIVATE).getBoolean(key, defVal);
	}
	
	public static SharedPreferences getPreferences(Context context) {
		 return PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	public static void setPreferences(Context context, String sp_name, String key, int value) {		
		Editor ed= context.getSharedPreferences(sp_name, Context.MODE_PRIVATE).edit();
		ed.putInt(key, value);
		// commit writes to disk before returning, and its boolean result is not passed back to the
		// caller.
		ed.commit();
	}
	
	public static void setPreferences(Context context, String sp_name, String key, long value) {
		 Editor ed= context.getSharedPreferences(sp_name, Context.MODE_PRIVATE).edit();
		 ed.putLong(key, value);
		 ed.commit();
	}
	
	public static void setPreferences(Context context, String sp_name, String key, String value) {
		 Editor ed= context.getSharedPreferences(sp_name, Context.MODE_PRIVATE).edit();
		 ed.putString(key, value);
		 ed.commit();
	}
	
	public static void setPreferences(Context context, String sp_name, String key, boolean value) {
		 Editor ed= context.getSharedPreferences(sp_name, Context.MODE_PRIVATE).edit();
		 ed.putBoolean(key, value);
		 ed.commit();
	}
}
