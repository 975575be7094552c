/*
 * Base response plus the permission data, null until filled.
 */
package com.mivaro.mobile.lsy.base.bean;

/**
 * 描述：角色权限列表的应答（getRoleAuthorityList）
 */
public class PSCPermissionResp extends BaseRespBean {

    private PSCPermissionData data;

    public PSCPermissionData getData() {
        return data;
    }
}
