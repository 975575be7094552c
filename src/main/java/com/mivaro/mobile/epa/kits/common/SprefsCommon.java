/*
 * Wraps one private SharedPreferences file named "common" with typed getters and setters for
 * app-wide settings: login and auto-login flags, a first-run guide flag, cached grid and
 * home-floor strings, wallpaper choice, location and campus selection, red-dot badges and a few
 * counters. Each setter opens its own Editor, writes one key and calls commit, so every write is
 * synchronous and independent of the others. Each getter supplies its own default when the key is
 * absent. A getter and its setter stay paired only because they spell the same key. The two
 * generic methods at the end read and write any key by value type.
 */
package com.mivaro.mobile.epa.kits.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

@Deprecated
public class SprefsCommon {
	/**
	 * Used only to open the preference file in the constructor. Every instance opened with the
	 * same file name sees the same stored values, because Android caches SharedPreferences per
	 * name within a process.
	 */
	private Context mContext;
	private SharedPreferences mSharedPreferences;
	
	/**
	 * Name of the preference file; renaming it would leave every value stored under the old name
	 * unreachable.
	 */
	private static final String COMMON = "common";

	private static final String MOBILE_PWD_REDDOT = "mobile_pwd_reddot";//手机登录密码小红点
	private static final String PAY_SETTING_REDDOT = "pay_setting_reddot";//支付限额小红点

	public static final String QR_CODE_PAY_AUTH_ID = "QR_CODE_PAY_AUTH_ID";
	/**
	 * Instance field, not static. It is the default for getWallPaperPosition, so 100 is returned
	 * until setWallPaperPosition stores another value.
	 */
	public final int GRIDVIEW_POSITION = 100;
	
	private static final String HOME_FLOOR_VERSION = "home_floor_version";
	private static final String HOME_FLOOR_DATA = "home_floor_data";
	
	private static final String PWD_MANAGER_REDDOT = "pwd_manager_reddot";//密码管理小红点
	
	/**
	 * mContext must be non-null because getSharedPreferences is called on it at once; MODE_PRIVATE
	 * keeps the file readable only by this app.
	 */
	public SprefsCommon(Context mContext) {
		this.mContext = mContext;
		mSharedPreferences = this.mContext.getSharedPreferences(COMMON, Context.MODE_PRIVATE);
	}

	public boolean getAutoLogon() {
		return mSharedPreferences.getBoolean("isAutoLogon", true);
	}
	
	/**
	 * Returns true until setGuideMain has been called once, because the default is true and that
	 * setter can only store false.
	 */
	public  boolean getGuideMain() {
		return mSharedPreferences.getBoolean("isfirstmain", true);
	}

	public int getOrderSelePosition(){
		return mSharedPreferences.getInt("OrderSelectedPosition",0);
	}
	private static final String PHONE_CHARGE_MONEY="phone_charge_money";
	
	public String getPhoneChargeMoney() {
		// The amount is stored as a string, and "5000" is returned when nothing has been stored.
		return mSharedPreferences.getString(PHONE_CHARGE_MONEY, "5000");
	}
	
	
	public  void setGridViewData(String gridViewData) {
		Editor editor = mSharedPreferences.edit();
		editor.putString("gridViewData", gridViewData);
		// commit writes to disk on the calling thread, and its boolean result is ignored here, so
		// a failed write goes unreported; every setter below follows the same pattern.
		editor.commit();
	}
	
	public  void setHomeGridViewData(String gridViewData) {
		Editor editor = mSharedPreferences.edit();
		editor.putString("homeGridViewData", gridViewData);
		editor.commit();
	}
	


	public  String getGridViewData() {
		return mSharedPreferences.getString("gridViewData", "");
	}
	
	public  String getHomeGridViewData() {
		return mSharedPreferences.getString("homeGridViewData", "");
	}
	public String getSharedPreLoginName() {
		return mSharedPreferences.getString("loginName", "");
	}

	public boolean getSharedPreTeleBookOn() {
		return mSharedPreferences.getBoolean("teleBookOn", false);
	}
	public String getWallPaperPath(){
		return mSharedPreferences.getString("WallPaperpath", "");
	}
	
	public int getWallPaperPosition(){
		return mSharedPreferences.getInt("WallPaperposition", GRIDVIEW_POSITION);
	}
	
	public int getDownLoadLottery(){
		return mSharedPreferences.getInt("DownLoadLottery",0);
	}

	public void setAutoLogon(boolean isAutoLogon) {
		Editor editor = mSharedPreferences.edit();
		editor.putBoolean("isAutoLogon", isAutoLogon);
		editor.commit();
	}
	
	/**
	 * Takes no argument and always stores false; only setSprefsValue("isfirstmain", true) can set
	 * the flag back.
	 */
	public void setGuideMain() {
		Editor editor = mSharedPreferences.edit();
		editor.putBoolean("isfirstmain", false);
		editor.commit();
	}
	public void setOrderSelePosition(int posiiton){
		Editor editor = mSharedPreferences.edit();
		editor.putInt("OrderSelectedPosition", posiiton);
		editor.commit();
	}
	
	public void setPhoneChargeMoney(String money) {
		Editor editor = mSharedPreferences.edit();
		editor.putString(PHONE_CHARGE_MONEY, money);
		editor.commit();
	}
	


	public void setSharedPreLoginName(String loginName) {
		Editor editor = mSharedPreferences.edit();
		editor.putString("loginName", loginName);
		editor.commit();
	}

	public void setSharedPreTeleBookOn(boolean teleBookOn) {
		Editor editor = mSharedPreferences.edit();
		editor.putBoolean("teleBookOn", teleBookOn);
		editor.commit();
	}
	
	public void setWallPaperPath(String wallpapterPath) {
		Editor editor = mSharedPreferences.edit();
		editor.putString("WallPaperpath", wallpapterPath);
		editor.commit();
	}
	
	public void setWallPaperPosition(int position) {
		Editor editor = mSharedPreferences.edit();
		editor.putInt("WallPaperposition", position);
		editor.commit();
	}
	
	public void setDownLoadLottery(int isDownLoad) {
		Editor editor = mSharedPreferences.edit();
		editor.putInt("DownLoadLottery", isDownLoad);
		editor.commit();
	}
	
	public void setCampusArea(String camparea){
		Editor editor = mSharedPreferences.edit();
		editor.putString("camparea", camparea);
		editor.commit();
	}
	
	public void setCampusName(String campName){
		Editor editor = mSharedPreferences.edit();
		editor.putString("schoolName", campName);
		editor.commit();
	}
	
	public String getCampusArea(){
		// Both campus getters fall back to fixed non-empty names when nothing is stored, unlike
		// the city and province getters. setCampusName and getCampName share the key "schoolName".
		return mSharedPreferences.getString("camparea", "南京");
	}
	
	public String getCampName(){
		return mSharedPreferences.getString("schoolName", "南京师范大学");
	}
	
	//通讯录
	public void setPhoneBookOpen(boolean isOpen){
		Editor editor = mSharedPreferences.edit();
		editor.putBoolean("phonebook", isOpen);
		editor.commit();
	}
	public boolean getPhoneBookState(){
		return mSharedPreferences.getBoolean("phonebook", false);
	}
	
	public boolean getHasHistoryRecordOfCampus(){
		return mSharedPreferences.getBoolean("hasRecord", false);
		
	}
	
	public void setHistoryState(boolean hasRecord){
		Editor editor = mSharedPreferences.edit();
		editor.putBoolean("hasRecord", hasRecord);
		editor.commit();
	}

	public void setCurrentCity(String city){
		Editor editor = mSharedPreferences.edit();
		editor.putString("currentCity", city);
		editor.commit();
	}
	
	public String getCurrentCity(){
		return mSharedPreferences.getString("currentCity", "");
	}
	
	public void setCurrentProvince(String province){
		Editor editor = mSharedPreferences.edit();
		editor.putString("currentProvince", province);
		editor.commit();
	}
	
	public String getCurrentProvince(){
		return mSharedPreferences.getString("currentProvince", "");
	}
	
	/**
	 * Returns a boxed Long that defaults to 0 when no location time has been stored.
	 */
	public Long getLocationDate() {
		return mSharedPreferences.getLong("LocationDate", 0);
	}
	
	/**
	 * date is unboxed for putLong, so a null argument throws NullPointerException and nothing is
	 * committed.
	 */
	public void setLocationDate(Long date) {
		Editor editor = mSharedPreferences.edit();
		editor.putLong("LocationDate", date);
		editor.commit();
	}
	
	public String getCurrentCityCode(){
		// Unlike the city and province getters, this default is a fixed non-empty string, so an
		// unset code is detected by comparing with that string, not by an empty check.
		return mSharedPreferences.getString("CurrentCityCode", "aeromiss");
	}
	
	public void setCurrentCityCode(String cityCode){
		Editor editor = mSharedPreferences.edit();
		editor.putString("CurrentCityCode", cityCode);
		editor.commit();
	}

	public void setAdvShow(boolean isAdvShow){
		Editor editor = mSharedPreferences.edit();
		editor.putBoolean("isAdvShow", isAdvShow);
		editor.commit();
	}
	
	public boolean getAdvShow(){
		// Ads show by default: the flag reads true until setAdvShow(false) is stored.
		return mSharedPreferences.getBoolean("isAdvShow", true);
		
	}
	
	/**
	 * 密码管理小红点
	 */
	public boolean getPwdManagerRedDot() {
		// All three red-dot flags default to false, so no badge shows until its setter stores
		// true.
		return mSharedPreferences.getBoolean(PWD_MANAGER_REDDOT, false);
	}
	
	/**
	 * 密码管理置小红点
	 */
	public void setPwdManagerRedDot(boolean showRedDot) {
		Editor editor = mSharedPreferences.edit();
		editor.putBoolean(PWD_MANAGER_REDDOT, showRedDot);
		editor.commit();
	}
	
	/**
	 * 支付限额小红点
	 */
	public boolean getPaySettingRedDot() {
		return mSharedPreferences.getBoolean(PAY_SETTING_REDDOT, false);
	}
	
	/**
	 * 支付限额置小红点
	 */
	public void setPaySettingRedDot(boolean showRedDot) {
		Editor editor = mSharedPreferences.edit();
		editor.putBoolean(PAY_SETTING_REDDOT, showRedDot);
		editor.commit();
	}
	
	/**
	 * 手机登录密码小红点
	 */
	public boolean getMobilePwdRedDot() {
		return mSharedPreferences.getBoolean(MOBILE_PWD_REDDOT, false);
	}
	
	/**
	 * 手机登录密码置小红点
	 */
	public void setMobilePwdRedDot(boolean showRedDot) {
		Editor editor = mSharedPreferences.edit();
		editor.putBoolean(MOBILE_PWD_REDDOT, showRedDot);
		editor.commit();
	}

	public int getHomeFloorVersion() {
		// -1 means no version has been stored. The version and the floor data are saved in
		// separate commits, so they can disagree if only one setter runs.
		return mSharedPreferences.getInt(HOME_FLOOR_VERSION, -1);
	}

	public void setHomeFloorVersion(int version) {
		Editor editor = mSharedPreferences.edit();
		editor.putInt(HOME_FLOOR_VERSION, version);
		editor.commit();
	}
	

	public String getHomeFloorData() {
		return mSharedPreferences.getString(HOME_FLOOR_DATA, "");
	}
	
	public void setHomeFloorData(String data) {
		Editor editor = mSharedPreferences.edit();
		editor.putString(HOME_FLOOR_DATA, data);
		editor.commit();
	}

    /**
     * Only Boolean, String and Integer values are written. Any other type, including null, matches
     * no branch, so commit then saves nothing for the key. For example,
     * setSprefsValue("isAdvShow", Boolean.FALSE) has the same effect as setAdvShow(false).
     */
    public void setSprefsValue(String key,Object o){
        Editor editor = mSharedPreferences.edit();
        if(o instanceof Boolean){
            editor.putBoolean(key, (Boolean) o);
        }else if(o instanceof String){
            editor.putString(key, (String) o);
        }else if(o instanceof Integer){
            editor.putInt(key, (Integer) o);
        }
        editor.commit();
    }

    /**
     * A Boolean default reads a boolean and an Integer default reads an int. Every other default
     * is cast to String. A null default reads a string.
     */
    public <T>Object getSprefsValue(String key,T defaultValue) {
        // A key must be read with the type it was written with. Reading "WallPaperposition" with
        // the default 100 returns an Integer, but a default of "100" calls getString on an int
        // value, and SharedPreferences throws ClassCastException.
        if(defaultValue instanceof Boolean){
            return mSharedPreferences.getBoolean(key,(Boolean)defaultValue);
        }else if(defaultValue instanceof Integer){
            return mSharedPreferences.getInt(key,(Integer)defaultValue);
        }else{
            return mSharedPreferences.getString(key,(String)defaultValue);
        }
    }
	
}
