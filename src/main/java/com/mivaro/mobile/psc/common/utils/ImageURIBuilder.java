/*
 * Builds product image URLs from a catalog code, picture index and size, and rewrites ready-made
 * image URLs by inserting a size. The string-date overload parses its date and forwards to the
 * four-argument int overload. getImageUrl with a type and date picks one of two sizes and forwards
 * to the five-argument overload with picture index 1.
 */
package com.mivaro.mobile.psc.common.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;

public class ImageURIBuilder {
	/**
	 * Every method first passes its arguments, this field and its own number to PatchProxy.proxy;
	 * when the result reports isSupported, that result is returned and the method's own body is
	 * skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	public static String buildImgURI(String src, int id, String imageSize,
			String date) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { src,
				new Integer(id), imageSize, date }, null,
				changeQuickRedirect, true, 32896, new Class[] {
						String.class, Integer.TYPE, String.class,
						String.class }, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// A date that is empty or not an integer leaves 0. The parsed number becomes the typeId
		// argument of the int overload, so only a date of 1 selects the cmws folder and any other
		// value, including 0, selects the b2c one.
		int timesTamp = 0;
		if (!TextUtils.isEmpty(date)) {
			try {
				timesTamp = Integer.valueOf(date);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return buildImgURI(src, id, imageSize, timesTamp);
	}

	public static String buildImgURI(String src, int id, String imageSize,
			int typeId, String date) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { src,
				new Integer(id), imageSize, new Integer(typeId), date },
				null, changeQuickRedirect, true, 32897, new Class[] {
						String.class, Integer.TYPE, String.class,
						Integer.TYPE, String.class }, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		if (TextUtils.isEmpty(src)) {
			return "";
		}
		StringBuffer buf = new StringBuffer();
		// Type 1 uses the cmws folder with the code alone; any other type uses newcatentries and
		// puts ten zeros and a dash before the code.
		if (typeId == 1) {
			buf.append(UrlConfig.IMAGE_BASE_URL + "uimg/cmws/catentries/");
		} else {
			buf.append(UrlConfig.IMAGE_BASE_URL + "uimg/b2c/newcatentries/");
			buf.append("0000000000");
			buf.append("-");
		}
		// Nine zeros are prepended rather than padding to a width, so code 12345 becomes
		// 00000000012345. Because the string now starts with zeros, trim only removes trailing
		// whitespace.
		if (src.length() < 14) {
			src = ("000000000" + src).trim();
			buf.append(src);
			buf.append("_" + id + "_" + imageSize + "x" + imageSize + ".jpg");
		} else {
			buf.append(src.trim());
			buf.append("_" + id + "_" + imageSize + "x" + imageSize + ".jpg");
		}
		// Dashes, whitespace and colons are stripped, so digit groups separated by those marks are
		// sent as one run of digits in versionTimestamp.
		if (!TextUtils.isEmpty(date)) {
			date = date.replaceAll("-", "").replaceAll("\\s", "").replaceAll(
					":", "");
			buf.append("?versionTimestamp=" + date);
		}
		return buf.toString();
	}

	public static String buildImgURI(String src, int id, String imageSize,
			int typeId) {
		String sImgURI2;
		PatchProxyResult result = PatchProxy.proxy(new Object[] { src,
				new Integer(id), imageSize, new Integer(typeId) }, null,
				changeQuickRedirect, true, 32898, new Class[] {
						String.class, Integer.TYPE, String.class,
						Integer.TYPE }, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		if (TextUtils.isEmpty(src)) {
			return "";
		}
		StringBuffer imgURI = new StringBuffer(UrlConfig.IMAGE_BASE_URL);
		if (typeId == 1) {
			imgURI.append("uimg/cmws/catentries/");
		} else {
			// Unlike the five-argument overload, this path has no uimg prefix and no ten-zero
			// prefix, and every result ends in ?from=mobile. Code 123, index 2 and size 200 give
			// 000000000123_2_200x200.jpg?from=mobile after the folder.
			imgURI.append("b2c/catentries/");
		}
		if (src.length() < 14) {
			src = ("000000000" + src).trim();
			sImgURI2 = imgURI.append(src).append(
					"_" + id + "_" + imageSize + "x" + imageSize
							+ ".jpg?from=mobile").toString();
		} else {
			src = src.trim();
			sImgURI2 = imgURI.append(src).append(
					"_" + id + "_" + imageSize + "x" + imageSize
							+ ".jpg?from=mobile").toString();
		}
		return sImgURI2;
	}

	public static String getImageUrl(String src, String imageSize, String imageSize2, int typeId, String date) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { src, imageSize, imageSize2, new Integer(typeId), date }, null, changeQuickRedirect, true, 32899,
				new Class[] { String.class, String.class, String.class, Integer.TYPE, String.class }, String.class);
		if (result.isSupported)
			return (String) result.result;
		// The picture index is fixed at 1. imageSize is used when isGetHighQuality returns true,
		// otherwise imageSize2.
		if (SuningFunctionUtils.isGetHighQuality())
			return buildImgURI(src, 1, imageSize,typeId,date);
		return buildImgURI(src, 1, imageSize2,typeId,date);
	}

	public static String getImageUrl(String url, String sizeW, String sizeH) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { url, sizeW, sizeH }, null, changeQuickRedirect, true, 32900, new Class[] { String.class, String.class, String.class }, String.class);
		if (result.isSupported)
			return (String) result.result;
		String imageUrl = "";
		if (GeneralUtils.isNotNullOrZeroLenght(url)) {
			// Every ## is replaced by the size and extension, so sizes 200 and 300 turn a trailing
			// ## into 200x300.jpg. A URL without ## is returned unchanged, and one the check
			// rejects yields an empty string.
			if (url.contains("##")) {
				url = url.replace("##", sizeW + "x" + sizeH + "." + "jpg");
			}
			imageUrl = url;
		}
		return imageUrl;
	}

	public static String getSpellImageUrl(String url, String sizeW, String sizeH) {
		String imageUrl;
		PatchProxyResult result = PatchProxy.proxy(new Object[] { url, sizeW, sizeH }, null, changeQuickRedirect, true, 32901, new Class[] { String.class, String.class, String.class }, String.class);
		if (result.isSupported)
			return (String) result.result;
		if (TextUtils.isEmpty(url)) {
			imageUrl = "";
		} else {
			if (!url.startsWith("http")) {
				url = "http://" + url;
			}
			if (url.contains("source=lsy")) {
				imageUrl = url;
			} else {
				StringBuffer newUrl=new StringBuffer(url).append("_").append(sizeW).append("w_").append(sizeH)
						.append("h_4e_100Q.webp");
				imageUrl = newUrl.toString();
			}
		}
		return imageUrl;
	}
}
