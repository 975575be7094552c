/*
 * Maps each user role to the role code string that getRole() returns.
 */
package com.mivaro.mobile.psc.common.authority.constant;

public enum EmRolesColumn {

    /** 未登录时角色为空 */
    visitor(""),

    /** 无角色 */
    boss("null"),
    /** 自营店铺待审核 */
    boss_authorised_shop_audit("null"),
    /** 自营店铺未通过 */
    boss_authorised_shop_no_pass("null"),
    /** 自营店铺已通过 */
    boss_authorised_shop_pass("null"),
    /** 加盟店待审核 */
    boss_franchisee_audit("null"),
    /** 加盟店未通过 */
    boss_franchisee_no_pass("null"),
    /** 加盟店已通过 */
    boss_franchisee_pass("null"),

    /** 管理员 */
    manager("1"),
    /** 采购 */
    buyer("5"),
    /** 财务 */
    finance("6"),;

    /**
     * Codes are not unique: the seven boss constants all hold the literal four-letter string
     * "null", not a Java null, so one code can't be mapped back to one of them.
     */
    private String role;

    private EmRolesColumn(String role) {
        this.role = role;
    }

    public String getRole() {
        return role;
    }
}
