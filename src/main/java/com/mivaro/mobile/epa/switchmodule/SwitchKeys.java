/*
 * Collects the string keys that name individual feature switches, grouped by the business areas in
 * the Chinese comments beside them. The class holds only public static final String constants and
 * no logic. A caller passes one of these values as the key to SwitchProxy.getSwitch,
 * getNewSwitchData or getSwitchData, which look it up in SwitchRegistry. Only the string value
 * matters at run time, so changing a value, rather than a constant name, changes which switch a
 * caller reads.
 */
package com.mivaro.mobile.epa.switchmodule;

/**
 * The class is not final and has an implicit public constructor, but nothing in it needs an
 * instance, so refer to the constants statically.
 */
public class SwitchKeys {
    //购票
    public static final String UNFREEZE = "unfreeze";//解冻金额购买接口点击跳转

   //财易贷
    public static final String WAYWARD_LOAN_CREDIT_SESAME_POINTS = "zhimaSwitch";//芝麻分和信用上报接口
    public static final String WAYWARD_LOAN_UPLOAD_PROTOCOL = "pdfUpload";//资信云网络合同
    public static final String WAYWARD_LOAN_CITY_GANG = "cityGang";//城市港
    public static final String WAYWARD_LOAN_PLATFORM_LOAN = "platformLoanSwitch";//平台贷
    public static final String WAYWARD_LOAN_UPLOAD_USER_CONTRACT = "uploadUserContract";//用户保密协议/信息获取和使用授权

    //个人中心
    public static final  String BSINSURANCE = "bsInsurance";//保险公司跳转开关

    //首页赋能
    public static final String CREDITS = "memberPoint";//积分

    /**
     * ONECARD (oneCard) and CITYCARD (cityCard, further down) are distinct keys even though both
     * comments describe a card, so each reads its own switch.
     */
    public static final  String ONECARD = "oneCard";//一卡通
    public static final  String CAMPUS = "schoolService";//校园服务
    public static final String COMMU = "commu";//小区物业

    public static final String WIDEBAND = "wideBand";//宽带
    public static final String TEL = "tel";//固话
    public static final String STOCK = "stock";//股票
    public static final String SN_BANK = "suningBank";//银行
    public static final String RXF = "rxf";//容信付
    public static final String FUNDMANAGER = "fundManager";//基金
    public static final String ELC = "elc";//电费
    public static final String GAS = "gas";//燃气费
    public static final String WATER = "water";//缴水费
    public static final String TRANSFER="transfer";//发起转账
    /**
     * Values mix camelCase, snake_case and leading capitals as they stand, for example
     * repayment_creditcard here and Face_rec, VirusNotify and homegrid_abtest below. Copy each
     * value exactly when using it as a lookup key.
     */
    public static final String REPAYMENT_CREDITCARD="repayment_creditcard";//信用卡还款
    public static final String INSURANCE="insurance";//保险

    public static final String RECOMMEND="recommend";//为您推荐

    public static final String PHONECHARGE="phoneCharge";//手机充值
    /**
     * The constant name is singular but the value is traintickets, so callers should use the
     * constant rather than retype the word.
     */
    public static final String TRAINTICKET="traintickets";//商旅服务
    public static final String APPLYING_CREDIT_CARD="applyingcreditcard";//易贷
    public static final String PRESNETCARD="prepaidcard";//代金券  礼包

    public static final String REALNAMEVERIFY="realNameVerify";//实名认证原生化

    public static final String LETV="letv_adver";//广告
    public static final String CITYCARD="cityCard";//城市一卡通
    public static final String EBOOK="eBook";//易联阅读包月
    public static final String EBUY_LOGON="egoAuthorLoginSwitch";//Pas开关
    public static final String QUICK_LOGON="qucikLoginSwitch";//混合登录
    public static final String NO_PWD_LOGON="noPwdLoginSwitch";//免密登录
    /**
     * FACE_LOGIN (faceLogin) and FACE_REC (Face_rec) are different keys despite their similar
     * names.
     */
    public static final String FACE_LOGIN = "faceLogin";
    public static final String GUIDE_FINGER = "guideFingerSwitch";
    public static final String SINGLE_CLICK_PAY = "singleClickPsySwitch";
    public static final String SET_PAY_PWD_DIALOG = "setPayPwdSwitch";
    public static final String FACE_REC = "Face_rec";//人脸识别
    public static final String USER_LEVEL = "user_level_ope";//全民拉新
    public static final String VIRUS_NOTIFY = "VirusNotify";//病毒通知
    public static final String FOREIGNREALAUTH = "ForeignRealAuth";//境外实名认证

    public static final String FINDLOGINPWD = "findLoginPwd";//忘记登陆密码重置
    /**
     * ModifyTel here and ModifyTelSource (CHANGE_BIND_MOBILE, further down) are separate keys, so
     * each reads its own switch.
     */
    public static final String MODIFYTEL = "ModifyTel";//绑定社保预留手机号修改
    public static final String HTML_STATIC_RESOURCE = "htmlCache";//H5静态资源缓存

    public static final String LIFE_FTIS2 = "lifeRechargeGateWay";//生活缴费迁移FTIS2

    public static final String HOME_GRID_ABTEST = "homegrid_abtest";//abtest
    //会员购
    public static final String CHANGECREDITPAY = "changeCreditPay";//会员购切换信用支付
    //千帆云支持显示与隐藏
    public static final String CLOUDTOKEN = "cloudToken";
    //营销
    public static final String SALE_NOTIFY = "pushPopUp";

    //石河子活动是否开启
    public static final  String CROWDFUNDING = "crowdfunding";

    //用户设置
    public static final  String USER_SET = "userSet";

    public static final  String STUDENT = "studentActivity";

    public static final String CLEAR_CACHE = "clearCache";
    public static final String HEAD_IMAGE_SET = "headImgSet";

    //游戏中心
    public static final  String GAMECENTER = "gameCenter";
    //注销账号
    public static final String ACCOUNT_CANCEL = "cancellAccount";

    //账号修改绑定手机号
    public static final String CHANGE_BIND_MOBILE="ModifyTelSource";

    //华为渠道开关
    public static final String QD_HUAWEI = "qd_zhihuiyun";

    //360渠道开关
    public static final String QD_360 = "qd_360";

    //腾讯渠道开关
    public static final String QD_TENCENT = "qd_tencent";

    //安智渠道开关
    public static final String QD_ANZHISC = "qd_anzhiSC";

    /** 自损口面对面补录 **/
    public static final String SELF_LIFT_LOSS = "Self_loss";

    //消息云
    public static final String MESSAGE_CLOUD = "messageCloud";

    //月账单
    public static final String MONTH_BILL = "monthBillSwitch";

    //支付SDK
    public static final String PAYSDK = "paySDK";

    /**
     * This last key has no comment of its own; new keys follow the same public static final String
     * pattern.
     */
    public static final String NEW_USER = "newUser";
}
