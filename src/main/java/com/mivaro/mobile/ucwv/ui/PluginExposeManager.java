/*
 * Holds process-wide web view settings: a list of plugin models, a map of jump activity names and
 * a custom user agent. The collections and the UA live in static fields, so every caller sees the
 * same data whichever instance it holds. The setters replace contents only when given a non-null,
 * non-empty value, and the getters return the live collections rather than copies.
 */
package com.mivaro.mobile.ucwv.ui;

import com.mivaro.mobile.ucwv.model.PluginExposeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PluginExposeManager {

	private static PluginExposeManager instance;

	/**
	 * Static and final, so its contents are shared process-wide and replaced in place, never
	 * reassigned.
	 */
	private static final List<PluginExposeModel> lstPluginCls = new ArrayList<PluginExposeModel>();
	/**
	 * 参与跳转的Activities
	 */
	private static final HashMap<String, String> mapJumpActivities = new HashMap<String, String>();

	/**需要跳转到ShareActivity时使用的标识*/
	public static final String KEY_JUMP_TO_SHARE = "ucwv_jump_to_ShareActivity";

	/**
	 * Empty until setSelfishUA is called.
	 */
	private static String selfishUA = "";

	private PluginExposeManager(){
	}

	/**
	 * Lazily creates one shared instance. There is no locking, so first calls from two threads
	 * could each build one.
	 */
	public static PluginExposeManager newInstance(){
		if(instance == null)
			instance = new PluginExposeManager();
		return instance;
	}

	/**
	 * A null or empty list leaves the previous models in place rather than clearing them.
	 */
	public void setPluginClazzes(List<PluginExposeModel> models){
		if(models != null && models.size() > 0){
			lstPluginCls.clear();
			lstPluginCls.addAll(models);
		}
	}

	public List<PluginExposeModel> getPluginClazzes(){
		return lstPluginCls;
	}

	/**
	 * A null or empty map keeps the current entries.
	 */
	public void setJumpActivitiesName(HashMap<String, String> options){
		if(options != null && options.size() > 0) {
			mapJumpActivities.clear();
			mapJumpActivities.putAll(options);
		}
	}

	/**
	 * Returns the live map, so changes made by a caller also change this shared state.
	 */
	public HashMap<String, String> getJumpActivitiesNames(){
		return mapJumpActivities;
	}

	public static String getSelfishUA() {
		return selfishUA;
	}

	/**
	 * 设置自定义UA
	 * @param selfishUA
	 */
	public static void setSelfishUA(String selfishUA) {
        PluginExposeManager.selfishUA = selfishUA;
	}
}
