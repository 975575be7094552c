/*
 * Builds display strings: a field-by-field dump for objects that keep Object's default toString,
 * and a spaced layout for mobile numbers. objectToString reflects over the class's own declared
 * fields and prints real values only for those whose type name is in the types array.
 * formatPhoneNumWithSpace relies on EditInputRuleUtil.isMobileNo to decide whether to insert
 * spaces at all.
 */
package com.mivaro.mobile.epa.kits.utils;

import android.text.TextUtils;

import java.lang.reflect.Field;

/**
 * 功能: 字符串的工具类
 */
public class StringUtil {

	/**
	 * 功能: 将对象转换成字符串显示, 类型不在types中的属性显示为"Object"
	 * 原理: 利用反射的特征获得类对象的每一个属性, 根据类型名称进行判断是否打印它们
	 * @param obj 要打印的对象
	 * @return 对象的字符串表示
	 */

	public static <T> String objectToString(T obj) {
		String temp = "Object{object is null}";

		//如果obj为null直接返回
		if (obj != null) {
			// Object's default toString is the class name, then "@", then a hash, so this prefix
			// shows that toString was not overridden.
			String top = obj.getClass().getName() + "@";
			//toString()未被重写时，通过反射拼接各字段
			if (obj.toString().startsWith(top)) {
				StringBuilder sb = new StringBuilder(obj.getClass().getSimpleName() + " { ");

				for (Field f : obj.getClass().getDeclaredFields()) {
					f.setAccessible(true);
					boolean bool = false;
					// Matches on the field's declared type name, so primitives and String qualify
					// while boxed types such as java.lang.Integer fall through and print as
					// "Object".
					for (String str : types) {
						if (f.getType().getName().equalsIgnoreCase(str)) {
							bool = true;
							Object t = null;
							try {
								t = f.get(obj);
							} catch (IllegalAccessException e) {
								sb.append(String.format("%s=%s, ", f.getName(), e == null ? "null" : e.toString()));
								break;
							} catch (Throwable th) {
								// t is still null when get fails this way, so the field is written
								// as "null".
								sb.append(String.format("%s=%s, ", f.getName(), t == null ? "null" : t.toString()));
								break;
							}
							sb.append(String.format("%s=%s, ", f.getName(), t == null ? "null" : t.toString()));
							break;
						}
					}
					//该字段在类型名称中不存在
					if (!bool) {
						sb.append(String.format("%s=%s, ", f.getName(), "Object"));
					}
				}
				// Swaps the final comma for " }" while the space after it stays; for example "Foo
				// { a=1, " becomes "Foo { a=1 } ".
				temp = sb.replace(sb.length() - 2, sb.length() - 1, " }").toString();
			} else {//toString()已被重写，直接调用
				temp = obj.toString();
			}
		}

		return temp;
	}

	//直接打印其值的类型名称
	private static final String[] types = {"int", "java.lang.String", "boolean", "char", "float",
			"double", "long", "short", "byte"};
	
	
	/**
	 * 格式化输出手机号码
	 * @param phoneNum 手机号码
	 * @return 以空格分隔的手机号码
	 */
	public static String formatPhoneNumWithSpace(String phoneNum) {
		if(TextUtils.isEmpty(phoneNum)) {
			return "";
		}
		if(phoneNum.startsWith("+86")){
			String number = phoneNum.substring(3);
			if(EditInputRuleUtil.isMobileNo(number)){
				StringBuilder builder = new StringBuilder(number);
				// The second insert counts the space already added, so "13812345678" becomes "138
				// 12345678" and then "138 1234 5678".
				builder.insert(3, " ");
				builder.insert(8, " ");
				// The prefix is put back with no space after it, giving "+86138 1234 5678".
				builder.insert(0, "+86");
				phoneNum = builder.toString();
			}
		}else if(EditInputRuleUtil.isMobileNo(phoneNum)) {
			StringBuilder builder = new StringBuilder(phoneNum);
			builder.insert(3, " ");
			builder.insert(8, " ");
			phoneNum = builder.toString();
		}
		
		return phoneNum;
	}
}
