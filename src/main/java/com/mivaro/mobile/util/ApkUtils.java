/*
 * Queries packages through PackageManager and compares dotted version strings. Package lookups go
 * through getPackageInfo3, which logs any failure and returns null; the version getters then map
 * that null to "-1". compareVersion compares version strings numerically, part by part.
 */
package com.mivaro.mobile.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.List;

public class ApkUtils {
	/**
	 * 检查packagename所对应的APP是否安装在设备上
	 * */
	public static boolean isPackageInstalled(Context context, String packagName) {
		boolean newVerInstalled = false;
		// Flag 0 asks for no extra data. The scan runs linearly over every installed package and
		// stops at the first exact name match.
		List<PackageInfo> packageList = context.getPackageManager().getInstalledPackages(0);
		int pcount = packageList.size();
		for (int i = 0; i < pcount; i++) {
			PackageInfo pinfo = packageList.get(i);
			String pName = pinfo.applicationInfo.packageName;
			if (pName.equals(packagName)) {
				newVerInstalled = true;
				break;
			}
		}
		return newVerInstalled;
	}

	/**
	 * 获取版本号
	 * 
	 * @return 当前应用的版本号
	 */
	public static String getCurrentVersionName(Context context) {
		return getVersionNameByPackage(context, context.getPackageName());
	}

	/**
	 * 获取指定应用的版本号，获取不到时返回"-1"
	 */
	public static String getVersionNameByPackage(Context context, String packageName) {
		String versionName = null;
		// Null or empty package names skip the lookup and yield "-1".
		if (packageName == null || "".equals(packageName)) {
			versionName = "-1";
		} else {
			PackageInfo pi = getPackageInfo3(context, packageName);
			versionName = pi != null ? pi.versionName : "-1";
		}

		return versionName;
	}

	/**
	 * 
	 * getPackageInfo 使用包管理器获取包信息 优点 ： 最全 缺点 ： 开销大
	 * 
	 * @param packageName 包名
	 * @return PackageInfo 包信息，获取失败时为null
	 */
	public static PackageInfo getPackageInfo3(Context context, String packageName) {
		PackageInfo retPackageInfo = null;
		try {
			PackageManager pm = context.getPackageManager();
			// Any exception is logged and leaves the result null, including NameNotFoundException
			// for a package that is not installed.
			retPackageInfo = pm.getPackageInfo(packageName, 0);
		} catch (Exception e) {
			SuningLog.e("APKUtils", e);
		}
		return retPackageInfo;
	}

	/**
	 * 比较两个版本号：1 表示version1较大，-1 表示version2较大，0 表示相同，-2 表示参数为空或无法解析
	 */
	public static int compareVersion(String version1, String version2) {

		// Returns -2 for empty input and 0 for identical strings. Otherwise it compares dotted
		// parts as integers and returns 1 or -1.
		int rs = 1;
		if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
			rs = -2;
		} else {
			if (version1.equals(version2)) {
				rs = 0;
			} else {
				int diffNum = 0;
				try {
					String[] v1 = version1.split("\\.");
					String[] v2 = version2.split("\\.");
					// Only the shared leading parts are compared pairwise, as numbers: for "1.10"
					// vs "1.9", 10-9=1, so the result is 1.
					int vLenth = v1.length <= v2.length ? v1.length : v2.length;
                    int i = 0;
					for ( ; i<vLenth;i++){
						diffNum = Integer.parseInt(v1[i])-Integer.parseInt(v2[i]);
						if (diffNum!=0){
							break;
						}
					}
					if (diffNum==0){
						for (int j=i;j<v1.length;j++){
							if (Integer.parseInt(v1[j])>0){
								rs = 1;
								return rs;
							}
						}
						for (;i<v2.length;i++){
							if (Integer.parseInt(v2[i])>0){
								rs = -1;
								return rs;
							}
						}
						rs = 0;
						return rs;
					}
					rs = diffNum>0? 1:-1;
				} catch (Exception e) {
					SuningLog.e("ApkUtil",e);
					rs = -2;
				}

			}
		}
		return rs;
	}

}
