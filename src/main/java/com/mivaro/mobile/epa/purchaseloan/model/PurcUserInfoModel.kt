/*
 * Takes a one-time copy of the account data exposed by an ExchangeRmdNumInterface when the model
 * is built. Later changes to the interface's values are not picked up. Because this is a data
 * class, equals and hashCode use only the constructor's exchangeRmdNumInterface, not the copied
 * fields. With a null interface every field keeps its null or false default.
 */
package com.mivaro.mobile.epa.purchaseloan.model

import com.mivaro.mobile.epa.exchangerandomnum.connector.ExchangeRmdNumInterface

data class PurcUserInfoModel(val exchangeRmdNumInterface: ExchangeRmdNumInterface? = null) {

    private var logonId: String? = null//登录主账号，邮箱或手机号等

    var accountNo: String? = null//账号或手机号

    var bindMobile: String? = null//绑定手机号

    var userName: String? = null//用户名

    private var userIconUrl: String? = null//用户头像

    private var idType: String? = null//证件类型

    var idNo: String? = null//证件号

    private var userInfoFull: Boolean = false//是否已经填写了真实姓名以及证件类型和号码

    private var completeInfo: Boolean = false

    var authFlagSimple: String? = null//实名认证类型

    private var authStatus: Boolean = false//授权签署

    var existsAdvanced: Boolean = false//是否是认证成功还是初级认证

    private var simplepwdStatus: String? = null//是否设置小额免密支付

    private var hasPayPwd: String? = null//是否设置支付密码

    private var simplepwdLock: Boolean = false//小额免密支付

    private var accountFreezeStatus: Boolean = false//账户是否进行挂失冻结

    private var limitLoginStatus: String? = null

    private var plicFlag: String? = null//是否有客户经理

    private var existRemainPic: Boolean = false

    private var openAuthCode: String? = null


    /**
     * Reads each getter once. Boolean fields come from the is-prefixed getters, for example
     * isUserInfoFull into userInfoFull. userIconURL and isExistRemainPIC map to differently cased
     * field names.
     */
    private fun bindInterface(erni: ExchangeRmdNumInterface?) {
        erni?.apply {
            this@PurcUserInfoModel.logonId = this.logonId
            this@PurcUserInfoModel.accountNo = this.accountNo
            this@PurcUserInfoModel.bindMobile = this.bindMobile
            this@PurcUserInfoModel.userName = this.userName
            this@PurcUserInfoModel.userIconUrl = this.userIconURL
            this@PurcUserInfoModel.idType = this.idType
            this@PurcUserInfoModel.idNo = this.idNo
            this@PurcUserInfoModel.userInfoFull = this.isUserInfoFull
            this@PurcUserInfoModel.completeInfo = this.isCompleteInfo
            this@PurcUserInfoModel.authFlagSimple = this.authFlagSimple
            this@PurcUserInfoModel.authStatus = this.isAuthStatus
            this@PurcUserInfoModel.existsAdvanced = this.isExistsAdvanced
            this@PurcUserInfoModel.simplepwdStatus = this.simplepwdStatus
            this@PurcUserInfoModel.hasPayPwd = this.hasPayPwd
            this@PurcUserInfoModel.simplepwdLock = this.isSimplepwdLock
            this@PurcUserInfoModel.accountFreezeStatus = this.isAccountFreezeStatus
            this@PurcUserInfoModel.limitLoginStatus = this.limitLoginStatus
            this@PurcUserInfoModel.plicFlag = this.plicFlag
            this@PurcUserInfoModel.existRemainPic = this.isExistRemainPIC
            this@PurcUserInfoModel.openAuthCode = this.openAuthCode
        }
    }

    /**
     * Must stay after the property declarations. Kotlin runs property initializers and init blocks
     * in source order, so if this sat above them, the = null and = false defaults would overwrite
     * the bound values.
     */
    init {
        bindInterface(exchangeRmdNumInterface)
    }
}
