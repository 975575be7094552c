/*
 * Static text helpers for an Android app: they check formats (phone, email, identity, password and
 * card numbers), format price strings, convert numbers, and attach input filters to EditText
 * fields. Every public static method except isHexNumber first passes its arguments to PatchProxy
 * with its own numeric id. When the shared changeQuickRedirect hook is set and the proxy reports
 * the call as supported, the method returns the proxy's result and its own body never runs. The
 * three anonymous filters have their own static hook of the same kind. Several helpers call each
 * other: formatePrice uses formatPriceString, getAccountType chains isPhone, isEmail and isCardNo,
 * and both getCharacterNum and isStrObtainChinese build on per-character checks.
 */
package com.mivaro.mobile.psc.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.SuningApplication;

import java.lang.Character.UnicodeBlock;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	private static final int APRIL = 4;
	private static final int AUGUST = 8;
	private static final int DECEMBER = 12;
	/**
	 * Matches codes made of the literal prefix, a dash, exactly two digits, and a dash with 0002,
	 * such as a prefix then -07-0002. The anchors force a match on the whole string.
	 */
	public static final String FAILURE_REGULAR = "^cmwstps-[0-9]{2}-0002$";
	private static final int FEBRUARY = 2;
	/**
	 * These equal the group size (3) and decimal count (2) that formatePrice passes to
	 * formatPriceString as literals.
	 */
	private static final int FORMATPRICEPARM1 = 3;
	private static final int FORMATPRICEPARM2 = 2;
	/**
	 * Same shape as FAILURE_REGULAR but ending in 0001, so a given code matches at most one of the
	 * two patterns.
	 */
	public static final String INVENTORY_REGULAR = "^cmwstps-[0-9]{2}-0001$";
	private static final int JANUARY = 1;
	private static final int JULY = 7;
	private static final int JUNE = 6;
	private static final int MARCH = 3;
	private static final int MAY = 5;
	private static final int NOVEMBER = 11;
	private static final int OCTOBER = 10;
	private static final int SEPTEMBER = 9;
	private static final String TAG = "StringUtil";

	/**
	 * Patch hook shared by every static method of this class. When it is null, each method runs
	 * its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Treats null, the empty string and the exact four-letter text null as empty. The text check
	 * is case-sensitive, so NULL or a padded " null" counts as not empty.
	 */
	public static boolean isEmpty(String source) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 32997, new Class[]{String.class}, Boolean.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Boolean) patchProxyResult.result).booleanValue();
			}
		}
		String null_chars = new String("null");
		if (source == null || source.isEmpty() || null_chars.equals(source)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns false as soon as any argument is null or empty. With zero arguments the loop never
	 * runs and the result is true.
	 */
	public static boolean hasNotEmptyParam(String... params) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 32998, new Class[]{String[].class}, Boolean.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Boolean) patchProxyResult.result).booleanValue();
			}
		}
		for (String str : params) {
			if (TextUtils.isEmpty(str)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Maps full-width characters to their half-width forms in a copy of the char array. Char 12288
	 * becomes 32, a plain space. Any char strictly between 65280 and 65375 is shifted down by
	 * 65248, so 65281 becomes 33. All other chars pass through unchanged.
	 */
	public static String convertToDBC(String input) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 32999, new Class[]{String.class}, String.class);
			if (patchProxyResult.isSupported) {
				return (String) patchProxyResult.result;
			}
		}
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// The continue skips the range test, because 12288 lies outside that range anyway and
			// is already replaced.
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375) {
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

	/**
	 * BigDecimal parsing turns scientific notation into plain digits, so "1.5E+3" gives "1500".
	 * Non-numeric input throws NumberFormatException.
	 */
	public static String convertToNormal(String value) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 33000, new Class[]{String.class}, String.class);
			if (patchProxyResult.isSupported) {
				return (String) patchProxyResult.result;
			}
		}
		return new BigDecimal(value).toPlainString();
	}

	public static String delAllSpecialChar(String str) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 33001, new Class[]{String.class}, String.class);
			if (patchProxyResult.isSupported) {
				return (String) patchProxyResult.result;
			}
		}
		// Each character listed in the class, ASCII or full-width, is deleted wherever it occurs,
		// and surrounding whitespace is trimmed afterwards. Letters, digits and inner spaces are
		// kept.
		Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',//[//].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}

	public static String delBlank(String source) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 33002, new Class[]{String.class}, String.class);
			if (patchProxyResult.isSupported) {
				return (String) patchProxyResult.result;
			}
		}
		// The \s* alternative matches any whitespace run, including zero-length ones, so
		// replaceAll strips every whitespace character in the string, not only at its ends.
		return Pattern.compile("\\s*|\t|\r|\n").matcher(source).replaceAll("");
	}

	/**
	 * Empty or null input gives "0.00". Otherwise the "##0.00" pattern forces at least one integer
	 * digit and exactly two decimals, so ".5" gives "0.50". DecimalFormat rounds HALF_EVEN and
	 * uses the default locale's symbols. Non-numeric text throws NumberFormatException.
	 */
	public static String formatDouble(String strPrice) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{strPrice}, null, changeQuickRedirect, true, 33003, new Class[]{String.class}, String.class);
			if (patchProxyResult.isSupported) {
				return (String) patchProxyResult.result;
			}
		}
		if (TextUtils.isEmpty(strPrice)) {
			return "0.00";
		}
		return new DecimalFormat("##0.00").format(Double.parseDouble(strPrice));
	}

	public static String formatPrice(String strPrice) {
		double dPrice;
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{strPrice}, null, changeQuickRedirect, true, 33004, new Class[]{String.class}, String.class);
			if (patchProxyResult.isSupported) {
				return (String) patchProxyResult.result;
			}
		}
		String result = "0";
		if (strPrice == null || "".equals(strPrice)) {
			return result;
		}
		// Unparseable text is logged and treated as zero, so it falls through to the "0" result
		// instead of throwing.
		try {
			dPrice = Double.parseDouble(strPrice);
		} catch (NumberFormatException e) {
			SuningLog.e("error", "java.lang.NumberFormatException");
			dPrice = 0.0d;
		}
		// A zero value returns "0" rather than "0.00". The second parse can't fail here, because a
		// failed first parse left dPrice at 0.
		if (dPrice != 0.0d) {
			return new DecimalFormat("##0.00").format(Double.parseDouble(strPrice));
		}
		return result;
	}

	/**
	 * Same as formatPrice, but zero formats as "0.00", and non-numeric input is not caught, so it
	 * throws NumberFormatException.
	 */
	public static String formatPrice2(String strPrice) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{strPrice}, null, changeQuickRedirect, true, 33005, new Class[]{String.class}, String.class);
			if (patchProxyResult.isSupported) {
				return (String) patchProxyResult.result;
			}
		}
		String result = "0";
		if (strPrice == null || "".equals(strPrice)) {
			return result;
		}
		return new DecimalFormat("##0.00").format(Double.parseDouble(strPrice));
	}

	/**
	 * Rounds to a whole number with DecimalFormat's HALF_EVEN mode: "2.5" gives "2" and "3.5"
	 * gives "4". Any parse or format failure is caught and gives "0".
	 */
	public static String formatPrice3(String str) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 33006, new Class[]{String.class}, String.class);
			if (patchProxyResult.isSupported) {
				return (String) patchProxyResult.result;
			}
		}
		String result = "0";
		if (str == null || "".equals(str)) {
			return result;
		}
		try {
			return new DecimalFormat("##0").format(Double.parseDouble(str));
		} catch (Exception e) {
			e.printStackTrace();
			return result;
		}
	}

	/**
	 * Null, empty or the text null yields "0". Otherwise it groups by 3 with commas and pads or
	 * rounds to 2 decimals.
	 */
	public static String formatePrice(String strPrice) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{strPrice}, null, changeQuickRedirect, true, 33007, new Class[]{String.class}, String.class);
			if (patchProxyResult.isSupported) {
				return (String) patchProxyResult.result;
			}
		}
		if (strPrice == null || strPrice.length() < 1 || strPrice.equals("null")) {
			SuningLog.d(TAG, "Format Price String Error!");
			return "0";
		}
		String priceString = formatPriceString(strPrice, 3, 2, ',');
		// For a negative number whose digit count is a multiple of 3, the grouping loop puts a
		// separator right after the sign. Tracing "-123": the sign alone forms the first group,
		// giving "-,123.00", which this step rewrites to "-123.00".
		if (priceString.startsWith("-,")) {
			priceString = priceString.replace("-,", "-");
		}
		return priceString;
	}

	// Groups the integer part with the separator every "digite" digits and pads or rounds to "xiaoshu" decimals.
	public static String formatPriceString(String price, int digite, int xiaoshu, char Separator) {
		// Throws RuntimeException for null or empty price, a non-positive group size, negative
		// decimals or a zero separator. The sign, if any, counts as a digit when groups are cut.
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{price, new Integer(digite), new Integer(xiaoshu), new Character(Separator)}, null, changeQuickRedirect, true, 33008, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Character.TYPE}, String.class);
			if (patchProxyResult.isSupported) {
				return (String) patchProxyResult.result;
			}
		}
		if (price == null || price.length() < 1 || digite <= 0 || xiaoshu < 0 || Separator <= 0) {
			throw new RuntimeException("Format Price String Error!");
		}
		StringBuffer strBuf = new StringBuffer();
		String str = price;
		boolean hasXiaoshu = true;
		// Char code 46 is the decimal point. Without a point, seg becomes the full length, so the
		// whole string is treated as the integer part.
		int seg = str.indexOf(46);
		if (seg == -1) {
			hasXiaoshu = false;
			seg = str.length();
		}
		// Grouping happens only when the integer part is longer than one group. Otherwise the
		// branches from the else-if onward handle decimals without separators.
		int seg2 = seg - digite;
		if (seg2 > 0) {
			// Steps seg2 back below zero so that the next loop starts at the length of the short
			// leading group. For "1234567.891", seg is 7, seg2 goes 4, 1, -2, and the loop then
			// emits "1," and "234," before "567" follows.
			while (seg2 > 0) {
				seg2 -= digite;
			}
			int len = 0;
			while (true) {
				seg2 += digite;
				if (seg2 >= seg) {
					break;
				}
				strBuf.append(str.substring(len, seg2));
				strBuf.append(Separator);
				len = seg2;
			}
			strBuf.append(str.substring(len, seg));
			// In the grouped path the decimals are cut, not rounded: "1234567.891" with 2 decimals
			// gives "1,234,567.89". A short fraction is zero-padded: "1234.5" gives "1,234.50".
			if (hasXiaoshu) {
				int seg3 = seg + xiaoshu;
				int len2 = str.length() - 1;
				// With zero decimals the fraction, including the point, is dropped entirely.
				if (xiaoshu == 0) {
					return strBuf.toString();
				}
				if (seg3 <= len2) {
					strBuf.append(str.substring(seg, seg3 + 1));
				} else if (seg3 > len2) {
					strBuf.append(str.substring(seg, len2 + 1));
					int suijiax = seg3 - len2;
					for (int j = 0; j < suijiax; j++) {
						strBuf.append('0');
					}
				}
			} else if (xiaoshu > 0) {
				strBuf.append('.');
				for (int j2 = 0; j2 < xiaoshu; j2++) {
					strBuf.append('0');
				}
			}
			return strBuf.toString();
		} else if (hasXiaoshu) {
			int seg4 = seg + xiaoshu;
			int len3 = str.length() - 1;
			if (xiaoshu == 0) {
				strBuf.append(str.substring(0, seg));
			} else if (seg4 < len3) {
				// The rounding digit is read at seg+3, the third decimal place, and 0.01 is added
				// away from zero. For "12.345", digit 5 is greater than 4, so BigDecimal "12.34"
				// plus 0.01 gives "12.35".
				if (Integer.parseInt(str.substring(seg + 3, seg + 4)) > 4) {
					strBuf.append(new BigDecimal(str.substring(0, seg4 + 1)).add(new BigDecimal(str.startsWith("-") ? "-0.01" : "0.01")).toString());
				} else {
					strBuf.append(str.substring(0, seg4 + 1));
				}
			} else if (seg4 >= len3) {
				strBuf.append(str);
				int suijiax2 = seg4 - len3;
				for (int j3 = 0; j3 < suijiax2; j3++) {
					strBuf.append('0');
				}
			}
		} else if (xiaoshu > 0) {
			strBuf.append(str);
			strBuf.append('.');
			for (int j4 = 0; j4 < xiaoshu; j4++) {
				strBuf.append('0');
			}
		} else {
			strBuf.append(str);
		}
		return strBuf.toString();
	}

	/**
	 * Turns full-width 【 】 and ！ into their ASCII forms, deletes 『 and 』, then trims. The
	 * replaceAll calls are regex-based, but these characters are not regex metacharacters, so they
	 * match literally.
	 */
	public static String filterSpecChineseChar(String str) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 33009, new Class[]{String.class}, String.class);
			if (patchProxyResult.isSupported) {
				return (String) patchProxyResult.result;
			}
		}
		String regEx = "[『』]";
		String result = str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!");
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(result);
		return m.replaceAll("").trim();
	}

	/**
	 * Null gives "". Dashes and spaces are removed first, then one leading +86 or 86 prefix is
	 * stripped, so "+86 123-4567" gives "1234567". The +86 check runs first so that the plus sign
	 * is not left behind.
	 */
	public static String filterPurePhoneNumber(String contact) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{contact}, null, changeQuickRedirect, true, 33010, new Class[]{String.class}, String.class);
			if (patchProxyResult.isSupported) {
				return (String) patchProxyResult.result;
			}
		}
		if (contact == null) {
			return "";
		}
		String result = contact.replaceAll("-", "").replace(" ", "");
		if (result != null && result.startsWith("+86")) {
			return result.substring(3);
		}
		if (result == null || !result.startsWith("86")) {
			return result;
		}
		return result.substring(2);
	}

	/**
	 * Classification order matters. An 11-digit number starting with 1 gets the first code even
	 * though isCardNo would reject it for length. A 12-digit number gets the card code only
	 * because it fails both earlier checks. Anything else gets the final default code.
	 */
	public static String getAccountType(String mobileNumber) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{mobileNumber}, null, changeQuickRedirect, true, 33011, new Class[]{String.class}, String.class);
			if (patchProxyResult.isSupported) {
				return (String) patchProxyResult.result;
			}
		}
		if (isPhone(mobileNumber)) {
			return "138000000010";
		}
		if (isEmail(mobileNumber)) {
			return "138000000020";
		}
		if (isCardNo(mobileNumber)) {
			return "138000000050";
		}
		return "138000000040";
	}

	/**
	 * Length in display units: each char counts once, and each char counted by getChineseNum
	 * counts once more, so "中a" gives 2 + 1 = 3. Null or empty gives 0.
	 */
	public static int getCharacterNum(String content) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 33012, new Class[]{String.class}, Integer.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Integer) patchProxyResult.result).intValue();
			}
		}
		if (content == null || "".equals(content)) {
			return 0;
		}
		return content.length() + getChineseNum(content);
	}

	public static int getChineseNum(String contentStr) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{contentStr}, null, changeQuickRedirect, true, 33013, new Class[]{String.class}, Integer.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Integer) patchProxyResult.result).intValue();
			}
		}
		int chineseNum = 0;
		// A char survives the byte round-trip only if its value is 0 to 127, or in the top band
		// 0xFF80 to 0xFFFF, whose low byte sign-extends back to the same value. Every other char
		// is counted.
		for (char valueOf : contentStr.toCharArray()) {
			if ((char) (byte) valueOf != valueOf) {
				chineseNum++;
			}
		}
		return chineseNum;
	}

	/**
	 * Null, non-numeric or out-of-range text all raise NumberFormatException in Integer.valueOf
	 * and yield 0, as does the text "0".
	 */
	public static int getIntFromStr(String str) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 33014, new Class[]{String.class}, Integer.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Integer) patchProxyResult.result).intValue();
			}
		}
		int num = 0;
		try {
			num = Integer.valueOf(str).intValue();
		} catch (NumberFormatException e) {
		}
		return num;
	}

	/**
	 * Replaces each ampersand with the two characters < and >, so "a&b" becomes "a<>b".
	 */
	public static String filterPwdStr(String str) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 33015, new Class[]{String.class}, String.class);
			if (patchProxyResult.isSupported) {
				return (String) patchProxyResult.result;
			}
		}
		String oldCharNew = "<>";
		return str.replaceAll("&", oldCharNew);
	}

	public static boolean isAddressHasSpecialChar(String address) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{address}, null, changeQuickRedirect, true, 33016, new Class[]{String.class}, Boolean.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Boolean) patchProxyResult.result).booleanValue();
			}
		}
		// Each character is tested alone against the class, and the loop continues after a hit.
		// The result is true if at least one character is in the set.
		boolean isFlag = false;
		char[] localChars = address.toCharArray();
		int count = localChars.length;
		Pattern pattern = Pattern.compile("[`~!$%^&*+=|{}':;',\"\\[\\].<>/?~！￥%……&*——+|{}【】‘；：”“’。，、？\\\\]");
		for (int i = 0; i < count; i++) {
			if (pattern.matcher(String.valueOf(localChars[i])).matches()) {
				isFlag = true;
			}
		}
		return isFlag;
	}

	/**
	 * Only space, tab, CR and LF count as blank. Other Unicode whitespace, such as a full-width
	 * space, makes the string non-blank.
	 */
	public static boolean isBlank(String str) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 33017, new Class[]{String.class}, Boolean.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Boolean) patchProxyResult.result).booleanValue();
			}
		}
		if (str == null || "".equals(str)) {
			return true;
		}
		int strLen = str.length();
		for (int i = 0; i < strLen; i++) {
			char charAt = str.charAt(i);
			if (charAt != ' ' && charAt != '\t' && charAt != '\r' && charAt != '\n') {
				return false;
			}
		}
		return true;
	}

	public static boolean isChineseChar(char c) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Character(c)}, null, changeQuickRedirect, true, 33018, new Class[]{Character.TYPE}, Boolean.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Boolean) patchProxyResult.result).booleanValue();
			}
		}
		UnicodeBlock ub = UnicodeBlock.of(c);
		// Besides the CJK ideograph blocks, general punctuation, CJK symbols and the half-width
		// and full-width forms block also count. So a full-width comma or a curly quote returns
		// true.
		if (ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || ub == UnicodeBlock.GENERAL_PUNCTUATION || ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
			return true;
		}
		return false;
	}

	public static boolean isCardNo(String perInfo) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{perInfo}, null, changeQuickRedirect, true, 33019, new Class[]{String.class}, Boolean.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Boolean) patchProxyResult.result).booleanValue();
			}
		}
		// True only for exactly 12 ASCII digits. The regex alone would accept any length, so the
		// length test narrows it.
		Pattern pattern = Pattern.compile("^\\d+$");
		boolean isOkCardNo = false;
		if (pattern.matcher(perInfo).matches() && perInfo.length() == 12) {
			isOkCardNo = true;
		}
		return isOkCardNo;
	}

	public static boolean isDoubleCharacter(String str) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 33020, new Class[]{String.class}, Boolean.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Boolean) patchProxyResult.result).booleanValue();
			}
		}
		// find() succeeds if any char lies outside 0x00 to 0xFF, so one such character anywhere
		// makes the result true.
		Matcher m = Pattern.compile("[^\\x00-\\xff]").matcher(str);
		return m.find();
	}

	public static boolean isEmail(String email) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{email}, null, changeQuickRedirect, true, 33021, new Class[]{String.class}, Boolean.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Boolean) patchProxyResult.result).booleanValue();
			}
		}
		if (TextUtils.isEmpty(email)) {
			return false;
		}
		// The local part starts and ends with an alphanumeric, with runs of dots, underscores or
		// dashes allowed between alphanumerics. The domain needs 1 to 63 labels, each at least two
		// characters, followed by an alphanumeric final label.
		return Pattern.compile("^[A-Za-z0-9]+([._\\-]*[A-Za-z0-9])*@([A-Za-z0-9]+[-A-Za-z0-9]*[A-Za-z0-9]+\\.){1,63}[A-Za-z0-9]+$").matcher(email).matches();
	}

	public static String setEmailSecret(String email) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{email}, null, changeQuickRedirect, true, 33022, new Class[]{String.class}, String.class);
			if (patchProxyResult.isSupported) {
				return (String) patchProxyResult.result;
			}
		}
		if (isEmail(email)) {
			int k = email.indexOf("@");
			if (k > 3) {
				email = email.substring(0, 2) + "***" + email.substring(k - 1);
			} else if (k >= 2) {
				email = email.substring(0, 1) + "***" + email.substring(k);
			}
		}
		return email;
	}

	public static boolean isHexNumber(String portMapping) {
		return true;
	}

	public static boolean isIdentityId(String str) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 33023, new Class[]{String.class}, Boolean.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Boolean) patchProxyResult.result).booleanValue();
			}
		}
		// Requires 17 digits followed by a digit or uppercase X. The year comes from chars 6 to 9,
		// the month from 10 to 11 and the day from 12 to 13, and the day is checked against the
		// month.
		if (!str.matches("[0-9]{17}[0-9X]")) {
			return false;
		}
		int month = Integer.parseInt(str.substring(10, 12));
		int day = Integer.parseInt(str.substring(12, 14));
		switch (month) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				if (day < 1 || day > 31) {
					return false;
				}
				break;
			case 2:
				if (day < 1) {
					return false;
				}
				// The leap year test is year % 4 only: 1996 allows February 29, while 1997 rejects
				// anything past 28.
				if (Integer.parseInt(str.substring(6, 10)) % 4 == 0) {
					if (day > 29) {
						return false;
					}
				} else if (day > 28) {
					return false;
				}
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				if (day < 1 || day > 30) {
					return false;
				}
				break;
			default:
				return false;
		}
		return true;
	}

	public static boolean isNumber(String arg) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{arg}, null, changeQuickRedirect, true, 33024, new Class[]{String.class}, Boolean.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Boolean) patchProxyResult.result).booleanValue();
			}
		}
		// The star quantifier lets the empty string match, so "" counts as a number. Signs, spaces
		// and decimal points do not.
		return Pattern.compile("[0-9]*").matcher(arg).matches();
	}

	public static boolean isPhone(String phone) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{phone}, null, changeQuickRedirect, true, 33025, new Class[]{String.class}, Boolean.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Boolean) patchProxyResult.result).booleanValue();
			}
		}
		if (TextUtils.isEmpty(phone)) {
			return false;
		}
		// matches() requires the whole string to be 1 followed by exactly 10 digits, 11 chars in
		// all.
		return Pattern.compile("1\\d{10}").matcher(phone).matches();
	}

	public static boolean isMobileNO(String mobiles) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{mobiles}, null, changeQuickRedirect, true, 33026, new Class[]{String.class}, Boolean.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Boolean) patchProxyResult.result).booleanValue();
			}
		}
		if (TextUtils.isEmpty(mobiles)) {
			return false;
		}
		// Narrower than isPhone: the second digit must be 3, 5 or 8, followed by 9 more digits.
		return mobiles.matches("[1][358]\\d{9}");
	}

	public static boolean isPhoneAppointForm(String str) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 33027, new Class[]{String.class}, Boolean.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Boolean) patchProxyResult.result).booleanValue();
			}
		}
		boolean newIsMoblie = false;
		// Accepts every prefix of a number typed as three, four and four digits separated by
		// spaces: "", "12", "123 4" and "123 4567 89" all match, but "1234" does not, because a
		// fourth digit needs the space.
		Pattern pattern1 = Pattern.compile("\\d{0,3}");
		Pattern pattern2 = Pattern.compile("\\d{3} \\d{1,4}");
		Pattern pattern3 = Pattern.compile("\\d{3} \\d{4} \\d{1,4}");
		if (pattern1.matcher(str).matches() || pattern2.matcher(str).matches() || pattern3.matcher(str).matches()) {
			newIsMoblie = true;
		}
		return newIsMoblie;
	}

	public static boolean isPhoneForm(String str) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 33028, new Class[]{String.class}, Boolean.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Boolean) patchProxyResult.result).booleanValue();
			}
		}
		boolean newIsMoblie = false;
		// Same progressive shape as isPhoneAppointForm, but with dashes instead of spaces, so
		// "123-4567-8" matches.
		Pattern pattern1 = Pattern.compile("\\d{0,3}");
		Pattern pattern2 = Pattern.compile("\\d{3}-\\d{1,4}");
		Pattern pattern3 = Pattern.compile("\\d{3}-\\d{4}-\\d{1,4}");
		if (pattern1.matcher(str).matches() || pattern2.matcher(str).matches() || pattern3.matcher(str).matches()) {
			newIsMoblie = true;
		}
		return newIsMoblie;
	}

	public static boolean isPwdMatchRule(String pwd) {
		boolean isHasFormatError;
		boolean isHasNum;
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{pwd}, null, changeQuickRedirect, true, 33029, new Class[]{String.class}, Boolean.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Boolean) patchProxyResult.result).booleanValue();
			}
		}
		boolean isNumberTypePwd = false;
		boolean isAlphabeticTypePws = false;
		boolean isSpecialTypePws = false;
		boolean isFormatError = false;
		Pattern numTypePwdPattern = Pattern.compile("\\d");
		Matcher nurmMtcher = numTypePwdPattern.matcher(pwd);
		if (nurmMtcher.find()) {
			isNumberTypePwd = true;
		}
		Pattern alphabeticTypePws = Pattern.compile("[a-zA-Z]");
		Matcher alphabeticTypePwsMatcher = alphabeticTypePws.matcher(pwd);
		if (alphabeticTypePwsMatcher.find()) {
			isAlphabeticTypePws = true;
		}
		// Any single character outside digits, ASCII letters and the listed symbols, such as a
		// space or a non-ASCII letter, marks the password as invalid regardless of its categories.
		Pattern regex = Pattern.compile("[-\\da-zA-Z`=\"\\[\\],./~!@#$%^&*()_+|:]+");
		char[] arr = pwd.toCharArray();
		for (char indexPws : arr) {
			Matcher mtch = regex.matcher(String.valueOf(indexPws));
			if (!mtch.find()) {
				isFormatError = true;
			}
		}
		Pattern special_char_pattern = Pattern.compile("[-`=\"\\[\\],./~!@#$%^&*()_+|:]+");
		Matcher special_char_matcher = special_char_pattern.matcher(pwd);
		if (special_char_matcher.find()) {
			isSpecialTypePws = true;
		}
		// Counts how many of the three categories appear. "abc123" scores 2 and passes, "abcdef"
		// scores 1 and fails, and "abc 12" fails because of the space.
		int isHasSpecialCode = 0;
		if (isNumberTypePwd) {
			isHasSpecialCode = 0 + 1;
		}
		if (isAlphabeticTypePws) {
			isHasSpecialCode++;
		}
		if (isSpecialTypePws) {
			isHasSpecialCode++;
		}
		if (isFormatError) {
			isHasFormatError = true;
		} else {
			isHasFormatError = false;
		}
		// Valid only without disallowed characters and with at least two of digits, letters and symbols
		if (!isHasFormatError && isHasSpecialCode >= 2) {
			isHasNum = true;
		} else {
			isHasNum = false;
		}
		return isHasNum;
	}

	public static boolean isStrObtainChinese(String str) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 33030, new Class[]{String.class}, Boolean.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Boolean) patchProxyResult.result).booleanValue();
			}
		}
		// True on the first character accepted by isChineseChar. An empty string returns false.
		char[] c = str.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (isChineseChar(c[i])) {
				return true;
			}
		}
		return false;
	}

	public static boolean isStrAllChinese(String str) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 33031, new Class[]{String.class}, Boolean.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Boolean) patchProxyResult.result).booleanValue();
			}
		}
		// Returns false on the first non-matching character. An empty string returns true because
		// the loop never runs.
		char[] c = str.toCharArray();
		for (int i = 0; i < str.length(); i++) {
			if (!isChineseChar(c[i])) {
				return false;
			}
		}
		return true;
	}

	public static String replaceNullStr(String invalue) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{invalue}, null, changeQuickRedirect, true, 33032, new Class[]{String.class}, String.class);
			if (patchProxyResult.isSupported) {
				return (String) patchProxyResult.result;
			}
		}
		// Null or empty becomes "0". The equals call is placed on the literal so that null input
		// cannot throw there.
		if ("".equals(invalue) || invalue == null) {
			return "0";
		}
		return invalue;
	}

	public static String getString(int resId) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(resId)}, null, changeQuickRedirect, true, 33033, new Class[]{Integer.TYPE}, String.class);
			if (patchProxyResult.isSupported) {
				return (String) patchProxyResult.result;
			}
		}
		// Reads from the resources of the application instance returned by getInstance(), so no
		// Context argument is needed. An unknown id throws from Resources.
		return SuningApplication.getInstance().getResources().getString(resId);
	}

	public static String getString(int resId, Object... formatArgs) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(resId), formatArgs}, null, changeQuickRedirect, true, 33034, new Class[]{Integer.TYPE, Object[].class}, String.class);
			if (patchProxyResult.isSupported) {
				return (String) patchProxyResult.result;
			}
		}
		// formatArgs fill the resource's format specifiers in the same way String.format does.
		return SuningApplication.getInstance().getResources().getString(resId, formatArgs);
	}

	public static String[] getStringArray(int resId) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(resId)}, null, changeQuickRedirect, true, 33035, new Class[]{Integer.TYPE}, String[].class);
			if (patchProxyResult.isSupported) {
				return (String[]) patchProxyResult.result;
			}
		}
		return SuningApplication.getInstance().getResources().getStringArray(resId);
	}

	public static boolean isCurVersionNameInArray(Context context, String[] versionNames) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, versionNames}, null, changeQuickRedirect, true, 33036, new Class[]{Context.class, String[].class}, Boolean.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Boolean) patchProxyResult.result).booleanValue();
			}
		}
		// A null or empty list returns false. Otherwise it compares this package's versionName for
		// exact membership, and a failed package lookup also returns false.
		if (versionNames == null || versionNames.length <= 0) {
			return false;
		}
		List<String> nameList = Arrays.asList(versionNames);
		try {
			String pkName = context.getPackageName();
			String versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
			return nameList.contains(versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Empty, null, non-integer or overflowing text gives 0.
	 */
	public static int parseIntByString(String inValue) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inValue}, null, changeQuickRedirect, true, 33037, new Class[]{String.class}, Integer.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Integer) patchProxyResult.result).intValue();
			}
		}
		if (TextUtils.isEmpty(inValue)) {
			return 0;
		}
		try {
			return Integer.parseInt(inValue);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Like parseIntByString, but with a caller-chosen fallback, and it catches every exception,
	 * not only NumberFormatException.
	 */
	public static int stringToInt(String str, int def_value) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str, new Integer(def_value)}, null, changeQuickRedirect, true, 33038, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Integer) patchProxyResult.result).intValue();
			}
		}
		if (!TextUtils.isEmpty(str)) {
			try {
				return Integer.valueOf(str).intValue();
			} catch (Exception e) {
				return def_value;
			}
		} else {
			return def_value;
		}
	}

	/**
	 * Double.parseDouble trims surrounding whitespace and accepts forms such as "1e3" or "NaN".
	 * Empty or unparseable input gives 0.0.
	 */
	public static double stringToDouble(String str) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 33039, new Class[]{String.class}, Double.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Double) patchProxyResult.result).doubleValue();
			}
		}
		if (!TextUtils.isEmpty(str)) {
			try {
				return Double.parseDouble(str);
			} catch (Exception e) {
				e.printStackTrace();
				return 0.0d;
			}
		} else {
			return 0.0d;
		}
	}

	/**
	 * Same parsing as stringToDouble, returning def_value for empty or unparseable text.
	 */
	public static double stringToDouble(String str, double def_value) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str, new Double(def_value)}, null, changeQuickRedirect, true, 33040, new Class[]{String.class, Double.TYPE}, Double.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Double) patchProxyResult.result).doubleValue();
			}
		}
		if (!TextUtils.isEmpty(str)) {
			try {
				return Double.valueOf(str).doubleValue();
			} catch (Exception e) {
				return def_value;
			}
		} else {
			return def_value;
		}
	}

	/**
	 * The caller's regex is compiled on every call and must match the whole input. An invalid
	 * pattern throws PatternSyntaxException, which is not caught here.
	 */
	public static boolean stringToType(String in, String matches) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{in, matches}, null, changeQuickRedirect, true, 33041, new Class[]{String.class, String.class}, Boolean.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Boolean) patchProxyResult.result).booleanValue();
			}
		}
		if (TextUtils.isEmpty(in) || TextUtils.isEmpty(matches)) {
			return false;
		}
		Pattern pattern = Pattern.compile(matches);
		return pattern.matcher(in).matches();
	}

	/**
	 * Keeps only the text before the first pipe: "12|34" gives "12", and "|34" gives "", because
	 * split returns an empty first element. Null becomes "".
	 */
	public static String getTrickPoint(String point) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{point}, null, changeQuickRedirect, true, 33042, new Class[]{String.class}, String.class);
			if (patchProxyResult.isSupported) {
				return (String) patchProxyResult.result;
			}
		}
		if (TextUtils.isEmpty(point)) {
			point = "";
		} else if (point.contains("|")) {
			point = point.split("\\|")[0];
			SuningLog.d(TAG, "--point--" + point);
		}
		return point;
	}

	/**
	 * One filter instance is shared by every non-null EditText passed in. setFilters replaces each
	 * field's existing filters, including any maximum length set earlier.
	 */
	public static void setEtFilter(EditText... et) {
		if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{et}, null, changeQuickRedirect, true, 33043, new Class[]{EditText[].class}, Void.TYPE).isSupported) && et != null && et.length != 0) {
			InputFilter filter = new InputFilter() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
					if (changeQuickRedirect != null) {
						PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 33046, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
						if (proxy.isSupported) {
							return (CharSequence) proxy.result;
						}
					}
					// Flag 66 combines CASE_INSENSITIVE and UNICODE_CASE. If the inserted text
					// holds any character in the listed supplementary ranges or U+2600 to U+27FF,
					// the whole insertion is rejected by returning "". Returning null keeps the
					// input as typed.
					Pattern patternEmotion = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", 66);
					Matcher matcherEmotion = patternEmotion.matcher(source);
					if (matcherEmotion.find()) {
						return "";
					}
					return null;
				}
			};
			for (EditText editText : et) {
				if (editText != null) {
					editText.setFilters(new InputFilter[]{filter});
				}
			}
		}
	}

	/**
	 * Combines a maximum length with the same character-range filter used by the varargs overload.
	 * The length filter comes first in the array, so inserted text is trimmed to the length limit
	 * before the character check runs.
	 */
	public static void setEtFilter(EditText et, int lenth) {
		if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{et, new Integer(lenth)}, null, changeQuickRedirect, true, 33044, new Class[]{EditText.class, Integer.TYPE}, Void.TYPE).isSupported) && et != null) {
			InputFilter filter = new InputFilter() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
					if (changeQuickRedirect != null) {
						PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 33047, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
						if (proxy.isSupported) {
							return (CharSequence) proxy.result;
						}
					}
					Pattern patternEmotion = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", 66);
					Matcher matcherEmotion = patternEmotion.matcher(source);
					if (matcherEmotion.find()) {
						return "";
					}
					return null;
				}
			};
			if (et != null) {
				InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(lenth);
				et.setFilters(new InputFilter[]{lengthFilter, filter});
			}
		}
	}

	/**
	 * Same length limit as setEtFilter, but the second filter accepts only ASCII letters, digits
	 * and characters from 一 to 龥.
	 */
	public static void setEtFilter2(EditText et, int lenth) {
		if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{et, new Integer(lenth)}, null, changeQuickRedirect, true, 33045, new Class[]{EditText.class, Integer.TYPE}, Void.TYPE).isSupported) && et != null) {
			InputFilter filter = new InputFilter() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
					if (changeQuickRedirect != null) {
						PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 33048, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
						if (proxy.isSupported) {
							return (CharSequence) proxy.result;
						}
					}
					// The class is negated, so a single disallowed character anywhere in a pasted
					// chunk drops the entire chunk, not just that character.
					Pattern patternSpecial = Pattern.compile("[^a-zA-Z0-9一-龥]", 66);
					Matcher matcherSpecial = patternSpecial.matcher(source);
					if (matcherSpecial.find()) {
						return "";
					}
					return null;
				}
			};
			if (et != null) {
				InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(lenth);
				et.setFilters(new InputFilter[]{lengthFilter, filter});
			}
		}
	}
}
