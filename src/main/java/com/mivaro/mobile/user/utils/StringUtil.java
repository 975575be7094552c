/*
 * Static helpers for checking, cleaning, formatting and parsing strings, for reading string
 * resources and the app's version name, and for installing input filters on EditText fields. Every
 * method except isHexNumber opens with the same guard: it passes its arguments, their types and
 * its return type to PatchProxy.proxy together with the shared changeQuickRedirect field, and
 * returns the proxied result when isSupported is set, so its own body runs only when the proxy
 * declines. Apart from that field the class keeps no state. A few methods build on others:
 * formatePrice calls formatPriceString, getAccountType calls isPhone, isEmail and isCardNo,
 * getCharacterNum calls getChineseNum, and both Chinese-content checks call isChineseChar. Methods
 * that call toCharArray, matcher or replaceAll on their argument directly throw on null, while the
 * parse helpers fall back to a default value.
 */
package com.mivaro.mobile.user.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	/**
	 * Full-string patterns that differ only in the last block, "-0001" here and "-0002" below, so
	 * "cmwstps-07-0001" matches only this one; because stringToType uses matches(), either can be
	 * passed to it as regStyle.
	 */
	public static final String INVENTORY_REGULAR = "^cmwstps-[0-9]{2}-0001$";
	public static final String FAILURE_REGULAR = "^cmwstps-[0-9]{2}-0002$";

	/**
	 * These are the case labels isIdentityId switches on to pick a day limit for the two-digit
	 * month it reads from an ID number.
	 */
	private static final int JANUARY = 1;
	private static final int FEBRUARY = 2;
	private static final int MARCH = 3;
	private static final int APRIL = 4;
	private static final int MAY = 5;
	private static final int JUNE = 6;
	private static final int JULY = 7;
	private static final int AUGUST = 8;
	private static final int SEPTEMBER = 9;
	private static final int OCTOBER = 10;
	private static final int NOVEMBER = 11;
	private static final int DECEMBER = 12;

	/**
	 * formatePrice passes these as step (digits per comma group) and back (decimal places);
	 * formatPriceString also uses FORMATPRICEPARM1 on its own as the offset of the digit it
	 * inspects when rounding.
	 */
	private static final int FORMATPRICEPARM1 = 3;
	private static final int FORMATPRICEPARM2 = 2;
	/**
	 * TAG
	 */
	private static final String TAG = "StringUtil";

	/**
	 * Shared by the proxy guard in each method; the anonymous input filters declare their own
	 * field of the same name and pass that one instead.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 判断是否为空（null、空串或"null"）
	 *
	 * @param str
	 * @return boolean
	 */
	public static boolean isEmpty(String str) {
		// When the proxy result has isSupported set, its boxed result is cast to the return type
		// and returned unchanged, so the null checks below never run on that path.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 38239, new Class[]{String.class }, boolean.class);
		if (proxyResult.isSupported) {
			 return  (Boolean) proxyResult.result;
		}
		else
		{
			// The literal text "null" also counts as empty here, which hasNotEmptyParam and
			// replaceNullStr do not do: isEmpty("null") is true, while hasNotEmptyParam("null") is
			// also true.
			return str == null || str.isEmpty() || str.equals("null");
		}
	}

	/**
	 * 判断所有参数是否不为空
	 *
	 * @param strings
	 * @return boolean
	 */
	public static boolean hasNotEmptyParam(String... strings) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{strings}, null, changeQuickRedirect, true, 38240, new Class[]{String[].class }, boolean.class);
		if (proxyResult.isSupported) {
			 return  (Boolean) proxyResult.result;
		}
		else
		{
			// TextUtils.isEmpty treats only null and "" as empty, so hasNotEmptyParam("a", "") is
			// false; a call with no arguments gets an empty array, skips the loop and returns
			// true.
			for (String string : strings) {
				if (TextUtils.isEmpty(string)) {
					return false;
				}
			}
			return true;
		}
	}


	/**
	 * Convert full-width characters to half-width characters.
	 *
	 * @param str
	 *            a string.
	 * @return the half-width string.
	 */
	public static String convertToDBC(String str) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 38241, new Class[]{String.class }, String.class);
		if (proxyResult.isSupported) {
			 return  (String) proxyResult.result;
		}
		else
		{
			// toCharArray gives a new array, so the loop rewrites chars in place without touching
			// str; a null str throws NullPointerException here.
			char c[] = str.toCharArray();
			int len = c.length;
			for (int i = 0; i < len; i++) {
				if (c[i] == 12288) {// 全角空格
					c[i] = (char) 32;
					continue;
				}

				// Both bounds are exclusive, so 65281 to 65374 map down to 33 to 126: full-width
				// 'Ａ' (65313) becomes 'A' (65), and 65280 and 65375 stay unchanged.
				if (c[i] > 65280 && c[i] < 65375) { // 全角与半角位移值
					c[i] = (char) (c[i] - 65248);
				}
			}
			return new String(c);
		}

	}

	/**
	 * 将给定的科学计数的字符串转换成普通的字符串
	 *
	 * @param str
	 *            科学计数的字符串
	 * @return 返回转换后的字符串
	 */
	public static String convertToNormal(String str) {
		// BigDecimal parses the exponent form exactly and toPlainString writes it without one:
		// "1.5E3" gives "1500" and "1E-3" gives "0.001"; text that is not a number throws
		// NumberFormatException.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 38242, new Class[]{String.class }, String.class);
		if (proxyResult.isSupported) {
			 return  (String) proxyResult.result;
		}
		else
			return new BigDecimal(str).toPlainString();
	}

	/**
	 * 去除所有特殊字符
	 *
	 * @param str
	 * @return String
	 */
	public static String delAllSpecialChar(String str) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 38243, new Class[]{String.class }, String.class);
		if (proxyResult.isSupported) {
			 return  (String) proxyResult.result;
		}
		else
		{
			// Each listed ASCII or full-width symbol is removed wherever it occurs; inner spaces
			// are kept, and only the ends are trimmed, so " a@b c! " becomes "ab c".
			String regEx = "[`~!@#$%^&*()+=|{}':;',//[//].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
			Pattern pattern = Pattern.compile(regEx);
			Matcher matcher = pattern.matcher(str);
			String point = matcher.replaceAll("").trim();
			return point;
		}
	}

	/**
	 * 去掉所有空格、\t、\n、\r等
	 *
	 * @param str
	 * @return String
	 */
	public static String delBlank(String str) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 38244, new Class[]{String.class }, String.class);
		if (proxyResult.isSupported) {
			 return  (String) proxyResult.result;
		}
		else
		{
			// The first alternative, \s*, already matches every run of whitespace, tabs and line
			// breaks included, so "a b\tc\n" becomes "abc".
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			String after = m.replaceAll("");
			return after;
		}
	}

	/**
	 * 格式化
	 *
	 * @param val
	 * @return String
	 */
	public static String formatDouble(String val) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{val}, null, changeQuickRedirect, true, 38245, new Class[]{String.class }, String.class);
		if (proxyResult.isSupported) {
			 return  (String) proxyResult.result;
		}
		else
		{
			// Null or "" gives "0.00"; otherwise the value is parsed and printed with at least one
			// integer digit and exactly two decimals, using DecimalFormat's default half-even
			// rounding: "3.14159" gives "3.14" and "2.5" gives "2.50". Text that does not parse
			// throws NumberFormatException.
			return TextUtils.isEmpty(val) ? "0.00" : new DecimalFormat("##0.00")
					.format(Double.parseDouble(val));
		}

	}


	/**
	 * 格式化
	 *
	 * @param val
	 * @return String
	 */
	public static String formatPrice(String val) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{val}, null, changeQuickRedirect, true, 38246, new Class[]{String.class }, String.class);
		if (proxyResult.isSupported) {
			 return  (String) proxyResult.result;
		}
		else
		{
			// Null or "" returns "0", and so does text that fails to parse, because priceDouble
			// then stays 0 after the error is logged.
			String priceStr = "0";
			if (val != null && !"".equals(val)) {
				double priceDouble = 0;
				try {
					priceDouble = Double.parseDouble(val);
				}catch (NumberFormatException e){
					SuningLog.e("error","java.lang.NumberFormatException");
				}
				// A value equal to zero keeps "0" rather than "0.00"; any other value is parsed a
				// second time and formatted, so "12.5" gives "12.50".
				if (priceDouble != 0) {
					priceStr = new DecimalFormat("##0.00").format(Double.parseDouble(val));
				}
			}
			return priceStr;
		}

	}

	public static String formatPrice2(String val) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{val}, null, changeQuickRedirect, true, 38247, new Class[]{String.class }, String.class);
		if (proxyResult.isSupported) {
			 return  (String) proxyResult.result;
		}
		else
		{
			// Unlike formatPrice, zero gives "0.00", and text that does not parse throws
			// NumberFormatException.
			String priceStr = "0";
			if (val != null && !"".equals(val)) {
				priceStr = new DecimalFormat("##0.00").format(Double.parseDouble(val));
			}
			return priceStr;
		}

	}

    public static String formatPrice3(String val) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{val}, null, changeQuickRedirect, true, 38248, new Class[]{String.class }, String.class);
        if (proxyResult.isSupported) {
			 return  (String) proxyResult.result;
		}
		else
		{
			// "##0" drops all decimals, rounding half to even: "12.5" gives "12" and "13.5" gives
			// "14"; any parse failure is caught and leaves "0".
			String priceStr = "0";
			try {
				if (val != null && !"".equals(val)) {
					priceStr = new DecimalFormat("##0").format(Double.parseDouble(val));
				}
			}catch (Exception e){
				e.printStackTrace();
			}

			return priceStr;
		}

    }

	/**
	 * 金额格式化
	 *
	 * @param amount
	 * @return
	 */
	public static String formatePrice(String amount) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{amount}, null, changeQuickRedirect, true, 38249, new Class[]{String.class }, String.class);
		if (proxyResult.isSupported) {
			 return  (String) proxyResult.result;
		}
		else
		{
			String strAmount = "0";
			// Null, "" and the text "null" are logged and give "0", so formatPriceString, which
			// throws on null or empty input, is never reached with them.
			if (amount == null || amount.length() < 1 || amount.equals("null")) {
				SuningLog.d(TAG, "Format Price String Error!");
			} else {
				strAmount = formatPriceString(amount, FORMATPRICEPARM1, FORMATPRICEPARM2, ',');
				// A minus sign is treated as a digit when grouping, so a negative amount can get a
				// comma right after it: "-123456" comes back as "-,123,456.00" and this step turns
				// it into "-123,456.00".
				if (strAmount.startsWith("-,")) {
					strAmount = strAmount.replace("-,", "-");
				}
			}
			return strAmount;
		}

	}

	/**
	 * 按格式规则转换金额
	 *
	 * @param amount
	 *            金额
	 * @param step
	 *            分割位数*小数位数前
	 * @param back
	 *            小数位数后
	 * @param comma
	 *            分割符
	 * @return
	 */
	public static String formatPriceString(String amount, int step, int back, char comma) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{amount,new Integer(step),new Integer(back),new Character(comma)}, null, changeQuickRedirect, true, 38250, new Class[]{String.class , int.class ,int.class ,char.class }, String.class);
		if (proxyResult.isSupported) {
			 return  (String) proxyResult.result;
		}
		else
		{
			// step must be positive, back non-negative and comma non-zero; otherwise, or with no
			// amount, a RuntimeException is thrown.
			if (amount == null || amount.length() < 1 || step <= 0 || back < 0 || comma <= 0) {
				throw new RuntimeException("Format Price String Error!");
			}
			StringBuffer buff = new StringBuffer();
			boolean signJam = true;
			// jamPoint is the index of the decimal point; when there is none it is set to the
			// length, so the whole string is treated as the integer part and signJam records that
			// no point was found.
			int jamPoint = amount.indexOf('.');
			if (jamPoint == -1) {
				signJam = false;
				jamPoint = amount.length();
			}
			// A positive outEnd means the integer part is longer than one group, so commas are
			// needed.
			int outEnd = jamPoint - step;
			int beginNum = 0;
			int endNum = 0;
			if (outEnd > 0) {
				// outEnd steps back past zero and is then moved forward one step, leaving the
				// length of the first group, from 1 to step. For "1234567.891" with step 3,
				// jamPoint is 7 and outEnd goes 4, 1, -2, then back to 1. The loop then writes
				// "1," and "234," and the line after it adds "567".
				while (outEnd > 0) {
					outEnd -= step;
				}
				beginNum = endNum;
				outEnd += step;
				while (outEnd < jamPoint) {
					endNum = outEnd;
					buff.append(amount.substring(beginNum, endNum)).append(comma);
					beginNum = endNum;
					outEnd += step;// 回归
				}
				buff.append(amount.substring(beginNum, jamPoint));
				// Decimals in this branch are copied up to back places, and shorter ones are
				// padded with zeros: "1234567.891" gives "1,234,567.89" and "1234.5" gives
				// "1,234.50". With back 0 nothing after the point is appended.
				if (signJam) {
					int inEnd = jamPoint + back;
					int inZero = amount.length() - 1;
					if (back != 0) {
						if (inEnd <= inZero) {
							buff.append(amount.substring(jamPoint, inEnd + 1));
						} else if (inEnd > inZero) {
							buff.append(amount.substring(jamPoint, inZero + 1));
							int zeroAbs = inEnd - inZero;
							for (int i = 0; i < zeroAbs; i++) {
								buff.append('0');
							}
						}
					}
				} else {
					// With no point, the point and back zeros are appended: "1234" gives
					// "1,234.00".
					if (back > 0) {
						buff.append('.');
						for (int i = 0; i < back; i++) {
							buff.append('0');
						}
					}
				}
			} else {
				// Here the integer part has no more than step characters, so no comma is written.
				if (signJam) {
					int inEnd = jamPoint + back;
					int inZero = amount.length() - 1;
					// With back 0, only the integer part is kept: "12.34" gives "12".
					if (back == 0) {

						buff.append(amount.substring(0, jamPoint));
					} else if (inEnd < inZero) {
						// There are more than back decimals. The digit FORMATPRICEPARM1 places
						// after the point is read; if it is 5 or more, 0.01 is added to the value
						// cut to back places, or subtracted for a minus sign. "12.345" gives
						// "12.35" and "1.234" gives "1.23". A non-digit in that place makes
						// parseInt throw.
						String inResult = amount.substring(jamPoint + FORMATPRICEPARM1,
								jamPoint + FORMATPRICEPARM1 + 1);
						if (Integer.parseInt(inResult) > 4) {
							buff.append(
									new BigDecimal(amount.substring(0, inEnd + 1)).add(new BigDecimal(amount.startsWith("-") ? "-0.01" : "0.01")).toString());
						} else {
							buff.append(amount.substring(0, inEnd + 1));
						}
					} else if (inEnd >= inZero) {
						// Up to back decimals are kept as they are, and shorter ones are padded
						// with zeros: "5.1" gives "5.10".
						buff.append(amount);
						int zeroAbs = inEnd - inZero;
						for (int i = 0; i < zeroAbs; i++) {
							buff.append('0');
						}
					}

				} else {
					if (back > 0) {
						// A value with no point gets the point and back zeros: "12" gives "12.00",
						// and with back 0 it is kept as it is.
						buff.append(amount).append('.');
						for (int i = 0; i < back; i++) {
							buff.append('0');
						}
					} else {
						buff.append(amount);
					}
				}
			}
			return buff.toString();
		}

	}


	/**
	 * 将【】！替换为英文符号，并去除『』
	 *
	 * @param content
	 * @return
	 */
	public static String filterSpecChineseChar(String content) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 38251, new Class[]{String.class }, String.class);
		if (proxyResult.isSupported) {
			 return  (String) proxyResult.result;
		}
		else
		{
			// 【, 】 and ！ become [, ] and !, then 『 and 』 are removed and the result is trimmed, so
			// "『标题』【新】！" becomes "标题[新]!"; a null content throws NullPointerException.
			String point = content.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!");// 替换【】！
			String regex = "[『』]";
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(point);
			point = matcher.replaceAll("").trim();
			return point;
		}
	}

	/**
	 * 纯号码：去除号码中的“-”、空格以及“+86”或“86”前缀
	 */
	public static String filterPurePhoneNumber(String userName) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userName}, null, changeQuickRedirect, true, 38252, new Class[]{String.class }, String.class);
		if (proxyResult.isSupported) {
			 return  (String) proxyResult.result;
		}
		else
		{
			// Null gives "". Hyphens and ASCII spaces are removed before the prefix check, and at
			// most one prefix is dropped, "+86" first: "+86 139-1234-5678" gives "13912345678".
			String pureNumber = "";
			if (userName != null) {
				pureNumber = userName.replaceAll("-", "").replace(" ", "");
				if (pureNumber.startsWith("+86")) {
					pureNumber = pureNumber.substring("+86".length());
				} else if (pureNumber.startsWith("86")) {
					pureNumber = pureNumber.substring("86".length());
				}
			}
			return pureNumber;
		}

	}

	/**
	 * 判断用户名 获取用户名类型
	 *
	 * @param userName
	 * @return
	 */
	public static String getAccountType(String userName) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userName}, null, changeQuickRedirect, true, 38253, new Class[]{String.class }, String.class);
		if (proxyResult.isSupported) {
			 return  (String) proxyResult.result;
		}
		else
		{
			// The order matters: an 11-digit value starting with 1 is classed by isPhone before
			// the 12-digit isCardNo check can see it, and any value that matches none of the three
			// gets the last code.
			if (isPhone(userName)) {
				return "138000000010";
			} else if (isEmail(userName)) {
				return "138000000020";
			} 
			 else if (isCardNo(userName)) {
				return "138000000050";
			}
			return "138000000040";
		}

	}

	/**
	 * 判断一个字符串中有多少个字符（中文按2个字符计算）
	 *
	 * @param content
	 * @return
	 */
	public static int getCharacterNum(String content) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 38254, new Class[]{String.class }, int.class);
		if (proxyResult.isSupported) {
			 return  (Integer) proxyResult.result;
		}
		else
		{
			// A char counted by getChineseNum adds one to the length, so it counts twice: "ab中"
			// gives 3 + 1 = 4. Null and "" give 0.
			return null == content || "".equals(content) ? 0 : (content.length() + getChineseNum(content));
		}
	}

	/**
	 * 返回一个字符串的中文字符个数
	 *
	 * @param cStr
	 * @return
	 */
	public static int getChineseNum(String cStr) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cStr}, null, changeQuickRedirect, true, 38255, new Class[]{String.class }, int.class);
		if (proxyResult.isSupported) {
			 return  (Integer) proxyResult.result;
		}
		else
		{
			int num = 0;
			char[] ch = cStr.toCharArray();
			for (int i = 0; i < ch.length; i++) {
				// Narrowing to byte keeps the low 8 bits and widening sign-extends them, so only
				// chars 0 to 127 come back unchanged: 'a' (97) is not counted, but 'é' (233) and
				// every CJK char are.
				if ((char) (byte) ch[i] != ch[i]) {
					num++;
				}
			}
			return num;
		}

	}

	/**
	 * 字符串转int型
	 *
	 * @param val
	 * @return
	 */
	public static int getIntFromStr(String val) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{val}, null, changeQuickRedirect, true, 38256, new Class[]{String.class }, int.class);
		if (proxyResult.isSupported) {
			 return  (Integer) proxyResult.result;
		}
		else
		{
			int retVal = 0;
			try {
				// Integer.valueOf(null) and out-of-range text such as "3000000000" throw
				// NumberFormatException, so both give 0 here.
				retVal = Integer.valueOf(val);
			} catch (java.lang.NumberFormatException e) {
				retVal = 0;
			}
			return retVal;
		}

	}

	/**
	 * 过滤特殊字符&
	 *
	 * @param pwd
	 * @return
	 */
	public static String filterPwdStr(String pwd) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pwd}, null, changeQuickRedirect, true, 38257, new Class[]{String.class }, String.class);
		if (proxyResult.isSupported) {
			 return  (String) proxyResult.result;
		}
		else
		{
			// replaceAll treats "&" as a plain regex character, so every occurrence is replaced:
			// "a&b&c" becomes "a<>b<>c". A null pwd throws NullPointerException.
			String point = pwd.replaceAll("&", "<>");// 使用<>替换&
			return point;
		}
	}

	/**
	 * 判断是否包含特殊符号
	 *
	 * @param content
	 * @return
	 */
	public static boolean isAddressHasSpecialChar(String content) {

		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 38258, new Class[]{String.class }, boolean.class);
		if (proxyResult.isSupported) {
			 return  (Boolean) proxyResult.result;
		}
		else
		{
			char[] chars = content.toCharArray();
			int length = chars.length;
			boolean flag = false;
			// This set leaves out @, #, parentheses, hyphen and underscore, so "Rm #5 (A)" gives
			// false while "No.5" gives true because of the dot.
			Pattern p = Pattern.compile("[`~!$%^&*+=|{}':;',\"\\[\\].<>/?~！￥%……&*——+|{}【】‘；：”“’。，、？\\\\]");
			// The loop does not break on a match, so it always scans the whole string; the flag
			// stays true once any single char matches.
			for (int i = 0; i < length; i++) {
				Matcher m = p.matcher(String.valueOf(chars[i]));
				if (m.matches()) {
					flag = true;
				}
			}
			return flag;
		}
	}


	public static boolean isBlank(String str) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 38259, new Class[]{String.class }, boolean.class);
		if (proxyResult.isSupported) {
			 return  (Boolean) proxyResult.result;
		}
		else
		{
			// Only space, tab, CR and LF count as blank; other whitespace, such as the full-width
			// space, makes the string non-blank.
			if (str == null || "".equals(str))
				return true;
			int stringLen = str.length();
			for (int i = 0; i < stringLen; i++) {
				char charAt = str.charAt(i);
				if (charAt != ' ' && charAt != '\t' && charAt != '\r' && charAt != '\n') {
					return false;
				}
			}
			return true;
		}
	}

	public static boolean isChineseChar(char ch) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Character(ch)}, null, changeQuickRedirect, true, 38260, new Class[]{char.class }, boolean.class);
		if (proxyResult.isSupported) {
			 return  (Boolean) proxyResult.result;
		}
		else
		{
			// Besides the three CJK ideograph blocks, the second test also accepts punctuation
			// blocks, so '，' (Halfwidth and Fullwidth Forms) and '—' (General Punctuation) both
			// count, while 'a' does not.
			Character.UnicodeBlock ub = Character.UnicodeBlock.of(ch);

			if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
					||

					ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
					||

					ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)

			{
				return true;
			} else
				/*
				 * 一般汉字 (位于 CJK Unified Ideographs)。 扩充A区:
				 * (位于 CJK Unified Ideographs Extension A)。
				 */
				if (ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
					||

					ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
					||

					ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
					||

					ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
					||

					ub == Character.UnicodeBlock.GENERAL_PUNCTUATION)

			/*
			 * 标点字符和其它字符 (可能包含一些中文) 常用标点: (位于 General Punctuation)。
			 * CJK(中,日,韩)的符号: (位于 CJK Symbols and Punctuation)。 全角 ASCII,
			 * 全角中英文标点, 半宽片假名, 半宽平假名, 半宽韩文字母: (位于 Halfwidth and Fullwidth Forms)
			 */
            {
                return true;
            }
			return false;
		}
	}

	/**
	 * 卡号判定(12位)
	 *
	 * @param value
	 * @return
	 */
	public static boolean isCardNo(String value) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 38261, new Class[]{String.class }, boolean.class);
		if (proxyResult.isSupported) {
			 return  (Boolean) proxyResult.result;
		}
		else
		{
			boolean isPhone = true;
			// The pattern accepts one or more digits; together with the length test, only exactly
			// 12 digits pass. "" fails the pattern, and a null value throws NullPointerException.
			Pattern p = Pattern.compile("^\\d+$");
			Matcher m = p.matcher(value);
			isPhone = m.matches();
			if (isPhone && value.length() == 12)
				return true;
			else
				return false;
		}
	}

	/**
	 * 判断是否含有双字节字符
	 *
	 * @param cs
	 * @return
	 */
	public static boolean isDoubleCharacter(String cs) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cs}, null, changeQuickRedirect, true, 38262, new Class[]{String.class }, boolean.class);
		if (proxyResult.isSupported) {
			 return  (Boolean) proxyResult.result;
		}
		else
		{
			// This finds any char above 255, a wider threshold than getChineseNum uses: "é" (233)
			// gives false here but is counted there.
			Matcher m = Pattern.compile("[^\\x00-\\xff]").matcher(cs);
			return m.find();
		}
	}

	/**
	 * 邮箱判定
	 *
	 * @param value
	 * @return
	 */
	public static boolean isEmail(String value) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 38263, new Class[]{String.class }, boolean.class);
		if (proxyResult.isSupported) {
			 return  (Boolean) proxyResult.result;
		}
		else
		{
			if (TextUtils.isEmpty(value)) {
				return false;
			} else {
				Pattern p = Pattern
						.compile("^[A-Za-z0-9]+([._\\-]*[A-Za-z0-9])*@([A-Za-z0-9]+[-A-Za-z0-9]*[A-Za-z0-9]+\\.){1,63}[A-Za-z0-9]+$");
				Matcher m = p.matcher(value);
				return m.matches();
			}
		}
	}

	/**
	 * 对邮箱信息进行加密处理
	 *
	 * @param emailInfo
	 *            邮箱
	 * @return 处理后的邮箱
	 */
	public static String setEmailSecret(String emailInfo) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{emailInfo}, null, changeQuickRedirect, true, 38264, new Class[]{String.class }, String.class);
		if (proxyResult.isSupported) {
			 return  (String) proxyResult.result;
		}
		else
		{
			String secretInfo;
			String replaceValue;
			int emailAtIndex;
			boolean isPhoneEmail = isEmail(emailInfo);

			// Only strings that isEmail accepts are masked, and anything else is returned as it
			// is. isEmail requires at least one char before '@', so emailAtIndex is at least 1.
			if (isPhoneEmail) {
				emailAtIndex = emailInfo.indexOf("@");
				// 只遮盖@前的部分，不影响域名
				if (emailAtIndex > 3) {
					replaceValue = "***";
					secretInfo = emailInfo.substring(0, 2) + replaceValue + emailInfo.substring(emailAtIndex - 1);
				} else if (emailAtIndex >= 2) {
					replaceValue = "***";
					secretInfo = emailInfo.substring(0, 1) + replaceValue + emailInfo.substring(emailAtIndex);
				} else {
					secretInfo = emailInfo;
				}
				emailInfo = secretInfo;
			}
			return emailInfo;
		}

	}

	/**
	 * 是否是16进制数字（始终返回true）
	 *
	 * @param value
	 * @return
	 */
	public static boolean isHexNumber(String value) {
		return true;
	}

	/**
	 * 身份证判定
	 *
	 * @param value
	 * @return
	 */
	public static boolean isIdentityId(String value) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 38265, new Class[]{String.class }, boolean.class);
		if (proxyResult.isSupported) {
			 return  (Boolean) proxyResult.result;
		}
		else
		{
			// Only the 18-char layout (17 digits, then a digit or 'X') and the birth date are
			// checked; the year, month and day are read from chars 6 to 13, for example "19900230"
			// fails on February 30. A lowercase 'x' fails, and a null value throws
			// NullPointerException.
			boolean result = value.matches("[0-9]{17}[0-9X]");
			if (result) {
				int year = Integer.parseInt(value.substring(6, 10));
				int month = Integer.parseInt(value.substring(10, 12));
				int date = Integer.parseInt(value.substring(12, 14));
				switch (month) {
					case JANUARY:
					case MARCH:
					case MAY:
					case JULY:
					case AUGUST:
					case OCTOBER:
					case DECEMBER:
						result = (date >= 1 && date <= 31);
						break;
					case APRIL:
					case JUNE:
					case SEPTEMBER:
					case NOVEMBER:
						result = (date >= 1 && date <= 30);
						break;
					case FEBRUARY:
						// Any year divisible by 4 allows February 29, including years divisible by
						// 100.
						result = date >= 1 && (year % 4 == 0 ? date <= 29 : date <= 28);
						break;
					default:
						result = false;
						break;
				}
			}
			return result;
		}
	}

	/**
	 * 数字判定
	 *
	 * @param value
	 * @return
	 */
	public static boolean isNumber(String value) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 38266, new Class[]{String.class }, boolean.class);
		if (proxyResult.isSupported) {
			 return  (Boolean) proxyResult.result;
		}
		else
		{
			// The pattern is "[0-9]*", so "" also counts as a number; signs, points and spaces
			// fail.
			Pattern p = Pattern.compile("[0-9]*");
			Matcher m = p.matcher(value);
			return m.matches();
		}
	}

	/**
	 * 手机号判定
	 *
	 * @param value
	 * @return
	 */
	public static boolean isPhone(String value) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 38267, new Class[]{String.class }, boolean.class);
		if (proxyResult.isSupported) {
			 return  (Boolean) proxyResult.result;
		}
		else
		{
			if (TextUtils.isEmpty(value)) {
				return false;
			} else {
				// matches() needs the whole value to be "1" followed by exactly ten digits, so 11
				// digits in all.
				Pattern p = Pattern.compile("1\\d{10}");
				Matcher m = p.matcher(value);
				return m.matches();
			}

		}
	}
	
	/**
	 * 手机号判定
	 *
	 * @param mobiles
	 * @return
	 */
	public static boolean isMobileNO(String mobiles) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mobiles}, null, changeQuickRedirect, true, 38268, new Class[]{String.class }, boolean.class);
		if (proxyResult.isSupported) {
			 return  (Boolean) proxyResult.result;
		}
		else
		{
			if (TextUtils.isEmpty(mobiles)) {
				return false;
			} else {
                // This is stricter than isPhone: the second digit must be 3, 5 or 8, so
                // "14812345678" passes isPhone but fails here.
                return mobiles.matches("[1][358]\\d{9}");
			}
		}

	}

	/**
	 * 语音服务手机号判定,手机号码中间的部分
	 *
	 * @param value
	 * @return
	 */
	public static boolean isPhoneAppointForm(String value) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 38269, new Class[]{String.class }, boolean.class);
		if (proxyResult.isSupported) {
			 return  (Boolean) proxyResult.result;
		}
		else
		{
			// Accepts partial input while a number is typed in 3-4-4 groups with single spaces:
			// "", "13", "138 0" and "138 0000 1234" pass, but "1380" without the space fails.
			Pattern firstpattern = Pattern.compile("\\d{0,3}");
			Pattern secondpattern = Pattern.compile("\\d{3} \\d{1,4}");
			Pattern thirdpattern = Pattern.compile("\\d{3} \\d{4} \\d{1,4}");

			boolean check = firstpattern.matcher(value).matches();
			if (!check) {
				check = secondpattern.matcher(value).matches();
			}
			if (!check) {
				check = thirdpattern.matcher(value).matches();
			}
			return check;
		}
	}
	
	/**
	 * 手机号判定,手机号码中间的部分
	 *
	 * @param value
	 * @return
	 */
	public static boolean isPhoneForm(String value) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 38270, new Class[]{String.class }, boolean.class);
		if (proxyResult.isSupported) {
			 return  (Boolean) proxyResult.result;
		}
		else
		{
			// Same staged check as isPhoneAppointForm, with hyphens instead of spaces:
			// "138-0000-12" passes.
			Pattern firstpattern = Pattern.compile("\\d{0,3}");
			Pattern secondpattern = Pattern.compile("\\d{3}-\\d{1,4}");
			Pattern thirdpattern = Pattern.compile("\\d{3}-\\d{4}-\\d{1,4}");

			boolean check = firstpattern.matcher(value).matches();
			if (!check) {
				check = secondpattern.matcher(value).matches();
			}
			if (!check) {
				check = thirdpattern.matcher(value).matches();
			}
			return check;
		}

	}

	/**
	 * 密码输入格式判定
	 *
	 * @param pwd
	 * @return
	 */
	public static boolean isPwdMatchRule(String pwd) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pwd}, null, changeQuickRedirect, true, 38271, new Class[]{String.class }, boolean.class);
		if (proxyResult.isSupported) {
			 return  (Boolean) proxyResult.result;
		}
		else
		{
			// charnum counts the kinds of char present: digits, ASCII letters and the listed
			// symbols, so it ranges from 0 to 3.
			boolean tf = true;
			int charnum = 0;
			Pattern p1 = Pattern.compile("\\d");
			Matcher m1 = p1.matcher(pwd);
			if (m1.find())
				charnum++;
			Pattern p2 = Pattern.compile("[a-zA-Z]");
			Matcher m2 = p2.matcher(pwd);
			if (m2.find())
				charnum++;
			int i, l = 0;
			char[] chars = pwd.toCharArray();
			int length = chars.length;
			// Each char is tested on its own; any char outside digits, ASCII letters and the
			// listed symbols, such as a space or a CJK char, sets l to 1.
			Pattern p = Pattern.compile("[-\\da-zA-Z`=\"\\[\\],./~!@#$%^&*()_+|:]+");
			for (i = 0; i < length; i++) {
				Matcher m = p.matcher(String.valueOf(chars[i]));
				if (!m.find())
					l = 1;
			}
			Pattern p3 = Pattern.compile("[-`=\"\\[\\],./~!@#$%^&*()_+|:]+");
			Matcher m3 = p3.matcher(pwd);
			if (m3.find())
				charnum++;
			// A password passes only when every char is allowed and at least two kinds appear:
			// "abc123" passes, "abcdef" fails, and "abc 123" fails on the space. Length is not
			// checked here.
			if ((l == 0) && charnum >= 2)
				tf = true;
			else
				tf = false;
			return tf;
		}

	}

	/**
	 * 字符串是否含有中文
	 *
	 * @param content
	 * @return
	 */
	public static boolean isStrObtainChinese(String content) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 38272, new Class[]{String.class }, boolean.class);
		if (proxyResult.isSupported) {
			 return  (Boolean) proxyResult.result;
		}
		else
		{
			// Returns true at the first char that isChineseChar accepts, so a string with only a
			// full-width comma counts; "" gives false.
			char[] ch = content.toCharArray();
			for (int j = 0; j < ch.length; j++) {
				boolean b = isChineseChar(ch[j]);
				if (b) {
					return true;
				}
			}
			return false;
		}

	}

	/**
	 * 字符串是否全是中文
	 *
	 * @param content
	 * @return
	 */
	public static boolean isStrAllChinese(String content) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 38273, new Class[]{String.class }, boolean.class);
		if (proxyResult.isSupported) {
			 return  (Boolean) proxyResult.result;
		}
		else
		{
			// The loop stops at the first char that is rejected; "" skips the loop and gives true,
			// the opposite of isStrObtainChinese.
			char[] ch = content.toCharArray();
			for (int j = 0; j < content.length(); j++) {
				boolean b = isChineseChar(ch[j]);
				if (!b) {
					return false;
				}
			}
			return true;
		}

	}

	/**
	 * 为空 or null 替换为0
	 * @param expressPrice
	 * @return
	 */
	public static String replaceNullStr(String expressPrice) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{expressPrice}, null, changeQuickRedirect, true, 38274, new Class[]{String.class }, String.class);
		if (proxyResult.isSupported) {
			 return  (String) proxyResult.result;
		}
		else
		{
			// Only null and "" become "0"; the text "null", which isEmpty treats as empty, is
			// returned unchanged.
			if ("".equals(expressPrice) || null == expressPrice) {
				expressPrice = "0";
			}
			return expressPrice;
		}

	}

    /**
     * 如果存在占位符，请使用 context.getString(res,...args)
     * @param context context
     * @param res 字符串资源id
     * @return
     */
	public static String getString(Context context, int res){
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context,new Integer(res)}, null, changeQuickRedirect, true, 38275, new Class[]{Context.class ,int.class }, String.class);
		if (proxyResult.isSupported) {
			 return  (String) proxyResult.result;
		}
		else
		{
			// Reads the resource as stored, without formatting; a null context throws
			// NullPointerException.
			return context.getResources().getString(res);
		}
	}

	/**
	 * 如果没有占位符,直接使用 context.getString(res)
	 * @param context
	 * @param res
	 * @param args
	 * @return
	 */
	public static String getString(Context context, int res, Object... args){
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context,new Integer(res),args}, null, changeQuickRedirect, true, 38276, new Class[]{Context.class ,int.class ,Object[].class }, String.class);
		if (proxyResult.isSupported) {
			 return  (String) proxyResult.result;
		}
		else
		{
			// The args fill the format placeholders in the resource string, as String.format
			// would.
			return context.getResources().getString(res, args);
		}
	}


	public static String[] getStringArray(Context context, int res)
	{
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context,new Integer(res)}, null, changeQuickRedirect, true, 38277, new Class[]{Context.class ,int.class }, String[].class);
		if (proxyResult.isSupported) {
			 return  (String[]) proxyResult.result;
		}
		else
		{
			// Returns the string-array resource for res; an unknown id makes Resources throw.
			return context.getResources().getStringArray(res);
		}
	}

	/**
	 * 当前版本名是否包含在putVerstionName中
	 * @param context
	 * @param putVerstionName
	 * @return
	 */
	public static boolean isCurVersionNameInArray(Context context, String[] putVerstionName)
	{
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context,putVerstionName}, null, changeQuickRedirect, true, 38278, new Class[]{Context.class ,String[].class }, boolean.class);
		if (proxyResult.isSupported) {
			 return  (Boolean) proxyResult.result;
		}
		else
		{
			// A null or empty list gives false without a PackageManager lookup; otherwise the
			// versionName of this app's own package is compared by equals against each entry.
			if ((putVerstionName != null) && (putVerstionName.length > 0)) {
				List localList = Arrays.asList(putVerstionName);
				try {
					String versionString = context.getPackageName();
					PackageManager packageManager = context.getPackageManager();
					PackageInfo packageInfo = packageManager.getPackageInfo(versionString, 0);
					return localList.contains(packageInfo.versionName);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
			return false;
		}
	}

	/**
	 * 将一个字符串转为int
	 *
	 * @param str
	 * 需要转换的字符串
	 */
	public static int parseIntByString(String str) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 38279, new Class[]{String.class }, int.class);
		if (proxyResult.isSupported) {
			 return  (Integer) proxyResult.result;
		}
		else
		{
			// Null or "" returns 0 at once; a parse failure is swallowed and also leaves 0, so "0"
			// and "abc" give the same result.
			int retValue = 0;
			if (TextUtils.isEmpty(str)) {
				return retValue;
			}

			try {
				retValue = Integer.parseInt(str);
			} catch (NumberFormatException e) {
			}
			return retValue;
		}
	}

	/**
	 * string 转换成 int
	 *
	 * @param value string
	 * @return int
	 */
	public static int stringToInt(String value, int defaultValue) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value,new Integer(defaultValue)}, null, changeQuickRedirect, true, 38280, new Class[]{String.class ,int.class }, int.class);
		if (proxyResult.isSupported) {
			 return  (Integer) proxyResult.result;
		}
		else
		{
			// The default is returned both for empty input and for text Integer.valueOf rejects,
			// such as "1.5" or "99999999999".
			int val = defaultValue;
			if (!TextUtils.isEmpty(value)) {
				try {
					val = Integer.valueOf(value);
				} catch (Exception e) {
				}
			}
			return val;
		}
	}


	/**
	 * string 转换成 double
	 *
	 * @param value string
	 * @return double
	 */
	public static double stringToDouble(String value) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 38281, new Class[]{String.class }, double.class);
		if (proxyResult.isSupported) {
			 return  (Double) proxyResult.result;
		}
		else
		{
			// Double.parseDouble trims surrounding whitespace and accepts forms such as "1e3" and
			// "NaN"; on a parse failure the stack trace is printed and 0.0 is returned.
			double val = 0.0D;
			if (!TextUtils.isEmpty(value)) {
				try {
					val = Double.parseDouble(value);
				} catch (Exception e) {
					e.printStackTrace();
					/* backup val is 0 */
				}
			}
			return val;
		}
	}

	/**
	 * string转换成 double
	 * @param value
	 * @return
	 */
	public static double stringToDouble(String value, double defaultValue) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value,new Double(defaultValue)}, null, changeQuickRedirect, true, 38282, new Class[]{String.class ,double.class }, double.class);
		if (proxyResult.isSupported) {
			 return  (Double) proxyResult.result;
		}
		else
		{
			// Same as the one-argument version, but with a caller-chosen fallback and without
			// printing the stack trace.
			double val = defaultValue;
			if (!TextUtils.isEmpty(value)) {
				try {
					val = Double.valueOf(value);
				} catch (Exception e) {
					val = defaultValue;
				}
			}
			return val;
		}
	}

	/**
	 * 根据正则表达式判断字符串的类型
	 *
	 * @param value    输入的字符串
	 * @param regStyle 正则表达式
	 * @return 如果输入的类型与正则表达式面定义的类型符合，返回true；否则返回false；
	 */
	public static boolean stringToType(String value, String regStyle) {

		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value,regStyle}, null, changeQuickRedirect, true, 38283, new Class[]{String.class ,String.class }, boolean.class);
		if (proxyResult.isSupported) {
			 return  (Boolean) proxyResult.result;
		}
		else
		{
			// Returns false if either string is null or ""; otherwise the whole value must match,
			// so ("cmwstps-07-0001", INVENTORY_REGULAR) gives true. A regStyle that does not
			// compile throws PatternSyntaxException.
			boolean flag = false;
			if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(regStyle)) {
				Pattern pattern = Pattern.compile(regStyle);
				Matcher matcher = pattern.matcher(value);
				flag = matcher.matches();
			}

			return flag;
		}

	}
	
	/**
	 * 取“|”之前的部分，为空时返回空串
	 *
	 * @param point
	 * @return
	 */
	public static String getTrickPoint(String point) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{point}, null, changeQuickRedirect, true, 38284, new Class[]{String.class }, String.class);
		if (proxyResult.isSupported) {
			 return  (String) proxyResult.result;
		}
		else
		{
			// split takes a regex, so the pipe is escaped; only the text before the first '|' is
			// kept: "a|b|c" gives "a" and "|b" gives "". Null or "" gives "".
			if (!TextUtils.isEmpty(point)) {
				if (point.contains("|")) {
					String[] split = point.split("\\|");
					point = split[0];
					SuningLog.d(TAG, "--point--" + point);
				}
			} else {
				point = "";
			}
			return point;
		}
	}

    //删除edittext输入框的表情符
    public static void setEtFilter(EditText... edit) {
		// A void method has no result to cast, so the guard only checks isSupported and returns
		// early.
		if (PatchProxy.proxy(new Object[]{edit}, null, changeQuickRedirect, true, 38285, new Class[]{EditText[].class }, void.class).isSupported) {
			return;
		}
		else
		{
			// A null array or a call with no fields does nothing; null entries are skipped in the
			// loop below.
			if(null == edit || edit.length == 0 ){
				return;
			}
			// One filter instance is built and installed on every given field.
			InputFilter emoji = new InputFilter() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
					PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source,new Integer(start),new Integer(end),dest,new Integer(dstart),new Integer(dend)}, this, changeQuickRedirect, false, 38288, new Class[]{CharSequence.class ,int.class ,int.class ,Spanned.class ,int.class ,int.class }, CharSequence.class);
					if (proxyResult.isSupported) {
						return  (CharSequence) proxyResult.result;
					}
					else
					{
						// The two surrogate ranges cover code points U+1F000 to U+1F7FF, and the
						// last range covers U+2600 to U+27FF.
						Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
								Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
						Matcher matcher = pattern.matcher(source);
						// Returning "" drops the whole inserted text, not just the matching char,
						// so pasting "hi😀" inserts nothing; returning null keeps the insertion as
						// typed.
						if (matcher.find()) {
							return "";
						}
						return null;
					}
				}
			};
			for(EditText ed : edit){
				if(null != ed){
					// setFilters replaces the field's whole filter list, so any length limit set
					// earlier, in layout or code, is lost.
					ed.setFilters(new InputFilter[]{emoji});
				}
			}
		}
	}

	
	//限制edittext输入框输入字符个数和表情符
		public static void setEtFilter(EditText edit,int emCount) {
			if (PatchProxy.proxy(new Object[]{edit,new Integer(emCount)}, null, changeQuickRedirect, true, 38286, new Class[]{EditText.class ,int.class }, void.class).isSupported) {
				return;
			}
			else
			{
				// Same emoji rule as the varargs overload; here it is paired with a length limit
				// of emCount chars.
				InputFilter emoji = new InputFilter() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
						PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source,new Integer(start),new Integer(end),dest,new Integer(dstart),new Integer(dend)}, this, changeQuickRedirect, false, 38289, new Class[]{CharSequence.class ,int.class ,int.class ,Spanned.class ,int.class ,int.class }, CharSequence.class);
						if (proxyResult.isSupported) {
							return  (CharSequence) proxyResult.result;
						}
						else
						{
							Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
									Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
							Matcher matcher = pattern.matcher(source);
							if (matcher.find()) {
								return "";
							}
							return null;
						}
					}
				};
				if(null != edit){
					// Filters run in array order, so LengthFilter trims the input to the space
					// left before the emoji filter sees it.
					edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(emCount),emoji});
				}
			}
		}


	/**
	 * 限制edittext输入字母数字汉字，其余的都必须禁止输入
	 */
	public static void setEtFilter2(EditText edit,int requestLength) {
		if (PatchProxy.proxy(new Object[]{edit,new Integer(requestLength)}, null, changeQuickRedirect, true, 38287, new Class[]{EditText.class ,int.class }, void.class).isSupported) {
			return;
		}
		else
		{
			InputFilter emoji = new InputFilter() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
					PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source,new Integer(start),new Integer(end),dest,new Integer(dstart),new Integer(dend)}, this, changeQuickRedirect, false, 38290, new Class[]{CharSequence.class ,int.class ,int.class ,Spanned.class ,int.class ,int.class }, CharSequence.class);
					if (proxyResult.isSupported) {
						return  (CharSequence) proxyResult.result;
					}
					else
					{
						// Any char other than an ASCII letter, a digit or U+4E00 to U+9FA5 rejects
						// the whole insertion, so typing a space or pasting "ab c" adds nothing.
						Pattern pattern = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5]",
								Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
						Matcher matcher = pattern.matcher(source);

						if (matcher.find()) {
							return "";
						}
						return null;
					}
				}
			};
			if(null != edit){
				// Installs the length cap before the character filter and replaces any filters
				// already set on the field; a null edit is ignored.
				edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(requestLength),emoji});
			}
		}
	}



}
