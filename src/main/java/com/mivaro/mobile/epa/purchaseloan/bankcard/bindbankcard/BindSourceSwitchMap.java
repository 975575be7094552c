/*
 * Maps each SourceType to a switch label, looked up by the constant's ordinal: OPEN gives 1 and
 * SETTING gives 2.
 */
package com.mivaro.mobile.epa.purchaseloan.bankcard.bindbankcard;

/**
 * ClassName: BindSourceSwitchMap
 * PackageName:com.mivaro.mobile.epa.purchaseloan.bankcard.bindbankcard
 * Description [SourceType 到 switch 分支的映射表]
 */
public final class BindSourceSwitchMap
{
    /**
     * Sized to the SourceType constant count, so any ordinal is a valid index; a constant left
     * unset keeps 0 and matches no case label.
     */
    public static final int[] $SwitchMap$com$suning$mobile$epa$purchaseloan$bankcard$bindbankcard$PurcBindBankcardUtil$SourceType = new int[PurcBindBankcardUtil.SourceType.values().length];

    static {
        $SwitchMap$com$suning$mobile$epa$purchaseloan$bankcard$bindbankcard$PurcBindBankcardUtil$SourceType[PurcBindBankcardUtil.SourceType.OPEN.ordinal()] = 1;
        $SwitchMap$com$suning$mobile$epa$purchaseloan$bankcard$bindbankcard$PurcBindBankcardUtil$SourceType[PurcBindBankcardUtil.SourceType.SETTING.ordinal()] = 2;
    }
}
