/*
 * Lists the role columns of the authority table; AuthorityManager uses each constant's name() as a
 * column name, and the string holds the role code tied to that column, with "null" marking the
 * boss columns.
 */
package com.mivaro.mobile.lsy.base.db;

/**
 * 如果Authority.db更新需要更新EmRolesColumn
 *
 */
public enum EmRolesColumn {

    visitor(""),//游客(未登录)
    boss("null"),//老板
    boss_authorised_shop_audit("null"),//老板和授权店铺审核中
    boss_authorised_shop_no_pass("null"),//老板和授权店铺未通过
    boss_authorised_shop_pass("null"),//老板和授权店铺通过（授权店铺）
    boss_franchisee_audit("null"),//老板和加盟者审核中
    boss_franchisee_no_pass("null"),//老板和加盟者未通过
    boss_franchisee_pass("null"),//老板和加盟者通过（加盟者）
    manager("1"),//渠道经理
    buyer("5"),//采购员
    finance("6");//财务

    private String role;

    EmRolesColumn(String role) {
        this.role = role;
    }

    public String getRole() {
        return role;
    }
}
