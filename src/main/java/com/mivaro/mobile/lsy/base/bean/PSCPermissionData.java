/*
 * Permission data: a version string and the list of function codes the role may use, both
 * getter-only and null until filled.
 */
package com.mivaro.mobile.lsy.base.bean;

import java.util.List;

/**
 * 描述：角色权限列表的应答数据：权限版本与角色可用的功能
 */
public class PSCPermissionData {

    private String roleAuthorityVersion;
    private List<PSCPermissionDetail> roleAuthorityList;

    public String getRoleAuthorityVersion() {
        return roleAuthorityVersion;
    }

    public List<PSCPermissionDetail> getRoleAuthorityList() {
        return roleAuthorityList;
    }
}
