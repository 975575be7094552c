/*
 * Maps each ExchangeRmdNumResult to a switch label by ordinal, so a switch over the result can use
 * fixed small ints: SUCCESS 1, FAIL 2, NEED_LOGON 3.
 */
package com.mivaro.mobile.epa.purchaseloan.login;

import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRmdNumUtil;

/**
 * ClassName: ExchangeRmdNumSwitchMap
 * PackageName:com.mivaro.mobile.epa.purchaseloan.exchange
 * Description [ExchangeRmdNumResult 到 switch 分支的映射表]
 */
public final class ExchangeRmdNumSwitchMap
{
    /**
     * The array length equals the enum's constant count, so ordinal() is always in range; a
     * constant not assigned below stays 0.
     */
    public static final int[] $SwitchMap$com$suning$mobile$epa$exchangerandomnum$ExchangeRmdNumUtil$ExchangeRmdNumResult = new int[ExchangeRmdNumUtil.ExchangeRmdNumResult.values().length];

    static {
        $SwitchMap$com$suning$mobile$epa$exchangerandomnum$ExchangeRmdNumUtil$ExchangeRmdNumResult[ExchangeRmdNumUtil.ExchangeRmdNumResult.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$suning$mobile$epa$exchangerandomnum$ExchangeRmdNumUtil$ExchangeRmdNumResult[ExchangeRmdNumUtil.ExchangeRmdNumResult.FAIL.ordinal()] = 2;
        $SwitchMap$com$suning$mobile$epa$exchangerandomnum$ExchangeRmdNumUtil$ExchangeRmdNumResult[ExchangeRmdNumUtil.ExchangeRmdNumResult.NEED_LOGON.ordinal()] = 3;
    }
}
