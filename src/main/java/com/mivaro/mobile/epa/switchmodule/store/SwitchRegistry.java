/*
 * Keeps switch objects in three static maps keyed by switch key. dateCache holds SwitchDate beans,
 * dataCache holds SwitchData filled from SwitchResponse or from raw JSON, and moduleCache holds
 * the grouped beans of SwitchGroupResponse. The loaders are synchronized and create their map on
 * first use, merging new entries over old ones without ever removing any. The getters are not
 * synchronized and return null when the map is absent or empty or when the key is empty. Two
 * helpers derive the app channel name and the FTIS management host.
 */
package com.mivaro.mobile.epa.switchmodule.store;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.switchmodule.connector.SwitchData;
import com.mivaro.mobile.epa.switchmodule.connector.SwitchDate;
import com.mivaro.mobile.epa.switchmodule.model.ModuleSwitchBean;
import com.mivaro.mobile.epa.switchmodule.model.SwitchDateBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 开关相关信息存储类，getSwitchDate、getSwitchData、getModuleSwitch 均按key查询开关。
 */
public class SwitchRegistry {
	/**
	 * Each cache stays null until its loader first receives a non-empty map.
	 */
	private static Map<String, SwitchDate> dateCache;
	private static Map<String, SwitchData> dataCache;
	private static Map<String, SwitchData> moduleCache;
	
	/**
	 * 由key获取模块开关对象。
	 * @deprecated Deprecated
	 * @param key 模块开关对象标识
	 * @return SwitchDate
	 */
	@Deprecated
	public static SwitchDate getSwitchDate(String key) {
		if (dateCache != null && !dateCache.isEmpty() && !TextUtils.isEmpty(key)) {
			return dateCache.get(key);
		} else {
			return null;
		}
	}
	
	/**
	 * 获取App渠道号
	 *
	 * @param context 上下文
	 * @return App渠道号
	 */
	public static String getAppChannel(Context context) {
		String channel = null;
		if (context != null) {
			StringBuilder sb = new StringBuilder();
			// Example: package "com.mivaro.mobile.epa" gives "EPP_ANDROID" and any other package
			// gives "SN_ANDROID"; a null context gives null.
			final StringBuilder append = sb.append(!"com.mivaro.mobile.epa"
					.equals(context.getPackageName()) ?
					"SN" : "EPP");
			sb = append;
			append.append("_ANDROID");
			channel = sb.toString();
		}
		return channel;
	}

	/**
	 * 获取模块开关列表
	 * @deprecated Deprecated
	 * @return Map
	 */
	@Deprecated
	public static Map<String, SwitchDate> getSwitchDates() {
		// Returns the live cache itself, so changes made by the caller reach the registry; before
		// any load it returns a new empty map that is not stored.
		if (dateCache == null) {
			return new HashMap<>();
		} else {
			return dateCache;
		}
	}
	
	/**
	 * @deprecated Deprecated
	 * @param swtichs Map
	 */
	@Deprecated
	public static synchronized void loadSwitchDates(Map<String, JSONObject> swtichs) {
		if (swtichs != null && !swtichs.isEmpty()) {
			Map<String, JSONObject> d = new HashMap<>();
			d.putAll(swtichs);
			if (dateCache == null) {
				dateCache = new HashMap<>();
			}

			for (String key : d.keySet()) {
				JSONObject json = d.get(key);
				SwitchDateBean swit = new SwitchDateBean(json);
				// The map key replaces any key the bean read from its own JSON.
				swit.setModuleKey(key);
				dateCache.put(key, swit);
			}
		}
	}
	
	/**
	 * 由key获取服务开关对象
	 * @deprecated Deprecated
	 * @param key 开关对象标识
	 * @return SwitchData
	 */
	@Deprecated
	public static SwitchData getSwitchData(String key) {
		if (dataCache != null && !dataCache.isEmpty() && !TextUtils.isEmpty(key)) {
			return dataCache.get(key);
		} else {
			return null;
		}
	}


	/**
	 * 获取域名
	 *
	 * @return ftis域名
	 */
	public static String getFtisUrl() {
		return Environment_Config.getInstance()
				.getFTIS2Url(true, Environment_Config.FTIS2ServerName.mgmt);
	}
	
	/**
	 * 添加服务开关列表
	 * @deprecated Deprecated
	 * @param swtichs Map
	 */
	@Deprecated
	public static synchronized void addSwitchData(Map<String, SwitchData> swtichs) {
		if (swtichs != null && !swtichs.isEmpty()) {
			if (dataCache == null) {
				dataCache = new HashMap<>();
			}

			// An incoming object replaces any entry that already has the same key.
			dataCache.putAll(swtichs);
		}
	}
	
	/**
	 * 由key获取记录模块开关
	 *
	 * @param key 开关对象标识
	 * @return SwitchData
	 */
	public static SwitchData getModuleSwitch(String key) {
		if (moduleCache != null && !moduleCache.isEmpty() && !TextUtils.isEmpty(key)) {
			return moduleCache.get(key);
		} else {
			return null;
		}
	}
	
	/**
	 * 加载业务开关
	 * @deprecated Deprecated
	 * @param switches Map
	 */
	@Deprecated
	public static synchronized void loadModuleSwitches(Map<String, JSONObject> switches) {
		if (switches != null && !switches.isEmpty()) {
			Map<String, JSONObject> d = new HashMap<>();
			d.putAll(switches);
			// Fills dataCache, the same map that addSwitchData and getSwitchData use, not
			// moduleCache.
			if (dataCache == null) {
				dataCache = new HashMap<>();
			}

			for (String key : d.keySet()) {
				JSONObject json = d.get(key);
				ModuleSwitchBean swit = new ModuleSwitchBean(json);
				swit.setModuleKey(key);
				dataCache.put(key, swit);
			}
		}
	}
	
	/**
	 * 加载业务开关组，各组内的开关按其moduleKey存储
	 *
	 * @param switches 业务开关组
	 */
	public static synchronized void loadModuleGroups(Map<String, List<ModuleSwitchBean>> switches) {
		if (switches != null && !switches.isEmpty()) {
			Map<String, List<ModuleSwitchBean>> d = new HashMap<>();
			d.putAll(switches);
			if (moduleCache == null) {
				moduleCache = new HashMap<>();
			}

			for (String key : d.keySet()) {
				List<ModuleSwitchBean> group = d.get(key);

				for (ModuleSwitchBean swit : group) {
					// Indexed by each bean's own moduleKey, not by the group key. A bean without
					// "k" goes under the null key, and a key repeated across groups keeps the bean
					// from whichever group HashMap iterates last.
					moduleCache.put(swit.getModuleKey(), swit);
				}
			}
		}
	}
}
