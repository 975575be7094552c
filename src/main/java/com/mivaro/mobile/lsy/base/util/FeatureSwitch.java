package com.mivaro.mobile.lsy.base.util;

import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.PSCPermissionDetail;

import java.util.List;

/**
 * 描述：功能权限：角色可用的功能编码（如 SHOPPING_CART、SUBMIT_ORDERS）。首页取到的角色权限列表放在
 * roleAuthorityList；还没取到时用账号服务里上次保存的列表。列表里有该编码，功能即开放。
 */
public final class FeatureSwitch {

    /** The role's functions as the home page last fetched them; null until then. */
    public static List<PSCPermissionDetail> roleAuthorityList;

    private FeatureSwitch() {
    }

    public static boolean hasPermission(String code) {
        List<PSCPermissionDetail> list = roleAuthorityList;
        if (list == null) {
            list = AppContext.getInstance().getUserService().getRoleAuthorityList();
        }
        if (list == null || code == null) {
            return false;
        }
        for (PSCPermissionDetail detail : list) {
            if (detail != null && code.equals(detail.getAuthorityCode())) {
                return true;
            }
        }
        return false;
    }

    /** Tells the user that the function is closed for the role. */
    public static void showClosedTip() {
        ToastUtil2.show(AppContext.getInstance().getContext(), R.string.lsy_base_function_closed);
    }

    /** Tells the user that the role has no permission for the function. */
    public static void showDisabledTip() {
        ToastUtil2.show(AppContext.getInstance().getContext(), R.string.lsy_base_permission_deny);
    }
}
