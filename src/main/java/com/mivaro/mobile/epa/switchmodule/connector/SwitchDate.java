package com.mivaro.mobile.epa.switchmodule.connector;

/**
 * 应用内的模块开关数据结构。
 */
public interface SwitchDate {
	/**
	 * 获取关联的数据。
	 * @return 关联的数据字符串
	 */
	String getModuleData();

	/**
	 * 业务描述。
	 * @return 关联的描述字符串
	 */
	String getModuleDesc();

	/**
	 * 此服务的标识符
	 * @return 服务标识
	 */
	String getModuleKey();

	/**
	 * 服务的运行状态，如open或close。
	 * @return 状态字符串
	 */
	String getModuleStatus();

	/**
	 * 如果服务有与之对应的URL地址，通过这个方法返回URL字符串。
	 * @return URL地址字符串
	 */
	String getModuleURL();
}
