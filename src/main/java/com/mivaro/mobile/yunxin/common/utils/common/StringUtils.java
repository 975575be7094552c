/*
 * Static string helpers for equality, blank checks, lenient number parsing, display-width
 * counting, full-width to half-width conversion, pattern checks, truncation and price formatting.
 * They keep no state apart from the static changeQuickRedirect hook. Every method except
 * isNumber(int) consults that hook through PatchProxy before running its own body. The methods are
 * independent, except that formatePrice delegates to formatPriceString with three-digit grouping,
 * two decimals and a comma, then tidies the sign and empty output. The parsing helpers swallow
 * parse failures and return a fixed fallback instead of throwing.
 */
package com.mivaro.mobile.yunxin.common.utils.common;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串操作工具包
 * 
 */
public class StringUtils {

	private static final String TAG = "StringUtils";

	/**
	 * Group size for thousands separators that formatePrice passes to formatPriceString.
	 */
	private static final int FORMATPRICEPARM1 = 3;
	/**
	 * Number of decimal places that formatePrice asks for.
	 */
	private static final int FORMATPRICEPARM2 = 2;

	public static ChangeQuickRedirect changeQuickRedirect;


	public static boolean strEquals(String str1,String str2){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str1, str2}, null, changeQuickRedirect, true, 41329, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
		// Two nulls are equal; a null and a non-null are not, and str1.equals handles a null str2
		// by returning false.
		if(str1 == null){
			return(str2 == null);
		}

		return str1.equals(str2);
	}

	/**
	 * 判断字符串是否为空
	 * 
	 * @param str
	 * @return
	 */
	public static boolean strIsEmpty(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 41330, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
		// Input made only of whitespace counts as empty because trim strips it away.
		if (str == null || "".equals(str) || "".equals(str.trim())) {
			return true;
		}
		return false;
	}

	/**
	 * 获取字符串字节长度
	 * @param contentStr
	 * @return
	 */
	public static int getContentByteLength(String contentStr) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{contentStr}, null, changeQuickRedirect, true, 41331, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
		int length = 0;
		if(contentStr != null){
			try {
				// Counts bytes in GBK, where a Chinese character takes two bytes and ASCII takes
				// one; if the encoding fails, the length stays 0.
				length = contentStr.getBytes("GBK").length;
			} catch (Exception e) {
				SuningLog.e(TAG, "获取字符串字节出错：" + e);
			}
		}
		return length;
	}

	/**
	 * 格式化字符串为数字
	 * 
	 * @param str
	 * @return
	 */
	public static String formateNum(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 41332, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
		String result = "0";
		// The literal text "null" is treated like a missing value.
		if (str == null || str.length() < 1 || str.equals("null")) {
			result = "0";
			SuningLog.d(TAG, "Format Price String Error!");
		} else {
			try {
				// Parses as a double and then casts, which truncates toward zero: "12.9" gives
				// "12" and "-3.7" gives "-3"; unparseable text leaves "0".
				result = Integer.toString((int) Double.parseDouble(str));
			} catch (Exception e) {

			}
		}
		return result;
	}

	/**
	 * 解析字符串值为int型, 失败返回默认-1
	 *
	 * @param value
	 * @return
	 */
	public static int parseIntValue(String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 41333, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
		int result = -1;
		try {
			// Null or non-integer text, including "1.5", makes parseInt throw and leaves the -1
			// fallback.
			result = Integer.parseInt(value);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 解析字符串为Float型，失败返回值：-1
	 *
	 * @param value
	 * @return
	 */
	public static Float parseFloatValue(String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 41334, new Class[]{String.class}, Float.class);
        if (proxyResult.isSupported) {
            return (Float) proxyResult.result;
        }
		Float result = -1f;
		try {
			// Null or unparseable text leaves -1f; Float.parseFloat accepts surrounding whitespace
			// and exponent forms such as "1e3".
			result = Float.parseFloat(value);
		} catch (Exception e) {
		}
		return result;
	}


    /**
     * Functions:  验证 手机号码
     * @param str
     * @return boolean
     **/
    public static boolean isMobileNO(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 41335, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Requires exactly eleven digits starting with 1; matches() anchors the whole string, so
        // spaces or a "+86" prefix fail.
        return !TextUtils.isEmpty(str) && str.matches("[1][0-9]\\d{9}");
    }

    public static boolean isNumber(int ch) {
        // True for any value outside 65–90 ('A' to 'Z'), so lowercase letters and punctuation
        // return true as well as digits.
        return !((ch >= 65 && ch <= 90));
    }

	/**
	 * 解析字符串值为long型, 失败返回默认0
	 *
	 * @param value
	 * @return
	 */
	public static long parseLongValue(String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 41336, new Class[]{String.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
		long result = 0;
		// Null and empty return 0 early; other unparseable text, such as "12a" or a value outside
		// the long range, also yields 0.
		if(TextUtils.isEmpty(value)){
			return result;
		}
		try {
			result = Long.parseLong(value);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 全角转半角
	 *
	 * @param str
	 * @return
	 */
	public static String convertToDBC(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 41337, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
		// Precondition: str must not be null, since it is dereferenced with no check.
		char[] c = str.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// 12288 is the ideographic space U+3000, which is mapped to an ordinary space.
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			} else if (c[i] > 65280 && c[i] < 65375) {
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

	/** 去除空字符串 */
	public static String delBlank(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 41338, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Null and empty input come back unchanged; otherwise every whitespace character is
        // removed, including inner ones, so " a b\n" becomes "ab".
        return TextUtils.isEmpty(str) ? str : Pattern.compile("\\s*|\t|\r|\n").matcher(str).replaceAll("");
	}

	/**
	 * @Title: isBlank
	 * @Description: (判断字符串是否是一个空字符串)
	 * @param str
	 * @return boolean 返回类型
	 */
	public static boolean isBlank(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 41339, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
		if (str == null || "".equals(str)) {
			return true;
		}
		int len = str.length();
		// Only space, tab, CR and LF count as blank; any other char, including other Unicode
		// whitespace, returns false at once.
		for (int i = 0; i < len; i++) {
			switch (str.charAt(i)) {
			case ' ':
			case '\t':
			case '\r':
			case '\n':
				break;
			default:
				return false;
			}
		}
		return true;
	}

	/**
	 * 判断字符串是否为数字字符串
	 * 
	 * @param target
	 * @return
	 */
	public static boolean isNumber(String target) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect, true, 41340, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
		// "[0-9]*" also matches the empty string, so "" returns true; a null target makes matcher
		// throw.
		Pattern p = Pattern.compile("[0-9]*");
		Matcher m = p.matcher(target);
		return m.matches();
	}

	/**
	 * 格式价格保留小数点位数,默认是2位
	 * @param price
	 * @return
	 */
	public static String formatePrice(String price) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{price}, null, changeQuickRedirect, true, 41341, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
		String formatPrice = "";
		if (price == null || price.length() < 1 || price.equals("null")) {
			formatPrice = "0";
			SuningLog.d(TAG, "Format Price String Error!");
		} else {
			formatPrice = formatPriceString(price, FORMATPRICEPARM1, FORMATPRICEPARM2, ',');
			// A negative number whose integer digits are a multiple of three gets a separator
			// straight after the sign: "-100" comes back as "-,100.00", which is rewritten here to
			// "-100.00".
			if(formatPrice.startsWith("-,")){
				formatPrice = formatPrice.replace("-,", "-");
			}
			// formatPriceString returns "" when it rejects its arguments; that case falls back to
			// "0".
			if(TextUtils.isEmpty(formatPrice)){
				formatPrice="0";
			}
		}
		return formatPrice;
	}

	/**
	 * 格式化数字的精确的字符串.
	 * @param srcPrice
	 *            数字字符串.
	 * @param grouping3
	 *            代表千分位.
	 * @param grouping2
	 *            代表十进制小数位.
	 * @param split
	 *            代表千分位间隔.
	 * @return 格式化以后的字符串.
	 */
	public static String formatPriceString(String srcPrice, int grouping3, int grouping2, char split) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{srcPrice, new Integer(grouping3), new Integer(grouping2), new Character(split)}, null, changeQuickRedirect, true, 41342, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Character.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
		// 参数判断
		if (srcPrice == null || srcPrice.length() < 1 || grouping3 <= 0 || grouping2 < 0 || split <= 0) {
			return "";
		}

		StringBuffer sb = new StringBuffer();
		boolean hasPoint = false;
		int pointPosition = srcPrice.indexOf('.');
		if (pointPosition == -1) {
			pointPosition = srcPrice.length();
		} else {
			hasPoint = true;
		}

		// A positive value means the integer part, sign included, is longer than one group and
		// needs separators; otherwise the code after this block handles only the decimals.
		int formerGrouping = pointPosition - grouping3;
		if (formerGrouping > 0) {
			while (formerGrouping > 0) {
				formerGrouping = formerGrouping - grouping3;
			}

			// After the loop this holds the length of the leading group, from 1 to grouping3: for
			// "1234567" the steps are 7-3=4, 4-3=1, 1-3=-2, then +3 gives 1, so the first chunk is
			// "1".
			formerGrouping = formerGrouping + grouping3;
			int offsetBeg = 0;
			int offsetEnd = formerGrouping;
			// Emits each group followed by the separator until the next group would reach the
			// point; "1234567" gives "1,234," here, and "567" is appended after the loop.
			while (offsetEnd < pointPosition) {
				String pricePart = srcPrice.substring(offsetBeg, offsetEnd);
				sb.append(pricePart);
				sb.append(split);

				offsetBeg = offsetEnd;
				offsetEnd = offsetBeg + grouping3;
			}

			String pricePart = srcPrice.substring(offsetBeg, pointPosition);
			sb.append(pricePart);
			if (hasPoint) {
				offsetBeg = pointPosition;
				offsetEnd = offsetBeg + grouping2;
				int strlen = srcPrice.length() - 1;

				if (grouping2 == 0) {
					// 不保留小数位时不追加小数部分
				} else if (offsetEnd <= strlen) {
					// Keeps the point and grouping2 digits by cutting, not rounding: "1234.5678"
					// gives "1,234.56".
					String p = srcPrice.substring(offsetBeg, offsetEnd + 1);
					sb.append(p);
				} else if (offsetEnd > strlen) {
					String p = srcPrice.substring(offsetBeg, strlen + 1);
					sb.append(p);
					// Pads missing decimals with zeros, e.g. "1234.5" gives "1,234.50".
					for (int i = 0; i < (offsetEnd - strlen); ++i) {
						sb.append('0');
					}
				}
			} else {
				if (grouping2 > 0) {
					sb.append('.');
					for (int i = 0; i < grouping2; ++i) {
						sb.append('0');
					}
				}

			}
			return sb.toString();
		}

		// With a short integer part no separators are added, and in this path the decimals are
		// rounded rather than cut.
		if (hasPoint) {
			int offset = pointPosition + grouping2;
			int strlen = srcPrice.length() - 1;

			if (grouping2 == 0) {
				sb.append(srcPrice.substring(0, pointPosition));

			} else if (offset < strlen) {

				// Reads the third decimal digit and rounds half up by adding 0.01 to the
				// two-decimal prefix: "12.345" gives "12.35", and a leading minus makes the step
				// -0.01.
				int roundNum = Integer.parseInt(srcPrice.substring(pointPosition + 3, pointPosition + 4));
				if (roundNum > 4) {
					BigDecimal bigDecimal = new BigDecimal(srcPrice.substring(0, offset + 1));
					bigDecimal = bigDecimal.add(new BigDecimal(srcPrice.startsWith("-") ? "-0.01" : "0.01"));
					sb.append(bigDecimal.toString());
				} else {
					sb.append(srcPrice.substring(0, offset + 1));
				}
			} else if (offset >= strlen) {
				// A value with no more than grouping2 decimals is copied and padded: "12.3" gives
				// "12.30".
				sb.append(srcPrice);
				for (int i = 0; i < (offset - strlen); ++i) {
					sb.append('0');
				}
			}
		} else if (grouping2 > 0) {
			// With no point, appends a point and grouping2 zeros, e.g. "12" becomes "12.00".
			sb.append(srcPrice);
			sb.append('.');
			for (int i = 0; i < grouping2; ++i) {
				sb.append('0');
			}

		} else {
			sb.append(srcPrice);
		}
		return sb.toString();
	}

	/**
	 * <p>
	 * 是否都是数字
	 * </p>
	 * 
	 * @param input
	 * @return
	 */
	public static boolean isAllNumberic(String input) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 41343, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
		if (TextUtils.isEmpty(input)) {
			return false;
		}
		try {
			Pattern pattern = Pattern.compile("[0-9]+");
			Matcher matcher = pattern.matcher(input);
			// Calling find() and then comparing the match with the whole input requires one
			// unbroken run of ASCII digits, so "12a" fails.
			if (matcher.find() && input.equals(matcher.group())) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			SuningLog.e("isAllNumberic", "exception = " + e);
		}
		return false;
	}


	/**
	* :是否是 数字，字母，中文组成
	* @param str
	* @return
	*/
	public static boolean isNumAndEnAndCh(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 41344, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
		if (TextUtils.isEmpty(str)) {
			return false;
		}
		try {
			// Accepts only ASCII letters, digits and characters in U+4E00–U+9FA5; a space or
			// punctuation anywhere makes the result false.
			Pattern pattern = Pattern.compile("[a-zA-Z0-9\u4e00-\u9fa5]+");
			Matcher matcher = pattern.matcher(str);
			if (matcher.find() && str.equals(matcher.group())) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			SuningLog.e("isNumAndEnAndCh", "exception = " + e);
		}
		return false;
	}

	/**
	 *
	 * Functions:计算字符串长度，非ASCII字符长度为2，ASCII字符长度为1
	 * @param str
	 * @return int
	 **/
	public static int calStringCount(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 41345, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
		int strCount = 0;
		if(TextUtils.isEmpty(str)){
			return strCount;
		}
		try {
			for (int i = 0; i < str.length(); i++) {
				// Chars below 0x80 count 1 and all others count 2, so "ab中" gives 4; a
				// supplementary character counts 4 because it spans two chars.
				if (str.charAt(i) < 0x80) {
					strCount += 1;
				} else {
					strCount += 2;
				}
			}
		}catch (Exception e){

		}

		return strCount;
	}

	/**
	 * 超出最大长度时截断并追加省略号
	 * @param content
	 * @param maxlength
	 * @return
	 */
	public static String maxLength(String content,int maxlength){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content, new Integer(maxlength)}, null, changeQuickRedirect, true, 41346, new Class[]{String.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
		if(TextUtils.isEmpty(content)||maxlength==0){
			return "";
		}else{
			StringBuilder sb = new StringBuilder();
			if(content.length()>maxlength){
				// Keeps maxlength - 1 characters before the three dots: "abcdef" with 4 gives
				// "abc..."; text at or under the limit is returned whole.
				sb.append(content.substring(0, maxlength-1)).append("...");
			}else{
				sb.append(content);
			}
			return sb.toString();
		}
	}

	/**
	 * 判断是否包含中文
	 * @param content
	 * @return
	 */
	public static boolean isContainChinese(String content){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 41347, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
		// find() succeeds on a single character in U+4E00–U+9FA5 anywhere in the text.
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher m = p.matcher(content);
		if (m.find()) {
			return true;
		} else {
			return false;
		}
	}

}
