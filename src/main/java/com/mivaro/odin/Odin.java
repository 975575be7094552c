/*
 * Static entry points that forward setup, validation, environment and build-type settings to
 * OdinUtil, and clearing of the locally stored value to DataUtil; the class keeps no state of its
 * own.
 */
package com.mivaro.odin;

import android.content.Context;

import com.mivaro.odin.utils.DataUtil;
import com.mivaro.odin.utils.OdinUtil;

/**
 * 设备识别对外接口类
 */
public class Odin {

	/**
	 * 初始化
	 */
	public static void init(Context context){
		OdinUtil.initOdin(context);
	}
	
	/**
	 * 验证
	 */
	public static void validate(Context context){
		OdinUtil.validateOdin(context);
	}
	/**
	 * 配置环境
	 */
	public static void setEnv(String env) {
		OdinUtil.setEnv(env);
	}
	/**
	 * 清除缓存的Odin
	 */
	public static void clearOdin(Context context) {
		DataUtil.clearLocalOdin(context);
	}

	/**
	 * 配置构建类型
	 */
	public static void setBuildType(String buildType){
		OdinUtil.setBuildType(buildType);

	}
}
