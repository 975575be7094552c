/*
 * Holds one function code; serializable with a fixed version so a saved list reads back after
 * compatible class changes.
 */
package com.mivaro.mobile.lsy.base.bean;

import java.io.Serializable;

/**
 * 描述：用户权限明细，随权限版本整体保存在本地：角色可用的一项功能的编码（如 SHOPPING_CART）
 */
public class PSCPermissionDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private String authorityCode;

    public String getAuthorityCode() {
        return authorityCode;
    }

    public void setAuthorityCode(String authorityCode) {
        this.authorityCode = authorityCode;
    }
}
