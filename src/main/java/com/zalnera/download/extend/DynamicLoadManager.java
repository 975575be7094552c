/*
 * Checks and records plug-in files in one directory by their MD5. check hashes filePath/fileName
 * and compares the hash to an expected hex value, ignoring case. update stores the current hash
 * under the file name in the private "dynamic_load" preferences. Both use md5, which streams the
 * file and returns lowercase hex, or null when the file cannot be read.
 */
package com.zalnera.download.extend;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Files loaded at run time (plug-ins) under filePath: a downloaded file passes when its MD5 is
 * the expected value, and update records the MD5 of the version now in place.
 */
public class DynamicLoadManager {
	final String filePath;
	private final SharedPreferences versions;

	public DynamicLoadManager(Context context, String filePath) {
		this.filePath = filePath;
		this.versions = context.getSharedPreferences("dynamic_load", Context.MODE_PRIVATE);
	}

	/**
	 * A missing or unreadable file gives null, so check answers false instead of throwing.
	 */
	boolean check(String fileName, String checkValue) {
		String md5 = md5(new File(filePath, fileName));
		return md5 != null && md5.equalsIgnoreCase(checkValue);
	}

	void update(String fileName) {
		versions.edit().putString(fileName, md5(new File(filePath, fileName))).apply();
	}

	static String md5(File file) {
		try (InputStream in = new FileInputStream(file)) {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				digest.update(buffer, 0, n);
			}
			StringBuilder sb = new StringBuilder();
			// Each of the 16 digest bytes becomes two hex digits, giving a 32-character string.
			for (byte b : digest.digest()) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (IOException | NoSuchAlgorithmException e) {
			return null;
		}
	}

	public interface IDynamicDownloadListener {
		void onSuccess(String filePath);

		void onFailure(String message, int code);
	}
}
