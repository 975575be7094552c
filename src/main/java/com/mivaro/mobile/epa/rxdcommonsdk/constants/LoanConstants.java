/*
 * Holds the loan module's codes as private static strings, plus a few ints and booleans, and
 * exposes a subset through instance getters on the single INSTANCE. Most values are short
 * zero-padded codes such as '01' or '02', grouped by the switch, status or result they belong to,
 * so many groups share identical text. Callers read a value by calling a getter on INSTANCE, and
 * the private constructor blocks any other instance. Static fields are set in declaration order,
 * and INSTANCE is built first, but its constructor reads nothing, so getters called after class
 * initialization see the assigned values.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.constants;

/**
 * 借款模块常量池
 */
public final class LoanConstants {

    /**
     * Created before the fields below are assigned; this does no harm because getters read the
     * fields at call time, not at construction.
     */
    public static final LoanConstants INSTANCE = new LoanConstants();

    private LoanConstants() {
    }

    /**
     * Codes are strings compared as exact text, so a leading zero counts: '01' and '1' are
     * different values and equals will not match them.
     */
    private static final String code01 = "01";
    private static final String code02 = "02";

    private static final String optionCode01 = "01";
    private static final String optionCode02 = "02";
    private static final String optionCode03 = "03";
    private static final String optionCode04 = "04";

    private static final String yes = "Y";
    private static final String no = "N";

    /**
     * Mode codes reuse '01' to '04', the same text as the option codes above, so a value alone
     * does not show which set it came from.
     */
    private static final String modeCode01 = "01";
    private static final String modeCode02 = "02";
    private static final String modeCode03 = "03";
    private static final String modeCode04 = "04";

    // 流程标识
    private static final String waywardLoan = "waywardLoan";
    private static final String platformLoan = "platformLoan";
    private static final String cityLoan = "cityLoan";
    private static final String fromEntrance = "fromEntrance";
    private static final String fromOpen = "fromOpen";
    private static final String fromGetCredit = "fromGetCredit";
    private static final String fromIndividualCenter = "fromIndividualCenter";

    // 状态码
    private static final String statusCode00 = "00";
    private static final String statusCode01 = "01";
    private static final String statusCode02 = "02";

    /**
     * Single-digit codes, unlike the two-digit ones around them; '1' here and code01's '01' are
     * distinct strings.
     */
    private static final String code1 = "1";
    private static final String code2 = "2";
    private static final String code3 = "3";
    private static final String code4 = "4";
    private static final String code5 = "5";
    private static final String code6 = "6";

    // 风控结果码
    private static final String riskResultCode01 = "01";
    private static final String riskResultCode02 = "02";

    private static final String resultCode01 = "01";
    private static final String resultCode02 = "02";

    // 支付结果码
    private static final String payResultCode16 = "16";
    /**
     * The pay result codes are listed as 16, 15, 21; nothing iterates over them, so only the text
     * of each value matters.
     */
    private static final String payResultCode15 = "15";
    private static final String payResultCode21 = "21";

    // 调查函开关
    private static final String surveySwitch01 = "01";
    private static final String surveySwitch02 = "02";

    // 坐标开关
    private static final String locationSwitch01 = "01";
    private static final String locationSwitch02 = "02";

    // 芝麻认证开关
    private static final String zhimaAuthSwitch01 = "01";
    private static final String zhimaAuthSwitch02 = "02";

    // 银行卡开关
    private static final String bankCardSwitch01 = "01";
    private static final String bankCardSwitch02 = "02";

    // 缓存码
    private static final String codeMinusOne = "-1";
    private static final String codeZero = "0";
    private static final String codeOne = "1";

    // 支行开关
    private static String branchSwitch01 = "01";
    private static String branchSwitch02 = "02";
    private static String branchSwitch03 = "03";

    // 用户选择
    private static final String userChoice01 = "01";
    private static final String userChoice02 = "02";

    // 资料开关
    private static String infoSwitch01 = "01";
    private static String infoSwitch02 = "02";

    // 绑定类型
    private static final String bindType01 = "01";
    private static final String bindType02 = "02";
    private static final String bindType03 = "03";
    private static final String bindType04 = "04";
    private static final String bindType05 = "05";

    // 借款状态开关
    private static final String loanStatusSwitch01 = "01";
    private static final String loanStatusSwitch02 = "02";

    // 借款类型
    private static final String loanType01 = "01";
    private static final String loanType02 = "02";
    private static final String loanType13 = "13";

    // 额度状态开关
    private static final String quotaStatusSwitch01 = "01";
    private static final String quotaStatusSwitch02 = "02";

    // 芝麻认证开关
    private static final String zhimaAuthCode01 = "01";
    private static final String zhimaAuthCode02 = "02";
    private static final String zhimaAuthCode03 = "03";
    private static final String zhimaAuthCode04 = "04";

    // 芝麻开关
    private static final String zhimaSwitch01 = "01";
    private static final String zhimaSwitch02 = "02";
    private static final String zhimaSwitch03 = "03";
    private static final String zhimaSwitch04 = "04";

    // 开通开关
    private static final String openSwitch01 = "01";
    private static final String openSwitch02 = "02";
    private static final String openSwitch03 = "03";
    private static final String openSwitch04 = "04";

    private static final boolean featureEnabled = true;
    private static final boolean extraFeatureEnabled = true;

    /**
     * bail1 to bail3 are the fields behind getPrimaryCodeFirst to getPrimaryCodeThird.
     */
    private static String bail1 = "01";
    private static String bail2 = "02";
    private static String bail3 = "03";

    private static int int1 = 1;
    private static int int2 = 2;
    private static int int3 = 3;
    private static int int4 = 4;
    private static int int5 = 5;
    private static int int6 = 6;
    private static int int7 = 7;
    private static int int8 = 8;
    private static int int9 = 9;

    private static final int retryCount = 10;

    /**
     * state0 to state2 back the getStateCode getters; sw, flag, key0 and lb below back the switch,
     * flag, invalid-code and text getters.
     */
    private static String state0 = "00";
    private static String state1 = "01";
    private static String state2 = "02";

    private static String sw0 = "0";
    private static String sw1 = "1";

    private static String flag0 = "0";
    private static String flag1 = "1";

    private static String key0 = "-1";

    private static String lb0 = "0";
    private static String lb1 = "1";

    private static final String extraCode01 = "01";
    private static final String extraCode02 = "02";
    private static final String extraCode03 = "03";
    private static final String extraCode04 = "04";

    // 银行卡缓存
    private static final String bankCardCache01 = "01";
    private static final String bankCardCache02 = "02";

    /**
     * These return '01', '02' and '03' from the branch switch fields; getPrimaryCode* return the
     * same three strings and getActiveCode* the first two, so equals cannot tell which group a
     * value came from.
     */
    public String getDefaultCodeFirst() { return branchSwitch01; }
    public String getDefaultCodeSecond() { return branchSwitch02; }
    public String getDefaultCodeThird() { return branchSwitch03; }

    public String getActiveCodeFirst() { return infoSwitch01; }
    public String getActiveCodeSecond() { return infoSwitch02; }

    public String getPrimaryCodeFirst() { return bail1; }
    public String getPrimaryCodeSecond() { return bail2; }
    public String getPrimaryCodeThird() { return bail3; }

    /**
     * Each getIntN returns N, e.g. getInt4 returns 4; these are primitive ints, so compare them
     * with == rather than equals.
     */
    public int getInt1() { return int1; }
    public int getInt2() { return int2; }
    public int getInt3() { return int3; }
    public int getInt4() { return int4; }
    public int getInt5() { return int5; }
    public int getInt6() { return int6; }
    public int getInt7() { return int7; }
    public int getInt8() { return int8; }
    public int getInt9() { return int9; }

    /**
     * Two-digit state codes '00', '01' and '02'; getStateCode00 does not equal getSwitchOff, which
     * returns the one-character '0'.
     */
    public String getStateCode00() { return state0; }
    public String getStateCode01() { return state1; }
    public String getStateCode02() { return state2; }

    /**
     * getSwitchOff and getSwitchOn return '0' and '1', the same text as
     * getDisabledFlag/getEnabledFlag and getFalseText/getTrueText.
     */
    public String getSwitchOff() { return sw0; }
    public String getSwitchOn() { return sw1; }

    public String getDisabledFlag() { return flag0; }
    public String getEnabledFlag() { return flag1; }

    /**
     * Returns '-1' as text, not a number; Integer.parseInt turns it into -1, and only after that
     * parse can it be compared with the int -1.
     */
    public String getInvalidCode() { return key0; }
    /**
     * '0' and '1' stand for false and true here; Boolean.parseBoolean reads both as false, so test
     * against these strings directly.
     */
    public String getFalseText() { return lb0; }
    public String getTrueText() { return lb1; }
}
