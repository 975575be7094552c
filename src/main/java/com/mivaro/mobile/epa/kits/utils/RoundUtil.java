package com.mivaro.mobile.epa.kits.utils;

/**
 * 功能: 圆形工具类
 */
public class RoundUtil {

	/**
	 * 功能: 判断当前坐标是否在圆形内部.
	 * 原理: 求当前点与圆心的距离d, 小于半径r时在圆内部,
	 *      与圆边界重叠的情况不算在内部
	 */
	public static boolean checkInRound(float x, float y, float r, float cx, float cy){
		// Points exactly on the boundary give d equal to r and count as outside.
		double d = Math.sqrt((x - cx)*(x - cx) + (y - cy)*(y - cy));
		
		if(d < r){
			return true;
		}else{
			return false;
		}
	}
	
}
