/*
 * Pads short labels to the width of six characters, and formats review counts as short text.
 * formatStr inserts a filler character between each pair of characters. formatText then shrinks
 * the fillers and makes them transparent, so the padded label lines up with six-character labels.
 * formatText relies on formatStr storing the original length in the shared static textLength.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * 将不够对齐的文字，用空格的方式进行对齐，显示
 */

public class AlignedTextUtils {

	private static int textLength = 0; // 文本的长度
	private static SpannableString spannableString; // 文本内容
	private static double multiple = 0; // 比重
	
	/**
	 * 对文本中的空格进行设置，满足6位对齐方式
	 * 
	 * @param text
	 *            要设置的文本
	 *            
	 */
	public static String formatStr(String text) {
		if (TextUtils.isEmpty(text)) {
			return "";
		}

		textLength = text.length();
		if (textLength >= 6) {
			return text;
		} else {
			StringBuilder sb = new StringBuilder(text);
			// Walking backwards keeps the earlier insert positions valid: for "abcd" the loop
			// inserts at 3, 2 and 1, giving "a正b正c正d", so n characters become 2n-1.
			for (int i = textLength-1; i > 0 ; i--) {
				sb.insert(i, "正");
			}
			return sb.toString();
		}
	}
	
	
	/**
	 * 格式化文字，填充字符设为透明并按文字个数调整大小
	 * @param text
	 * @return
	 */
	public static SpannableString formatText(String text) {
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		text = formatStr(text);
		// The filled text is longer than six only when the original had four or five characters;
		// every other input returns null here.
		if(text.length() <= 6 || textLength >= 6){
			return null;
		}
		
		// 设置空格的大小
		spannableString = new SpannableString(text);
		// The multiple makes the fillers make up the missing width. Four characters plus three
		// fillers at 2/3 give six widths, and five characters plus four fillers at 0.25 also give
		// six.
		switch (textLength) {
		case 2:
			multiple = 4;
			break;
		case 3:
			multiple = 1.5;
			break;
		case 4:
			multiple = 2.0 / 3;
			break;
		case 5:
			multiple = 0.25;
			break;

		default:
			break;
		}
		// Fillers sit at every odd index, because formatStr alternates original characters and
		// fillers.
		for (int i = 1; i < text.length(); i += 2) {
			// 设置当前空格占比多少
			spannableString.setSpan(new RelativeSizeSpan((float) multiple), i,
					i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			// 把空格的默认色，改为透明色
			spannableString.setSpan(new ForegroundColorSpan(Color.TRANSPARENT),
					i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		return spannableString;
	}
	
	/**
	 * 将商品评价格式化为x万+条评价的格式
	 * @param value
	 * @return
	 */
	public static String formatEval(int value) {
		
		String result = "";
		// Counts are rounded down: 123456 gives 10万+, 12345 gives 1.2万+, 345 gives 300+ and 45
		// gives 40+. Anything below 10, negatives included, is shown unchanged.
		if (value >= 100000) {// 10W以上
			result = (value / 100000) + "0万+";
		} else if (value >= 10000 && value < 100000) {// 大于1W
			result = (value / 10000) + "."
					+ ((value - (value / 10000) * 10000) / 1000) + "万+";
		} else if (value >= 100 && value < 10000) {// 大于100
			result = (value / 100) + "00+";
		} else if (value >= 10 && value < 100) {
			result = (value / 10) + "0+";
		}else{
			result = value + "";
		}
		result = result + "条评价";
		return result;
	}

}
