package com.mivaro.mobile.lsy.base.bean;

import java.io.Serializable;

/**
 * 描述：用户权限明细，随权限版本整体保存在本地
 */
public class PSCPermissionDetail implements Serializable {

    private static final long serialVersionUID = 1L;

}
