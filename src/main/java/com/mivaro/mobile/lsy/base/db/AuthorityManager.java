/*
 * Decides whether the current user may use a feature by turning their role codes into column names
 * and querying a SQLite table that is copied from the app's assets. init sets the database path
 * and, while the stored version is below 1, replaces any existing file with the bundled asset.
 * checkAuthority reads user type, id and role codes from the service bridge and builds a cache
 * key. Only on a cache miss does it map roles to columns and ask AuthorityQuery. Every answer,
 * denials included, stays in a static map.
 */
package com.mivaro.mobile.lsy.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.service.setting.SwitchHelper;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.util.EmptyUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 权限类。
 *
 */
public class AuthorityManager {

    /**
     * Set true only after a successful asset copy; when the stored version is already 1 or more,
     * init skips the copy and this stays false, so each database query calls init again, which
     * then only rebuilds the path.
     */
    private static boolean initialized = false;
    private static String dbPath;

    /**
     * Keyed by user type + feature name + user id; nothing in this class removes entries, so a
     * cached answer holds until the process ends.
     */
    private static Map<String, Boolean> authorityCache = new HashMap<>();

    public static void init(Context ctx) {
        // Must be set before any query, because AuthorityQuery opens whatever path is held here.
        dbPath = "data/data/" + ctx.getPackageName() + "/databases/PSCAuthorityDb.db";
        if (SwitchHelper.getAuthorityDbVersion() < 1)
            copyDatabaseIfNeeded(ctx);
    }

    /**
     * 创建数据库，并且进行初始化
     *
     * @param ctx 上下文
     */
    private static void copyDatabaseIfNeeded(Context ctx) {
        File dbFile = new File(dbPath);
        // Removing the old file first means the copy writes into a fresh file; on API 16 and later
        // deleteDatabase also removes the journal files beside it.
        if (dbFile.exists())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                SQLiteDatabase.deleteDatabase(dbFile);
            } else {
                dbFile.delete();
            }
        // Version 1 is recorded only when the copy succeeds, so a failed copy is tried again on
        // the next init.
        if (!copyAssetsToDb(ctx, "PSCAuthorityDb.db")) {
            SuningLog.e("PSCAuthorityDb.db copy failed");
            initialized = false;
        } else {
            initialized = true;
            SwitchHelper.setAuthorityDbVersion(1);
        }
    }

    /**
     * 拷贝指定文件到指定目录下
     *
     * @param ctx        上下文
     * @param assetsName assets中的文件名
     * @return 是否拷贝成功
     */
    private static boolean copyAssetsToDb(Context ctx, String assetsName) {
        boolean copied = false;

        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        String dirPath = "data/data/" + ctx.getPackageName() + "/databases/";
        try {
            File dir = new File(dirPath);
            // The databases directory may not exist yet on a fresh install, and FileOutputStream
            // cannot create missing parent directories.
            if (!dir.exists())
                dir.mkdirs();

            bis = new BufferedInputStream(ctx.getAssets().open(assetsName));
            bos = new BufferedOutputStream(new FileOutputStream(dbPath));

            byte[] buffer = new byte[2048];
            int length;
            // Copies in 2048-byte chunks until read returns -1 at the end of the asset.
            while ((length = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }

            bos.flush();
            // Reached only after every write and the flush, so any IOException leaves the result
            // false.
            copied = true;
        } catch (IOException e) {
            SuningLog.e("copyAssetsToDB: ", e);
        } finally {
            if (null != bis) {
                try {
                    bis.close();
                } catch (IOException e) {
                    SuningLog.e("copyAssetsToDB: ", e);
                } finally {
                    // 输入流关闭失败时也要关闭输出流
                    if (null != bos) {
                        try {
                            bos.close();
                        } catch (IOException e) {
                            SuningLog.e("copyAssetsToDB: ", e);
                        }
                    }
                }
            }
        }
        return copied;
    }


    /**
     * 权限验证
     *
     * @param emFunctionType 权限对应的功能
     * @return 是否有权限
     * @see EmFunctionType
     */
    public static boolean checkAuthority(Context ctx, EmFunctionType emFunctionType) {
        String userType = BridgeHub.getInstance().getServiceBridge().getUserInfo().getUserType();
        return checkAuthorityForUserType(ctx, emFunctionType, userType);
    }

    private static boolean checkAuthorityForUserType(Context ctx, EmFunctionType emFunctionType, String userType) {
        // For user type "1", f_shop_search and user id "u9" the key is "1f_shop_searchu9", so the
        // same user under another type gets a separate entry.
        String key = userType + emFunctionType.toString() + BridgeHub.getInstance().getServiceBridge().getUserInfo().getUserId();
        SuningLog.e("getAuthorityFromDb 1->emFunctionType:" + emFunctionType + ";userType:" + userType + ";key:" + key);
        boolean result = true;
        if (authorityCache.containsKey(key)) {
            SuningLog.e("getAuthorityFromDb mAuthorityChache 2->" + authorityCache.get(key));
            result = authorityCache.get(key);
        } else {
            // When no role columns come back, access is denied without opening the database.
            String[] roles = getRoleColumns(userType);
            if (EmptyUtils.isNotNull(roles) && roles.length > 0) {
                int dbResult = queryAuthorityDb(ctx, roles, emFunctionType.name());
                result = (1 == dbResult) ? true : false;
            } else {
                result = false;
            }
            authorityCache.put(key, result);
            SuningLog.e("getAuthorityFromDb result 3->" + result);
        }
        return result;
    }

    /***
     * 获取用户类型对应的Roles
     *
     * @return 角色列名
     */
    private static String[] getRoleColumns(String userType) {
        String rolesStr = BridgeHub.getInstance().getServiceBridge().getUserInfo().getRoleCode();
        SuningLog.e("getAuthorityFromDb roles 2 ->" + rolesStr);
        // Role codes arrive comma-separated: "1,5" yields manager and buyer columns. Each code
        // adds one column, so "4,7" gives visitor twice.
        String[] roles = rolesStr.split(",");
        List<String> rolesColumnList = new ArrayList<>();
        if (!EmptyUtils.isNotNull(roles) || roles.length <= 0) {
            rolesColumnList.add(EmRolesColumn.visitor.name());
        } else {
            for (int i = 0; i < roles.length; i++) {
                switch (roles[i]) {
                    case "4"://权限等同于游客
                        rolesColumnList.add(EmRolesColumn.visitor.name());
                        break;
                    case "7"://权限等同于游客
                        rolesColumnList.add(EmRolesColumn.visitor.name());
                        break;
                    case "1"://渠道经理
                        rolesColumnList.add(EmRolesColumn.manager.name());
                        break;
                    case "5"://采购员
                        rolesColumnList.add(EmRolesColumn.buyer.name());
                        break;
                    case "6"://财务
                        rolesColumnList.add(EmRolesColumn.finance.name());
                        break;
                    //已登陆，没有角色，根据身份判断，老板和加盟商
                    case "null":
                        if ("1".equals(userType)) {
                            rolesColumnList.add(EmRolesColumn.boss_franchisee_pass.name());//加盟商通过后的权限配置
                        } else if ("2".equals(userType)) {
                            rolesColumnList.add(EmRolesColumn.boss_authorised_shop_pass.name());//授权店铺老板审批通过后的权限配置
                        } else {
                            rolesColumnList.add(EmRolesColumn.visitor.name());//其他身份等同游客的权限
                        }
                        break;
                    // An unknown code still adds a column, with visitor rights, instead of being
                    // dropped.
                    default:
                        rolesColumnList.add(EmRolesColumn.visitor.name());
                        break;
                }
            }
        }
        return rolesColumnList.toArray(new String[rolesColumnList.size()]);
    }

    /***
     * 查库，比对权限。
     *
     * @param ctx          上下文
     * @param roleColumns  角色列名
     * @param functionType 功能类型
     * @return 1有权限，0无权限
     */
    private static int queryAuthorityDb(Context ctx, String[] roleColumns, String functionType) {
        // Ensures dbPath is set even if init was never called, since the query needs it.
        if (!initialized) {
            init(ctx);
        }
        AuthorityQuery authorityQuery = new AuthorityQuery(dbPath);
        return authorityQuery.queryAuthority(functionType, roleColumns);
    }
}
