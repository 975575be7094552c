package com.mivaro.mobile.epa.purchaseloan.settings

//审批结果：最近申请结果
class ApproveItem {
    /**
     * All fields default to "", so keys missing from the JSON read as empty strings.
     */
    var approveStatus: String = ""//审批状态
    var approveType: String = ""//审批类型
    var lastApplyTime: String = ""//提交申请的时间
    var startAgainFlag: String = ""//是否重新申请标示
    var url: String = ""//跳转地址
}
