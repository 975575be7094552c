/*
 * Turns each IAdvancedAuth.AuthResult into a switch label by ordinal, numbering six results 1
 * through 6 in the order the static block assigns them.
 */
package com.mivaro.mobile.epa.purchaseloan.commonbusiness.forceseniorauth;

import com.mivaro.mobile.epa.advancedauth.ui.IAdvancedAuth;

/**
 * ClassName: SeniorAuthSwitchMap
 * PackageName:com.mivaro.mobile.epa.purchaseloan.commonbusiness.forceseniorauth
 * Description [AuthResult 到 switch 分支的映射表]
 */
public final class SeniorAuthSwitchMap
{
    /**
     * One int per AuthResult constant, so the array grows with the enum; a constant not assigned
     * below reads as 0 and matches no case.
     */
    public static final int[] $SwitchMap$com$suning$mobile$epa$advancedauth$ui$IAdvancedAuth$AuthResult = new int[IAdvancedAuth.AuthResult.values().length];

    static {
        // Labels follow assignment order, not enum order: if SUCCESS had ordinal 3, slot 3 still
        // holds 1.
        $SwitchMap$com$suning$mobile$epa$advancedauth$ui$IAdvancedAuth$AuthResult[IAdvancedAuth.AuthResult.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$suning$mobile$epa$advancedauth$ui$IAdvancedAuth$AuthResult[IAdvancedAuth.AuthResult.PENGDING_REVIEW.ordinal()] = 2;
        $SwitchMap$com$suning$mobile$epa$advancedauth$ui$IAdvancedAuth$AuthResult[IAdvancedAuth.AuthResult.ABORT.ordinal()] = 3;
        $SwitchMap$com$suning$mobile$epa$advancedauth$ui$IAdvancedAuth$AuthResult[IAdvancedAuth.AuthResult.FAILURE.ordinal()] = 4;
        $SwitchMap$com$suning$mobile$epa$advancedauth$ui$IAdvancedAuth$AuthResult[IAdvancedAuth.AuthResult.NEEDLOGON.ordinal()] = 5;
        $SwitchMap$com$suning$mobile$epa$advancedauth$ui$IAdvancedAuth$AuthResult[IAdvancedAuth.AuthResult.PREVIOUS_AUTH.ordinal()] = 6;
    }
}
