/*
 * Groups string constants into nested holder classes for return codes, FTIS codes, education
 * codes, profile dictionary entries and share codes. Each holder keeps its values in private
 * static fields, has a private constructor and builds one INSTANCE in its static block, so callers
 * read a value as Holder.INSTANCE.getX(). A nested class loads on first use, independently of the
 * others and of the outer class, whose own INSTANCE has no getters. Every value is a string, so
 * callers have to compare by exact text, not by number.
 */
package com.mivaro.mobile.epa.purchaseloan.config;

/**
 * 消费金融插件使用的相关常量定义.
 *
 */
public final class PurchaseConstants {

    /**
     * 返回码定义.
     *
     */
    public static final class ReturnCodes {
        /**
         * Return codes are four-character strings, so getSuccessCode's "0000" is not equal to "0"
         * under equals, and the leading zeros must be kept.
         */
        private static String successCode = "0000";
        private static String bankCode = "5015";

        private static final String CODE_A501 = "A501";
        private static final String CODE_E009 = "E009";

        /**
         * INSTANCE is assigned in a static block placed after the fields, so the getters read
         * values that are already set; each holder below repeats this pattern.
         */
        public static final ReturnCodes INSTANCE;

        static {
            INSTANCE = new ReturnCodes();
        }

        /* private constructor */
        private ReturnCodes() {}

        public final String getSuccessCode() {
            return successCode;
        }

        public final String getBankCode() {
            return bankCode;
        }
    }

    /**
     * FTIS返回码定义.
     *
     */
    public static final class FtisCodes {
        /**
         * The two readable codes differ in shape: getFtisMain returns the full prefixed string and
         * getFtisSecond returns the bare two-digit "13".
         */
        private static String ftisMain = "FTIS-M-019";
        private static final String FTIS_M_013 = "FTIS-M-013";
        private static final String CODE_11 = "11";
        private static final String CODE_12 = "12";
        private static String ftisSecond = "13";
        private static final String CODE_14 = "14";

        public static final FtisCodes INSTANCE;

        static {
            INSTANCE = new FtisCodes();
        }

        /* private constructor */
        private FtisCodes() {}

        public final String getFtisMain() {
            return ftisMain;
        }

        public final String getFtisSecond() {
            return ftisSecond;
        }
    }

    /**
     * 学历编码.
     *
     */
    public static final class EducationCodes {
        /**
         * Education codes run from "00" to "03" as two-character strings.
         */
        private static String code00 = "00";
        private static String code01 = "01";
        private static String code02 = "02";
        private static String code03 = "03";

        public static final EducationCodes INSTANCE;

        static {
            INSTANCE = new EducationCodes();
        }

        /* private constructor */
        private EducationCodes() {}

        public final String getCode00() {
            return code00;
        }

        public final String getCode01() {
            return code01;
        }

        public final String getCode02() {
            return code02;
        }

        public final String getCode03() {
            return code03;
        }
    }

    /**
     * 个人信息内容字典.
     *
     */
    public static final class ProfileDictionary {
        /**
         * The default house code "06" lies outside the five house codes "01" to "05" listed
         * further down.
         */
        private static String HOUSE_DEFAULT_CODE = "06";

        private static String JOB_DEFAULT_CODE = "01";

        /**
         * Income levels are single characters "1" to "4", unlike the two-digit codes elsewhere, so
         * "1" does not equal "01".
         */
        private static String INCOME_LEVEL_1 = "1";
        private static String INCOME_LEVEL_2 = "2";
        private static String INCOME_LEVEL_3 = "3";
        private static String INCOME_LEVEL_4 = "4";

        /**
         * 未婚描述.
         */
        private static String MARITAL_SINGLE = "未婚";
        /**
         * 已婚描述.
         */
        private static String MARITAL_MARRIED = "已婚";
        /**
         * 离婚未再婚描述.
         */
        private static String MARITAL_DIVORCED = "离婚未再婚";
        /**
         * 丧偶未再婚描述.
         */
        private static String MARITAL_WIDOWED = "丧偶未再婚";

        /**
         * getChildCode01 and getChildCode01B both return "01", so a value cannot be told apart by
         * which of the two it equals.
         */
        private static String CHILD_CODE_01 = "01";

        private static String CHILD_CODE_01B = "01";
        private static String CHILD_CODE_02 = "02";

        /**
         * 居住1年以内(含).
         */
        private static String PERIOD_WITHIN_1Y = "1年以内";
        /**
         * 居住1~3年(含).
         */
        private static String PERIOD_1_TO_3Y = "1~3年";
        /**
         * 居住3~5年(含).
         */
        private static String PERIOD_3_TO_5Y = "3~5年";
        /**
         * 居住5年以上.
         */
        private static String PERIOD_OVER_5Y = "5年以上";

        /**
         * The four reside codes "01" to "04" sit beside four period texts; the period getters
         * return Chinese display text, so any comparison with them needs the exact characters,
         * including the tilde in the middle two.
         */
        private static String RESIDE_CODE_01 = "01";
        private static String RESIDE_CODE_02 = "02";
        private static String RESIDE_CODE_03 = "03";
        private static String RESIDE_CODE_04 = "04";

        private static final String HOUSE_PAY_CODE = "02";
        /**
         * 根据住房类型获取描述:有县级市及以上商品房、门面.
         */
        private static String HOUSE_COUNTY_DESC = "有县级市及以上商品房、门面";
        /**
         * 根据住房类型获取描述:有乡镇上的商品房、门面.
         */
        private static String HOUSE_RURAL_DESC = "有乡镇上的商品房、门面";
        /**
         * 根据住房类型获取描述:仅有宅基地.
         */
        private static String HOUSE_HOMESTEAD_DESC = "仅有宅基地";
        /**
         * 根据住房类型获取描述:其它.
         */
        private static String HOUSE_OTHER_DESC = "其它";
        /**
         * 根据住房类型获取描述:无产房.
         */
        private static String HOUSE_NONE_DESC = "无产房";

        /**
         * The house codes "01" to "05" sit beside the five house descriptions above; the
         * description getters return text and the code getters return the two-digit strings.
         */
        private static String HOUSE_CODE_01 = "01";
        private static String HOUSE_CODE_02 = "02";
        private static String HOUSE_CODE_03 = "03";
        private static String HOUSE_CODE_04 = "04";
        private static String HOUSE_CODE_05 = "05";
        private static final String HOUSE_RURAL_CODE = "04";
        private static final String HOUSE_OTHER_CODE = "05";
        /**
         * 自有或者年支付.
         */
        private static String PAY_SELF_DESC = "自有或者年支付";
        /**
         * 半年支付.
         */
        private static String PAY_HALF_YEAR_DESC = "半年支付";
        /**
         * 季度支付.
         */
        private static String PAY_QUARTER_DESC = "季度支付";
        /**
         * 月支付.
         */
        private static String PAY_MONTH_DESC = "月支付";

        /**
         * PAY_CODE_05 and PAY_CODE_06 repeat "01" and "02", so getPayCode05 equals getPayCode01
         * and getPayCode06 equals getPayCode02; the four pay descriptions sit beside codes "01" to
         * "04".
         */
        private static String PAY_CODE_01 = "01";
        private static String PAY_CODE_02 = "02";
        private static String PAY_CODE_03 = "03";
        private static String PAY_CODE_04 = "04";
        private static String PAY_CODE_05 = "01";
        private static String PAY_CODE_06 = "02";

        public static final ProfileDictionary INSTANCE;

        static {
            INSTANCE = new ProfileDictionary();
        }

        /* private constructor */
        private ProfileDictionary() {}

        /**
         * The getters are instance methods that read static fields, so their results do not depend
         * on the instance, and the private constructor leaves INSTANCE as the only one.
         */
        public final String getHouseDefaultCode() {
            return HOUSE_DEFAULT_CODE;
        }

        public final String getJobDefaultCode() {
            return JOB_DEFAULT_CODE;
        }

        public final String getIncomeLevel1() {
            return INCOME_LEVEL_1;
        }

        public final String getIncomeLevel2() {
            return INCOME_LEVEL_2;
        }

        public final String getIncomeLevel3() {
            return INCOME_LEVEL_3;
        }

        public final String getIncomeLevel4() {
            return INCOME_LEVEL_4;
        }

        /**
         * The four marital getters return display text rather than codes, so the result can be
         * shown directly but must match character for character in any comparison.
         */
        public final String getMaritalSingle() {
            return MARITAL_SINGLE;
        }

        public final String getMaritalMarried() {
            return MARITAL_MARRIED;
        }

        public final String getMaritalDivorced() {
            return MARITAL_DIVORCED;
        }

        public final String getMaritalWidowed() {
            return MARITAL_WIDOWED;
        }

        public final String getChildCode01() {
            return CHILD_CODE_01;
        }

        public final String getChildCode01B() {
            return CHILD_CODE_01B;
        }

        public final String getChildCode02() {
            return CHILD_CODE_02;
        }

        public final String getPeriodWithin1Y() {
            return PERIOD_WITHIN_1Y;
        }

        public final String getPeriod1To3Y() {
            return PERIOD_1_TO_3Y;
        }

        public final String getPeriod3To5Y() {
            return PERIOD_3_TO_5Y;
        }

        public final String getPeriodOver5Y() {
            return PERIOD_OVER_5Y;
        }

        public final String getResideCode01() {
            return RESIDE_CODE_01;
        }

        public final String getResideCode02() {
            return RESIDE_CODE_02;
        }

        public final String getResideCode03() {
            return RESIDE_CODE_03;
        }

        public final String getResideCode04() {
            return RESIDE_CODE_04;
        }

        public final String getHouseCountyDesc() {
            return HOUSE_COUNTY_DESC;
        }

        public final String getHouseRuralDesc() {
            return HOUSE_RURAL_DESC;
        }

        public final String getHouseHomesteadDesc() {
            return HOUSE_HOMESTEAD_DESC;
        }

        public final String getHouseOtherDesc() {
            return HOUSE_OTHER_DESC;
        }

        public final String getHouseNoneDesc() {
            return HOUSE_NONE_DESC;
        }

        public final String getHouseCode01() {
            return HOUSE_CODE_01;
        }

        public final String getHouseCode02() {
            return HOUSE_CODE_02;
        }

        public final String getHouseCode03() {
            return HOUSE_CODE_03;
        }

        public final String getHouseCode04() {
            return HOUSE_CODE_04;
        }

        public final String getHouseCode05() {
            return HOUSE_CODE_05;
        }

        public final String getPaySelfDesc() {
            return PAY_SELF_DESC;
        }

        public final String getPayHalfYearDesc() {
            return PAY_HALF_YEAR_DESC;
        }

        public final String getPayQuarterDesc() {
            return PAY_QUARTER_DESC;
        }

        public final String getPayMonthDesc() {
            return PAY_MONTH_DESC;
        }

        public final String getPayCode01() {
            return PAY_CODE_01;
        }

        public final String getPayCode02() {
            return PAY_CODE_02;
        }

        public final String getPayCode03() {
            return PAY_CODE_03;
        }

        public final String getPayCode04() {
            return PAY_CODE_04;
        }

        public final String getPayCode05() {
            return PAY_CODE_05;
        }

        public final String getPayCode06() {
            return PAY_CODE_06;
        }
    }

    /**
     * 分享类型编码.
     *
     */
    public static final class ShareCodes {
        /**
         * Field names do not match values here: CODE_01 holds "02", CODE_02 holds "05" and CODE_05
         * holds "06". The getters line up with the values instead, so getCode02 returns "02",
         * getCode05 returns "05" and getCode06 returns "06"; rely on the getter names, not the
         * field names.
         */
        private static String code01 = "01";
        private static String CODE_01 = "02";
        private static String CODE_02 = "05";
        private static String CODE_05 = "06";

        public static final ShareCodes INSTANCE;

        static {
            INSTANCE = new ShareCodes();
        }

        /* private constructor */
        private ShareCodes() {}

        public final String getCode01() {
            return code01;
        }

        public final String getCode02() {
            return CODE_01;
        }

        public final String getCode05() {
            return CODE_02;
        }

        public final String getCode06() {
            return CODE_05;
        }
    }

    public static final PurchaseConstants INSTANCE;

    static {
        INSTANCE = new PurchaseConstants();
    }

    /* private constructor */
    private PurchaseConstants() {}

}
